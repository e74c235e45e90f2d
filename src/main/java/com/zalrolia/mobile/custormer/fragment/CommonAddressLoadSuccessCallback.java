/*
 * Handles a next-page load of common addresses. It ends the refresh state, records whether more
 * pages remain, appends every entry of the response to the fragment's existing list in order, and
 * redraws.
 */
package com.zalrolia.mobile.custormer.fragment;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.CommonUsedAddressInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class CommonAddressLoadSuccessCallback implements SuccessCallback {
    final CommonAddressFragment fragment;

    CommonAddressLoadSuccessCallback(CommonAddressFragment commonAddressFragment) {
        this.fragment = commonAddressFragment;
    }

    @Override // com.zalrolia.mobile.custormer.utils.SuccessCallback
    public void onSuccess(BaseBeanRsp bean) {
        this.fragment.isRefreshing = false;
        this.fragment.listView.onRefreshFinish();
        LoadingDialogUtils.dismissLoading();
        this.fragment.commonAddressInfo = (CommonUsedAddressInfo) bean;
        this.fragment.hasMore = this.fragment.commonAddressInfo.more;
        // Unlike the first-load callback, entries are added rather than replacing the list. A null
        // entry list adds nothing, but hasMore has already been updated.
        if (this.fragment.commonAddressInfo.customerAddressInfos != null) {
            for (CommonUsedAddressInfo.CustomerAddressInfos infos : this.fragment.commonAddressInfo.customerAddressInfos) {
                this.fragment.addresses.add(infos);
            }
        }
        this.fragment.adapter.notifyDataSetChanged();
    }
}

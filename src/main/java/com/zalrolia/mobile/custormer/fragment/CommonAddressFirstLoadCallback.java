/*
 * Handles the first or full load of the common-address list. It ends the refresh state and
 * replaces the fragment's address list with the one in the response. It then shows the empty view
 * only when that list has no entries, copies the more-pages flag and redraws the list.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.view.View;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.CommonUsedAddressInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class CommonAddressFirstLoadCallback implements SuccessCallback {
    final CommonAddressFragment fragment;

    CommonAddressFirstLoadCallback(CommonAddressFragment commonAddressFragment) {
        this.fragment = commonAddressFragment;
    }

    @Override // com.zalrolia.mobile.custormer.utils.SuccessCallback
    public void onSuccess(BaseBeanRsp bean) {
        this.fragment.isRefreshing = false;
        this.fragment.listView.onRefreshFinish();
        LoadingDialogUtils.dismissLoading();
        this.fragment.commonAddressInfo = (CommonUsedAddressInfo) bean;
        if (this.fragment.commonAddressInfo != null) {
            // The response's list object itself becomes fragment.addresses, so later appends by
            // the next-page callback grow this same list.
            this.fragment.addresses = this.fragment.commonAddressInfo.customerAddressInfos;
            if (this.fragment.addresses.size() > 0) {
                this.fragment.emptyLayout.setVisibility(View.GONE);
            } else {
                this.fragment.emptyLayout.setVisibility(View.VISIBLE);
            }
            this.fragment.hasMore = this.fragment.commonAddressInfo.more;
        }
        this.fragment.adapter.notifyDataSetChanged();
    }
}

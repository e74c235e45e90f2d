/*
 * Handles a successful address delete by closing the loading dialog. When the response cast to a
 * delete result is non-null, it asks the fragment to fetch its address list again.
 */
package com.zalrolia.mobile.custormer.fragment;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.AddressDeleteInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class AddressDeleteSuccessCallback implements SuccessCallback {
    final CommonAddressFragment fragment;

    AddressDeleteSuccessCallback(CommonAddressFragment commonAddressFragment) {
        this.fragment = commonAddressFragment;
    }

    @Override // com.zalrolia.mobile.custormer.utils.SuccessCallback
    public void onSuccess(BaseBeanRsp bean) {
        LoadingDialogUtils.dismissLoading();
        AddressDeleteInfo deleteInfo = (AddressDeleteInfo) bean;
        // A null result skips the reload, but the list below is still redrawn from whatever
        // addresses the fragment already holds.
        if (deleteInfo != null) {
            this.fragment.requestCommonAddresses();
        }
        this.fragment.adapter.notifyDataSetChanged();
    }
}

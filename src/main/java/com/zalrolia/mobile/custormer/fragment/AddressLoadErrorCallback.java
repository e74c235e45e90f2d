/*
 * Ends a failed address-list load. It clears the fragment's refreshing flag, tells the
 * pull-to-refresh list the refresh is over, closes the loading dialog and toasts the error's
 * message.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class AddressLoadErrorCallback implements ErrorCallback {
    final CommonAddressFragment fragment;

    AddressLoadErrorCallback(CommonAddressFragment commonAddressFragment) {
        this.fragment = commonAddressFragment;
    }

    @Override // com.zalrolia.mobile.custormer.utils.ErrorCallback
    public void onError(BaseBeanRsp error) {
        // The flag and the list indicator are reset together, so the fragment and the list agree
        // that no refresh is running.
        this.fragment.isRefreshing = false;
        this.fragment.listView.onRefreshFinish();
        LoadingDialogUtils.dismissLoading();
        ToastUtils.show(this.fragment.context, error.msg, Toast.LENGTH_SHORT);
    }
}

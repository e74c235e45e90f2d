/*
 * Handles a failed page request for common addresses. It ends the refresh state, lowers the page
 * counter, closes the loading dialog and toasts the error's message.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class CommonAddressRefreshErrorCallback implements ErrorCallback {
    final CommonAddressFragment fragment;

    CommonAddressRefreshErrorCallback(CommonAddressFragment commonAddressFragment) {
        this.fragment = commonAddressFragment;
    }

    @Override // com.zalrolia.mobile.custormer.utils.ErrorCallback
    public void onError(BaseBeanRsp error) {
        this.fragment.isRefreshing = false;
        this.fragment.listView.onRefreshFinish();
        // Lowers pageNo by one, for example from 3 back to 2, undoing one page step after the
        // failed request.
        this.fragment.pageNo--;
        LoadingDialogUtils.dismissLoading();
        ToastUtils.show(this.fragment.context, error.msg, Toast.LENGTH_SHORT);
    }
}

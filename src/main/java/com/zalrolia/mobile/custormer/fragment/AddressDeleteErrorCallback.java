/*
 * Handles a failed address-delete request: closes the loading dialog and shows the error's msg
 * text to the user as a short toast.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class AddressDeleteErrorCallback implements ErrorCallback {
    final CommonAddressFragment fragment;

    AddressDeleteErrorCallback(CommonAddressFragment commonAddressFragment) {
        this.fragment = commonAddressFragment;
    }

    @Override // com.zalrolia.mobile.custormer.utils.ErrorCallback
    public void onError(BaseBeanRsp error) {
        // The toast uses the fragment's context field, so that field must still be set when this
        // error arrives.
        LoadingDialogUtils.dismissLoading();
        ToastUtils.show(this.fragment.context, error.msg, Toast.LENGTH_SHORT);
    }
}

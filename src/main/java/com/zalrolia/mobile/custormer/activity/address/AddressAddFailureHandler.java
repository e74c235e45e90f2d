/*
 * Failure callback for the add-address screen, with the same steps as the error callback: the
 * shared loading dialog is closed and response.msg is shown in a short toast.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class AddressAddFailureHandler implements ErrorCallback {
    final AddressAddActivity activity;

    AddressAddFailureHandler(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(BaseBeanRsp response) {
        // The toast text is taken from the response's own msg field.
        LoadingDialogUtils.dismissLoading();
        ToastUtils.showToast(activity, response.msg, Toast.LENGTH_SHORT);
    }
}

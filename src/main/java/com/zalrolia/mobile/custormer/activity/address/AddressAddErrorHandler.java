/*
 * Error callback for requests made by the add-address screen that ends the request's visible state
 * and reports the server message.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class AddressAddErrorHandler implements ErrorCallback {
    final AddressAddActivity activity;

    AddressAddErrorHandler(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(BaseBeanRsp response) {
        // Closes the loading dialog before the toast, so no spinner stays up once the request has
        // ended; response.msg is shown as it is.
        LoadingDialogUtils.dismissLoading();
        ToastUtils.showToast(activity, response.msg, Toast.LENGTH_SHORT);
    }
}

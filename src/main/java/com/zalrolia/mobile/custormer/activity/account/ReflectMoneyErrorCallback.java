/*
 * Error callback for ReflectMoneyActivity requests: the loading dialog is dismissed first, then
 * the failed response's msg is toasted.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class ReflectMoneyErrorCallback implements ErrorCallback {
    final ReflectMoneyActivity activity;

    ReflectMoneyErrorCallback(ReflectMoneyActivity context) {
        this.activity = context;
    }

    @Override
    public void onError(BaseBeanRsp response) {
        LoadingDialogUtils.dismiss();
        // Expects a non-null response, since its msg field is read directly.
        ToastUtils.show(activity, response.msg, Toast.LENGTH_SHORT);
    }
}

/*
 * Error handler for CollectAccountReflectActivity's request. It closes the shared loading dialog,
 * then shows the server's message as a short toast. The response must be non-null, because its msg
 * is read directly.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class CollectAccountReflectFailCallback implements ErrorCallback {
    final CollectAccountReflectActivity activity;

    CollectAccountReflectFailCallback(CollectAccountReflectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(BaseBeanRsp response) {
        LoadingDialogUtils.dismiss();
        ToastUtils.show(activity, response.msg, Toast.LENGTH_SHORT);
    }
}

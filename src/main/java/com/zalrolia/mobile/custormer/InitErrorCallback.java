/*
 * Business-error callback for the init request sent by SplashActivity.loadInitData; it shows the
 * msg of the failed response as a short toast.
 */
package com.zalrolia.mobile.custormer;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class InitErrorCallback implements ErrorCallback {
    final SplashActivity activity;

    InitErrorCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(BaseBeanRsp response) {
        ToastUtils.show(activity, response.msg, Toast.LENGTH_SHORT);
    }
}

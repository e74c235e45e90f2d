/*
 * Network-failure listener for the init request. It first dismisses any loading dialog, then tells
 * two cases apart: with no connection it logs and toasts a check-the-network message, and with a
 * connection the server call itself failed, so it logs that and shows the loading dialog with an
 * access-error text instead of a toast. Both logs are tagged with HttpUtils.class.
 */
package com.zalrolia.mobile.custormer;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zalrolia.mobile.custormer.utils.ErrorListener;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.LogUtils;
import com.zalrolia.mobile.custormer.utils.NetworkUtils2;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class NetworkErrorCallback implements ErrorListener {
    final SplashActivity activity;

    NetworkErrorCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingDialogUtils.dismiss();
        if (!NetworkUtils2.isConnected(activity)) {
            LogUtils.error(HttpUtils.class, "ErrorResponse:  请检查网络连接");
            ToastUtils.show(activity, "请检查网络连接", Toast.LENGTH_SHORT);
        } else {
            LogUtils.error(HttpUtils.class, "ErrorResponse:  访问服务器不成功");
            LoadingDialogUtils.show(activity, "访问出错");
        }
    }
}

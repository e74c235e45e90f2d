/*
 * Error handler for a failed pull-to-refresh in MyAccountYuEActivity. It closes the loading
 * dialog, shows the server message, stops the indicator and clears isRefreshing. It leaves pageNo
 * unchanged, because a refresh never advances it.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class MyAccountYuERefreshFailCallback implements ErrorCallback {
    final MyAccountYuEActivity activity;

    MyAccountYuERefreshFailCallback(MyAccountYuEActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(BaseBeanRsp response) {
        LoadingDialogUtils.dismiss();
        ToastUtils.show(activity, response.msg, Toast.LENGTH_SHORT);
        this.activity.listView.onRefreshFinish();
        activity.isRefreshing = false;
    }
}

/*
 * Error handler for a failed pull-to-refresh in MyAccountCollectingActivity. It closes the loading
 * dialog, clears isRefreshing, stops the list indicator and shows the server message. Unlike the
 * load-more failure handler, it leaves pageNo unchanged.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class CollectingRefreshFailCallback implements ErrorCallback {
    final MyAccountCollectingActivity activity;

    CollectingRefreshFailCallback(MyAccountCollectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(BaseBeanRsp response) {
        LoadingDialogUtils.dismiss();
        this.activity.isRefreshing = false;
        this.activity.listView.onRefreshFinish();
        ToastUtils.show(activity, response.msg, Toast.LENGTH_SHORT);
    }
}

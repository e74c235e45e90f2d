/*
 * Error handler for a failed load-more in MyAccountCollectingActivity. It ends the refresh state,
 * steps the page counter back and shows the server message.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class CollectingLoadFailCallback implements ErrorCallback {
    final MyAccountCollectingActivity activity;

    CollectingLoadFailCallback(MyAccountCollectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(BaseBeanRsp response) {
        LoadingDialogUtils.dismiss();
        this.activity.isRefreshing = false;
        this.activity.listView.onRefreshFinish();
        // Steps pageNo back by one, for example from 3 to 2, so the page that failed is not
        // counted as loaded.
        this.activity.pageNo--;
        ToastUtils.show(activity, response.msg, Toast.LENGTH_SHORT);
    }
}

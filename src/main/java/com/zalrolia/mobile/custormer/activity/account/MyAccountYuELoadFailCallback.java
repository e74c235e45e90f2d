/*
 * Error handler for a failed load-more in MyAccountYuEActivity. It stops the indicator, restores
 * the page counter, closes the dialog, shows the message and clears isRefreshing.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class MyAccountYuELoadFailCallback implements ErrorCallback {
    final MyAccountYuEActivity activity;

    MyAccountYuELoadFailCallback(MyAccountYuEActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(BaseBeanRsp response) {
        this.activity.listView.onRefreshFinish();
        // Reverses the increment that MyAccountYuERefreshListener.onLoadMoring makes before
        // requesting. For example, pageNo goes from 3 back to 2, so the next pull asks for page 3
        // again.
        activity.pageNo--;
        LoadingDialogUtils.dismiss();
        ToastUtils.show(activity, response.msg, Toast.LENGTH_SHORT);
        activity.isRefreshing = false;
    }
}

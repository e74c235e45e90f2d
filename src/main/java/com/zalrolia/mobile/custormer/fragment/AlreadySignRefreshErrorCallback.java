/*
 * Handles a failed pull-down refresh of completed orders by clearing the refreshing flag, ending
 * the indicator and toasting the error; the orders shown before stay on screen.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class AlreadySignRefreshErrorCallback implements ErrorCallback {

    final AlreadySignToOrderFragment fragment;

    AlreadySignRefreshErrorCallback(AlreadySignToOrderFragment alreadySignToOrderFragment) {
        fragment = alreadySignToOrderFragment;
    }

    @Override
    public void onError(BaseBeanRsp result) {
        fragment.isRefreshing = false;
        fragment.orderListView.onRefreshFinish();
        ToastUtils.show(fragment.activityContext, result.msg, Toast.LENGTH_SHORT);
    }
}

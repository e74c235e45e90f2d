/*
 * Handles a failed next-page load of completed orders by ending the pull-up indicator, lowering
 * the page counter and toasting the error message.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class AlreadySignLoadMoreErrorCallback implements ErrorCallback {

    final AlreadySignToOrderFragment fragment;

    AlreadySignLoadMoreErrorCallback(AlreadySignToOrderFragment alreadySignToOrderFragment) {
        fragment = alreadySignToOrderFragment;
    }

    @Override
    public void onError(BaseBeanRsp result) {
        fragment.orderListView.onRefreshFinish();
        // Lowers pageNo by one, e.g. from 3 to 2, so the counter no longer counts the page that
        // failed.
        fragment.pageNo--;
        ToastUtils.show(fragment.activityContext, result.msg, Toast.LENGTH_SHORT);
    }
}

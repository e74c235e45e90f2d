/*
 * Error callback for a cancelled-orders load-more request, using the fragment's list view, page
 * counter and context.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

/**
 * Load-more failure for cancelled orders: ends the list's loading state before the message.
 */
class PageErrorListener implements ErrorCallback {

    final CancleOrderFragment fragment;

    PageErrorListener(CancleOrderFragment cancleOrderFragment) {
        fragment = cancleOrderFragment;
    }

    @Override
    public void onError(BaseBeanRsp result) {
        fragment.listView.onRefreshFinish();
        // pageNo goes down by one on each failure; RefreshSuccessListener is what sets it back to
        // 1.
        fragment.pageNo--;
        ToastUtils.show(fragment.context, result.msg, Toast.LENGTH_SHORT);
    }
}

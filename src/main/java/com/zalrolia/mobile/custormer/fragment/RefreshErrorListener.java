/*
 * Error callback for a cancelled-orders refresh; the items and pageNo stay as they were.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

/**
 * Refresh failure for cancelled orders: resets isRefreshing so pulling again works.
 */
class RefreshErrorListener implements ErrorCallback {

    final CancleOrderFragment fragment;

    RefreshErrorListener(CancleOrderFragment cancleOrderFragment) {
        fragment = cancleOrderFragment;
    }

    @Override
    public void onError(BaseBeanRsp result) {
        // Cleared first, so a failed refresh does not block the next pull.
        fragment.isRefreshing = false;
        fragment.listView.onRefreshFinish();
        ToastUtils.show(fragment.context, result.msg, Toast.LENGTH_SHORT);
    }
}

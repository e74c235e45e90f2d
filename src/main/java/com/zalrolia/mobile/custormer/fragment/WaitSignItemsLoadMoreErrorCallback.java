/*
 * Handles a failed next-page load of awaiting-signature orders by ending the pull-up indicator,
 * lowering the page counter and toasting the error.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class WaitSignItemsLoadMoreErrorCallback implements ErrorCallback {

    final WaitSignItemsFragment fragment;

    WaitSignItemsLoadMoreErrorCallback(WaitSignItemsFragment waitSignItemsFragment) {
        fragment = waitSignItemsFragment;
    }

    @Override
    public void onError(BaseBeanRsp result) {
        fragment.listView.onRefreshFinish();
        // Lowers pageNo by one, e.g. from 4 to 3, so the counter no longer includes the failed
        // page.
        fragment.pageNo--;
        ToastUtils.show(fragment.context, result.msg, Toast.LENGTH_SHORT);
    }

}

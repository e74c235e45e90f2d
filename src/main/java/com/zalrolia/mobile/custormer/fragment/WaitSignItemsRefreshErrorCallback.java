/*
 * Handles a failed pull-down refresh of awaiting-signature orders by clearing the refreshing flag,
 * ending the indicator and toasting the error; shown orders stay.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class WaitSignItemsRefreshErrorCallback implements ErrorCallback {

    final WaitSignItemsFragment fragment;

    WaitSignItemsRefreshErrorCallback(WaitSignItemsFragment waitSignItemsFragment) {
        fragment = waitSignItemsFragment;
    }

    @Override
    public void onError(BaseBeanRsp result) {
        fragment.refreshing = false;
        fragment.listView.onRefreshFinish();
        ToastUtils.show(fragment.context, result.msg, Toast.LENGTH_SHORT);
    }
}

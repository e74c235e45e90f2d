/*
 * Handles a failed load of awaiting-signature orders by closing the loading dialog and toasting
 * the result's message, leaving the list as it was.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class WaitSignItemsLoadErrorCallback implements ErrorCallback {

    final WaitSignItemsFragment fragment;

    WaitSignItemsLoadErrorCallback(WaitSignItemsFragment waitSignItemsFragment) {
        fragment = waitSignItemsFragment;
    }

    @Override
    public void onError(BaseBeanRsp result) {
        LoadingDialogUtils.dismiss();
        // Reads msg from the result, so the caller must pass a non-null result.
        ToastUtils.show(fragment.context, result.msg, Toast.LENGTH_SHORT);
    }
}

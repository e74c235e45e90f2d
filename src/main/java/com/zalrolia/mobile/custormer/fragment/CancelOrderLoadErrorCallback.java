/*
 * Handles a failed load of cancelled orders by closing the loading dialog and toasting the
 * result's message, leaving the list untouched.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class CancelOrderLoadErrorCallback implements ErrorCallback {

    final CancleOrderFragment fragment;

    CancelOrderLoadErrorCallback(CancleOrderFragment cancleOrderFragment) {
        fragment = cancleOrderFragment;
    }

    @Override
    public void onError(BaseBeanRsp result) {
        LoadingDialogUtils.dismiss();
        // Uses the fragment's context field and reads msg from the result, which must be non-null.
        ToastUtils.show(fragment.context, result.msg, Toast.LENGTH_SHORT);
    }
}

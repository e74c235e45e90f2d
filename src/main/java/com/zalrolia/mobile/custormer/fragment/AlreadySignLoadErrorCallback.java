/*
 * Handles a failed first load of completed orders by closing the loading dialog and toasting the
 * message carried by the result; the list and paging state are left unchanged.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class AlreadySignLoadErrorCallback implements ErrorCallback {

    final AlreadySignToOrderFragment fragment;

    AlreadySignLoadErrorCallback(AlreadySignToOrderFragment alreadySignToOrderFragment) {
        fragment = alreadySignToOrderFragment;
    }

    @Override
    public void onError(BaseBeanRsp result) {
        LoadingDialogUtils.dismiss();
        // Reads msg from the result, so the caller has to pass a non-null result.
        ToastUtils.show(fragment.activityContext, result.msg, Toast.LENGTH_SHORT);
    }
}

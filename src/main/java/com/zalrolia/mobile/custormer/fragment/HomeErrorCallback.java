/*
 * Shows a home request's error message as a short toast. Unlike HomeFailureCallback, it does not
 * dismiss the loading dialog.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class HomeErrorCallback implements ErrorCallback {
    final HomeFragment fragment;

    HomeErrorCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // com.zalrolia.mobile.custormer.utils.ErrorCallback
    public void onError(BaseBeanRsp error) {
        ToastUtils.show(this.fragment.context, error.msg, Toast.LENGTH_SHORT);
    }
}

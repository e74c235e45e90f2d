/*
 * Reacts to a successful verification request from RemoveBindingActivity. It closes the loading
 * dialog first, then calls startCountDown, which begins the activity's countdown.
 */
package com.zalrolia.mobile.custormer.activity.account;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

/**
 * The countdown starts on any success, even a null response.
 */
class RemoveBindingVerifyCallback implements SuccessCallback {
    final RemoveBindingActivity activity;

    RemoveBindingVerifyCallback(RemoveBindingActivity context) {
        this.activity = context;
    }

    @Override
    public void onSuccess(BaseBeanRsp response) {
        LoadingDialogUtils.dismiss();
        activity.startCountDown();
    }
}

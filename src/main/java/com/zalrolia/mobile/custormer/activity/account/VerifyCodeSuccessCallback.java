/*
 * Success handler for a verification code request. It closes the loading dialog, then calls
 * ReflectAccountBindActivity.startCountDown to begin the resend countdown.
 */
package com.zalrolia.mobile.custormer.activity.account;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class VerifyCodeSuccessCallback implements SuccessCallback {

    final ReflectAccountBindActivity activity;

    VerifyCodeSuccessCallback(ReflectAccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBeanRsp response) {
        LoadingDialogUtils.dismiss();
        this.activity.startCountDown();
    }
}

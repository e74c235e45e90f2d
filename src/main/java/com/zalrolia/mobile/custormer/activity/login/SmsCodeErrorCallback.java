/*
 * Handles a failed SMS verification-code request for LoginActivity by closing the loading dialog
 * and showing the response's msg in a short toast.
 */
package com.zalrolia.mobile.custormer.activity.login;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class SmsCodeErrorCallback implements ErrorCallback {

	final LoginActivity activity;

	SmsCodeErrorCallback(LoginActivity activity) {
    		this.activity = activity;
	}

	@Override
	public void onError(BaseBeanRsp resp) {
		LoadingDialogUtils.dismiss();
		// The message text comes straight from the response, with no fallback text.
		ToastUtils.show(activity, resp.msg, Toast.LENGTH_SHORT);
	}
}

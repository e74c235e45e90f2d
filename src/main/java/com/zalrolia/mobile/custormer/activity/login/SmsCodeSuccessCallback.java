/*
 * After an SMS code request succeeds, this closes the loading dialog, starts LoginActivity's
 * countdown and keeps the returned smsId on the activity.
 */
package com.zalrolia.mobile.custormer.activity.login;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.VerifycodeInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class SmsCodeSuccessCallback implements SuccessCallback {
	final LoginActivity activity;

	SmsCodeSuccessCallback(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseBeanRsp resp) {
		LoadingDialogUtils.dismiss();
		activity.startCountDown();
		// The cast expects a VerifycodeInfo response; its smsId overwrites activity.smsId.
		VerifycodeInfo code = (VerifycodeInfo) resp;
		activity.smsId = code.smsId;
	}
}

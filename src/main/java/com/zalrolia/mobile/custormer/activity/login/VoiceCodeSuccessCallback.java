/*
 * Handles a successful voice-code request. It closes the loading dialog, starts LoginActivity's
 * countdown and reads sendFlag from the VerifycodeInfo response.
 */
package com.zalrolia.mobile.custormer.activity.login;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.VerifycodeInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class VoiceCodeSuccessCallback implements SuccessCallback {
	final LoginActivity activity;

	VoiceCodeSuccessCallback(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseBeanRsp resp) {
		LoadingDialogUtils.dismiss();
		// The countdown starts before sendFlag is checked, so it also runs when sendFlag is "0".
		activity.startCountDown();
		VerifycodeInfo code = (VerifycodeInfo) resp;
		String sendFlag = code.sendFlag;
		// Only "0" shows the failure toast. "1" and any other value show nothing.
		if ("0".equals(sendFlag)) {
			ToastUtils.show(activity, "获取语音提示失败", Toast.LENGTH_SHORT);
		} else if ("1".equals(sendFlag)) {
		}
	}
}

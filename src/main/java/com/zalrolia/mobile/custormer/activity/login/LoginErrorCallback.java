/*
 * Handles a failed login request for LoginActivity by closing the loading dialog and showing the
 * response's msg text in a short toast.
 */
package com.zalrolia.mobile.custormer.activity.login;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class LoginErrorCallback implements ErrorCallback {
	final LoginActivity activity;

	LoginErrorCallback(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onError(BaseBeanRsp resp) {
		LoadingDialogUtils.dismiss();
		// resp.msg is shown exactly as the server returned it, with no fallback text.
		ToastUtils.show(activity, resp.msg, Toast.LENGTH_SHORT);
	}
}

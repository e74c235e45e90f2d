/*
 * Handles a version-check reply marked as failed: closes the loading dialog and shows the reply's
 * msg as a short toast on the checker's context.
 */
package com.zalrolia.mobile.custormer.utils;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;

/**
 * @name   VersionCheckResponseHandler
 * @descrip 版本检查失败的回调
 */
class VersionCheckResponseHandler implements ErrorCallback {
	final UpdateChecker owner;

	VersionCheckResponseHandler(UpdateChecker updateChecker) {
		owner = updateChecker;
	}

	public void onError(BaseBeanRsp response) {
		LoadingDialogUtils.dismiss();
		ToastUtils.show(owner.context, response.msg, Toast.LENGTH_SHORT);
	}
}

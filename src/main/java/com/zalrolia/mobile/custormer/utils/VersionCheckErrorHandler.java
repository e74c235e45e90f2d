/*
 * Network-error path of the version check: closes the loading dialog and only logs the Volley
 * error under UpdateChecker's tag, showing the user nothing.
 */
package com.zalrolia.mobile.custormer.utils;

import com.android.volley.VolleyError;

/**
 * @name   VersionCheckErrorHandler
 * @descrip 版本检查网络出错的回调
 */
class VersionCheckErrorHandler implements ErrorListener {
	final UpdateChecker owner;

	VersionCheckErrorHandler(UpdateChecker updateChecker) {
		owner = updateChecker;
	}

	public void onErrorResponse(VolleyError error) {
		LoadingDialogUtils.dismiss();
		LogUtils.error(UpdateChecker.class, "版本检查失败: " + error);
	}
}

package com.zalrolia.mobile.custormer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.VersionCheckRsp;

/**
 * @name   VersionCheckDataHandler
 * @descrip 版本检查成功的回调: a newer versionCode offers the update (forceUpgrade "1" forces it),
 * else the download listener hears that the app is up to date
 */
class VersionCheckDataHandler implements SuccessCallback {
	final UpdateChecker owner;

	VersionCheckDataHandler(UpdateChecker updateChecker) {
		owner = updateChecker;
	}

	public void onSuccess(BaseBeanRsp response) {
		LoadingDialogUtils.dismiss();
		// Assumes the request was made with VersionCheckRsp as its response type.
		VersionCheckRsp rsp = (VersionCheckRsp) response;
		// The about screen shows the latest version and marks an update from these.
		SharedPreferences.Editor editor = owner.context.getSharedPreferences("initdata", Context.MODE_PRIVATE).edit();
		editor.putString("versionCode", rsp.versionCode);
		editor.putString("versionName", rsp.versionName);
		// commit writes synchronously, so the values are stored before any dialog shows.
		editor.commit();
		// versionCode must be a decimal integer string, or parseInt throws. An equal version
		// counts as up to date.
		if (Integer.parseInt(rsp.versionCode) > owner.getVersionCode()) {
			owner.apkUrl = rsp.url;
			owner.message = rsp.updateDescribe;
			if ("1".equals(rsp.forceUpgrade))
				owner.showForceDialog();
			else
				owner.showUpdateDialog();
		} else {
			owner.versionCallback.onResult(rsp.url);
		}
	}
}

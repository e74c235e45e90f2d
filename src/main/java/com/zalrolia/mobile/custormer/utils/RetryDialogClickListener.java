/*
 * Button listener that starts the APK download through its owning UpdateChecker; showUpdateDialog
 * attaches it to the update-now button.
 */
package com.zalrolia.mobile.custormer.utils;

import android.content.DialogInterface;

/**
 * @name   RetryDialogClickListener
 * @descrip 重新下载更新的点击事件
 */
class RetryDialogClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;

	RetryDialogClickListener(UpdateChecker updateChecker) {
		owner = updateChecker;
	}

	public void onClick(DialogInterface dialog, int which) {
		owner.downloadApk();
	}
}

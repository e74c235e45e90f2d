/*
 * Button listener for the forced-update dialog: it starts the APK download and then opens a
 * progress dialog on the owner's context.
 */
package com.zalrolia.mobile.custormer.utils;

import android.content.DialogInterface;

/**
 * @name   ShowDownloadClickListener
 * @descrip 显示下载的点击事件
 */

class ShowDownloadClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;

	ShowDownloadClickListener(UpdateChecker updateChecker) {
		owner = updateChecker;
	}

	public void onClick(DialogInterface dialog, int which) {
		owner.downloadApk();
		owner.showProgress(owner.context);
	}
}

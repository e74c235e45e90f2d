/*
 * Negative button of the update dialog: it closes the dialog and nothing else, so no download
 * starts.
 */
package com.zalrolia.mobile.custormer.utils;

import android.content.DialogInterface;

/**
 * @name   CancelUpdateClickListener
 * @descrip 取消更新的点击事件
 */
class CancelUpdateClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;

	CancelUpdateClickListener(UpdateChecker updateChecker) {
		owner = updateChecker;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

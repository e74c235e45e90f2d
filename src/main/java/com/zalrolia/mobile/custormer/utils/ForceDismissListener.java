/*
 * Cancel listener that dismisses the dialog it is told was cancelled; showUpdateDialog attaches it
 * to its update prompt.
 */
package com.zalrolia.mobile.custormer.utils;

import android.content.DialogInterface;

/**
 * @name   ForceDismissListener
 * @descrip 取消下载的监听
 */
class ForceDismissListener implements DialogInterface.OnCancelListener {

	final UpdateChecker owner;

	ForceDismissListener(UpdateChecker updateChecker) {
		owner = updateChecker;
	}

	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}

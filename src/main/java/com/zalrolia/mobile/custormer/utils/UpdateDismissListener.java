/*
 * Cancel listener that dismisses the cancelled dialog; showForceDialog attaches it, while
 * showUpdateDialog uses ForceDismissListener with the same behaviour.
 */
package com.zalrolia.mobile.custormer.utils;

import android.content.DialogInterface;

/**
 * @name   UpdateDismissListener
 * @descrip 更新的监听
 */
class UpdateDismissListener implements DialogInterface.OnCancelListener {

	final UpdateChecker owner;

	UpdateDismissListener(UpdateChecker updateChecker) {
		owner = updateChecker;
	}

	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}

}

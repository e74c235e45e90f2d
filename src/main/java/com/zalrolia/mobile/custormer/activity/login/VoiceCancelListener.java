/*
 * Negative-button handler of the voice code dialog; it only dismisses the dialog and sends no
 * request.
 */
package com.zalrolia.mobile.custormer.activity.login;

import android.content.DialogInterface;

class VoiceCancelListener implements DialogInterface.OnClickListener {
	final LoginActivity activity;

	VoiceCancelListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

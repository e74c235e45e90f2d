/*
 * Positive-button handler of the voice code dialog: it starts the voice verification code request
 * on the login activity, then dismisses the dialog.
 */
package com.zalrolia.mobile.custormer.activity.login;

import android.content.DialogInterface;

class VoiceConfirmListener implements DialogInterface.OnClickListener {
	final LoginActivity activity;

	VoiceConfirmListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int index) {
		activity.requestVoiceCode();
		dialogInterface.dismiss();
	}
}

/*
 * Dialog button listener that only closes the dialog it was clicked in, whichever button was
 * pressed.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.content.DialogInterface;

class QuickOrderDialogDismissListener implements DialogInterface.OnClickListener {

	final QuickOrderActivity activity;

QuickOrderDialogDismissListener(QuickOrderActivity activity) {
	this.activity = activity;
}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}

}

/*
 * Dialog button listener for WaitRecieveOrderDetialActivity that only dismisses the clicked
 * dialog, whichever button was pressed.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.content.DialogInterface;

class WaitOrderDialogDismissListener implements DialogInterface.OnClickListener{

	final WaitRecieveOrderDetialActivity activity;

WaitOrderDialogDismissListener(WaitRecieveOrderDetialActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		return;
	}

}

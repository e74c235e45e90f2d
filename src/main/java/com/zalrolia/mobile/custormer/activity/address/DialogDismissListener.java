/*
 * Dialog button handler that closes the clicked dialog and changes nothing in AddressAddActivity.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.content.DialogInterface;

/**
 * 地址选择器取消Listener
 */
class DialogDismissListener implements DialogInterface.OnClickListener {

	final AddressAddActivity activity;

	DialogDismissListener(AddressAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
}

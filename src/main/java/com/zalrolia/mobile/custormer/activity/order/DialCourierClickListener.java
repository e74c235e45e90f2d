package com.zalrolia.mobile.custormer.activity.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "拨打" in the call-courier dialog: opens the dialer with the courier's phone number.
 */
class DialCourierClickListener implements DialogInterface.OnClickListener {

	final WaitRecieveOrderDetialActivity activity;

	DialCourierClickListener(WaitRecieveOrderDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// ACTION_DIAL only puts the number into the dialer. The user still places the call, so no
		// call permission is needed.
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.orderInfo.driverPhone)));
	}

}

/*
 * Applies a picked pickup time to SubmitOrderActivity. The auto choice blanks both the shown text
 * and the order's sendTimeAppointment, while a concrete time writes the same minute-precision
 * string to both.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.app.AlertDialog;

import com.zalrolia.mobile.custormer.view.DateTimePick;
import com.zalrolia.mobile.custormer.view.DateTimePickerDialog;

import java.text.SimpleDateFormat;

class DateTimeSetListener implements DateTimePickerDialog.OnDateTimeSetListener {

	final SubmitOrderActivity activity;

	DateTimeSetListener(SubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateTimeSet(AlertDialog dialog, long date,
			DateTimePick picker, boolean isAuto) {
		if (isAuto) {
			activity.pickupTimeText.setText("");
			activity.orderParmInfo.sendTimeAppointment = "";
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String dateString = "";
			try {
				// format treats the long as epoch milliseconds in the default time zone; if it
				// fails, both targets get the empty string.
				dateString = sdf.format(date);
			} catch (Exception e) {
				e.printStackTrace();
			}
			activity.pickupTimeText.setText(dateString);
			activity.orderParmInfo.sendTimeAppointment = dateString;
		}

	}

}

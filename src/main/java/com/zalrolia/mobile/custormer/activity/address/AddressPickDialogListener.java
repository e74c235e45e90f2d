/*
 * Positive-button handler for AddressAddActivity's picker dialog. It copies pickedText and the
 * pickerItems entry at the picker's current value into the two result views. clearIcon is shown
 * only when the label view ends up non-empty.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.content.DialogInterface;
import android.view.View;

/**
 * 地址选择器确定Listener
 */
class AddressPickDialogListener implements DialogInterface.OnClickListener {

	final AddressAddActivity activity;

	AddressPickDialogListener(AddressAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		String number = activity.pickerItems.get(activity.picker.getValue());
		activity.pickedTextView.setText(activity.pickedText);
		activity.pickedValueView.setText(number);
		if (activity.pickedTextView.getText().toString().isEmpty()) {
			activity.clearIcon.setVisibility(View.INVISIBLE);
		} else {
			activity.clearIcon.setVisibility(View.VISIBLE);
		}
	}
}

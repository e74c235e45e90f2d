/*
 * Value-change listener for a NumberPicker that does nothing on change;
 * WeightPickerConfirmListener reads the chosen weight when the dialog is confirmed.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.widget.NumberPicker;

class WeightPickerChangeListener implements NumberPicker.OnValueChangeListener {

	final QuickOrderActivity activity;

WeightPickerChangeListener(QuickOrderActivity activity) {
	this.activity = activity;
}


	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

	}

}

package com.zalrolia.mobile.custormer.activity.order;

import android.widget.NumberPicker;

/**
 * Number-picker value listener bound to the send-and-recipient activity. Its value-change callback
 * does nothing with the old or new value.
 */
class PickerValueListener implements NumberPicker.OnValueChangeListener {
    final SendAndRecipentInfoActivity activity;
    PickerValueListener(SendAndRecipentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    }
}

/*
 * Listens for NumberPicker value changes for the add-address screen and keeps that activity in a
 * final field.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.widget.NumberPicker;

class AddressAddNumberPickerListener implements android.widget.NumberPicker.OnValueChangeListener {
    final AddressAddActivity activity;

    AddressAddNumberPickerListener(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        
    }
}

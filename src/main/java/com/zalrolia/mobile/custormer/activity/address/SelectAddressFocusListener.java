/*
 * Shows the search icon on the select-address screen only while the watched view lacks focus:
 * gaining focus hides it, and losing focus shows it again.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.view.View;

class SelectAddressFocusListener implements android.view.View.OnFocusChangeListener {
    final SelectAddressActivity activity;

    SelectAddressFocusListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus)
            activity.searchIcon.setVisibility(View.GONE);
        else
            activity.searchIcon.setVisibility(View.VISIBLE);
    }
}

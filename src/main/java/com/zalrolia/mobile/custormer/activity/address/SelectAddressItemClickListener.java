/*
 * Handles taps in the search history list of the select-address screen by passing the tapped
 * history text and its position to setSearchText.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.view.View;
import android.widget.AdapterView;

class SelectAddressItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SelectAddressActivity activity;

    SelectAddressItemClickListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String text = activity.historyList.get(position);
        activity.setSearchText(text, position);
    }
}

package com.zalrolia.mobile.custormer.activity.address;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tapping a history row puts that entry into the search box and passes its position along.
 */
class SelectAddressItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SelectAddressActivity activity;

    SelectAddressItemClickListener(SelectAddressActivity selectaddressactivity) {
        activity = selectaddressactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Position indexes historyList directly, so the adapter must show that list unchanged.
        String s = activity.historyList.get(i);
        activity.setSearchText(s, i);
    }
}

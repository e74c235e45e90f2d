/*
 * Holds the four views of one address history row, so the adapter can rebind a recycled row
 * without looking them up again.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.widget.CheckBox;
import android.widget.TextView;

class AddressHistoryViewHolder {
    CheckBox checkBox;
    final AddressHistoryActivity activity;
    TextView addressView;
    TextView nameView;
    TextView phoneView;

    AddressHistoryViewHolder(AddressHistoryActivity activity) {
        this.activity = activity;
    }
}

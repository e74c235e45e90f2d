/*
 * Holds the three text views of one address row, so the adapter can bind a recycled row without
 * looking them up again.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.widget.TextView;

class CommonAddressViewHolder {
    final CommonAddressFragment fragment;
    TextView nameView;
    TextView phoneView;

    CommonAddressViewHolder(CommonAddressFragment commonAddressFragment) {
        this.fragment = commonAddressFragment;
    }
    TextView addressView;
}

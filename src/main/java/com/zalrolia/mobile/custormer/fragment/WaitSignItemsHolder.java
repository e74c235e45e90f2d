package com.zalrolia.mobile.custormer.fragment;

import android.widget.TextView;

/**
 * Caches the six text views of one awaiting-signature row so a recycled row is rebound without
 * searching its views again.
 */
class WaitSignItemsHolder {

    TextView sendName;
    TextView recipientName;
    TextView sendAddress;
    TextView recipientAddress;
    TextView monthDay;
    TextView hourMin;

    final WaitSignItemsFragment fragment;

    WaitSignItemsHolder(WaitSignItemsFragment waitSignItemsFragment) {
        fragment = waitSignItemsFragment;
    }
}

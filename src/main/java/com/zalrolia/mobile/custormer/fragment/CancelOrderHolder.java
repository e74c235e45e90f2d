/*
 * Five text views of one cancelled-order row, found once at inflate time and kept as that row
 * view's tag.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.widget.TextView;

/**
 * View lookups for one cancelled-order row.
 */
class CancelOrderHolder {

    TextView sendName;
    TextView recipientName;
    TextView sendAddress;
    TextView recipientAddress;
    TextView cancelTime;

    final CancleOrderFragment fragment;

    CancelOrderHolder(CancleOrderFragment cancleOrderFragment) {
        fragment = cancleOrderFragment;
    }
}

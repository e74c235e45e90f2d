/*
 * Caches the five text views of one completed-order row so the adapter can rebind a recycled row
 * without searching its views again.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.widget.TextView;

class AlreadySignHolder {

    TextView sendName;
    TextView recipientName;
    TextView sendAddress;
    TextView recipientAddress;
    TextView useTime;

    final AlreadySignToOrderFragment fragment;

    AlreadySignHolder(AlreadySignToOrderFragment alreadySignToOrderFragment) {
        fragment = alreadySignToOrderFragment;
    }
}

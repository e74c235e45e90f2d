/*
 * Holds the six text views of one order row, found once when the row is inflated, so the adapter
 * can rebind a recycled row without searching its views again.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.widget.TextView;

/**
 * @description:控件抽取类
 */
class WaitReceiveOrderHolder {

    TextView sendName;
    TextView recipientName;
    TextView sendAddress;
    TextView recipientAddress;
    TextView monthDay;
    TextView hourMin;

    final WaitReceiveOrderFragment fragment;

    WaitReceiveOrderHolder(WaitReceiveOrderFragment waitReceiveOrderFragment) {
        fragment = waitReceiveOrderFragment;
    }
}

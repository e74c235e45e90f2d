/*
 * View holder that keeps the text views of one wait-get order row, so the adapter looks them up
 * once per inflated row.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.widget.TextView;

class OrderItemHolder {
	
	final WaitGetItemsFragment outer;
	
	OrderItemHolder(WaitGetItemsFragment outerParam) {
		outer = outerParam;
	}
	
	TextView sendName;
	TextView recipientName;
	TextView monthDay;
	TextView hourMinute;
	TextView sendAddress;
	TextView recipientAddress;
}

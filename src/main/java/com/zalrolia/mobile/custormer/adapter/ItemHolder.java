/*
 * Caches one row's views so a recycled row needs no findViewById calls.
 */
package com.zalrolia.mobile.custormer.adapter;

import android.view.View;
import android.widget.TextView;

class ItemHolder {

	View divider;
	TextView timeText;
	TextView typeText;
	TextView moneyText;
	TextView exchangeTypeText;
}

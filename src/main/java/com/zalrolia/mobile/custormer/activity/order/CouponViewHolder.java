/*
 * Holds the five views of one coupon row so CouponListAdapter can refill a recycled row without
 * repeating the findViewById lookups.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.widget.LinearLayout;
import android.widget.TextView;

class CouponViewHolder {

	final ExchangeCouponsActivity activity;
	TextView moneyView;
	TextView typeView;
	TextView dateView;
	TextView descView;
	LinearLayout backgroundView;

CouponViewHolder(ExchangeCouponsActivity activity) {
	this.activity = activity;
}


}

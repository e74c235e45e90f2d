/*
 * Row cache for InviteAdapter holding the four text views of one invite item.
 */
package com.zalrolia.mobile.custormer.activity.share;

import android.widget.TextView;

class InviteViewHolder {
    final CouponJlmxActivity activity;
	InviteViewHolder(CouponJlmxActivity activity) {
        this.activity = activity;
    }

    TextView phoneText;
	TextView dateText;
	TextView typeText;
	TextView moneyText;
}

/*
 * Caches the three child views of a POI result row, so PoiResultAdapter skips the lookups when a
 * row is recycled.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * ViewHolder
 */
class PoiViewHolder {

	final SelectAddressActivity activity;
	/* 地址名称、详细地址、右侧填入输入框的按钮 */
	TextView addressNameView;
	TextView addressDetailView;
	RelativeLayout selectLayout;

	PoiViewHolder(SelectAddressActivity activity) {
		this.activity = activity;
	}
}

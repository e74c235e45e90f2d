/*
 * Click listener bound to one tab index: it moves the activity's pager to that page and checks the
 * matching tab button, so position must be valid for both.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.view.View;

class TabClickListener implements View.OnClickListener {

	final OrderListActivity activity;
	private int position;

	public TabClickListener(OrderListActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.pager.setCurrentItem(position);
		activity.tabButtons.get(position).setChecked(true);
	}
}

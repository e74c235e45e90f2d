/*
 * Tab click handler that moves the order list pager to a fixed page and checks that page's tab
 * button.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.view.View;

class OrderListTabClickListener implements View.OnClickListener {
	
	final OrderListFragment outer;
	
	private int position;

	public OrderListTabClickListener(OrderListFragment outerParam, int pos) {
		outer = outerParam;
		// Building a listener already sets currentIndex, so after several are built it holds the
		// last one's position.
		outer.currentIndex = pos;
		this.position = pos;
	}

	@Override
	public void onClick(View view) {
		outer.viewPager.setCurrentItem(position);
		(outer.tabButtons.get(position)).setChecked(true);
	}
}

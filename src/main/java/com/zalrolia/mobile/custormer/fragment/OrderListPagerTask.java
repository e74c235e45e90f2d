package com.zalrolia.mobile.custormer.fragment;

/**
 * Sets up the order pager once the transaction that shows OrderListFragment has run: the pages are
 * added to the activity's fragment manager (support-v4 r7 has no child manager), and the pager adds
 * them at once, which that manager cannot do while it is still running the transaction.
 */
class OrderListPagerTask implements Runnable {

	final OrderListFragment outer;

	OrderListPagerTask(OrderListFragment outerParam) {
		outer = outerParam;
	}

	@Override
	public void run() {
		// If the fragment was removed before this posted task ran, nothing happens.
		if (outer.isAdded()) {
			outer.setupPager();
		}
	}

}

/*
 * Delayed task that only dismisses the shared loading dialog; its listener reference is not used.
 */
package com.zalrolia.mobile.custormer.fragment;

import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;

class WaitGetItemsRetryTask implements Runnable {
	
	final WaitGetItemsRetryListener outer;
	
	WaitGetItemsRetryTask(WaitGetItemsRetryListener outerParam) {
		outer = outerParam;
	}

	@Override
	public void run() {
		LoadingDialogUtils.dismiss();
	}

}

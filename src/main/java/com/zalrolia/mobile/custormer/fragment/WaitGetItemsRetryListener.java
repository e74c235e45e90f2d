/*
 * Click handler for retrying on the wait-get screen. It shows the loading dialog, then either
 * requests the orders again or, when offline, shows the network message in the empty view and
 * dismisses the dialog after 500 ms.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.os.Handler;
import android.view.View;

import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.NetworkUtils2;

class WaitGetItemsRetryListener implements View.OnClickListener {
	
	final WaitGetItemsFragment outer;
	
	WaitGetItemsRetryListener(WaitGetItemsFragment outerParam) {
		outer = outerParam;
	}

	@Override
	public void onClick(View v) {
		LoadingDialogUtils.show(outer.context);
		boolean isConnected = NetworkUtils2.isNetworkAvailable(outer.context);
		// When online, this method leaves the dialog up and never dismisses it itself.
		if (isConnected) {
			outer.requestOrders();
		} else {
			outer.emptyLayout.setVisibility(View.VISIBLE);
			outer.listView.setVisibility(View.GONE);
			outer.emptyText.setText("网络出了点问题~点击刷新页面~");
			// The handler uses the looper of the click's thread, so the dismissal runs on the UI
			// thread.
			new Handler().postDelayed(new WaitGetItemsRetryTask(this), 500);
		}
	}
}

/*
 * Error handler for pull-to-refresh: clears isRefreshing so a new refresh can run, ends the
 * indicator and toasts the message from the response.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class WaitReceiveRefreshErrorCallback implements ErrorCallback {
	
	final WaitReceiveOrderFragment outer;
	
	WaitReceiveRefreshErrorCallback(WaitReceiveOrderFragment outerParam) {
		outer = outerParam;
	}

	@Override
	public void onError(BaseBeanRsp resultData) {
		outer.isRefreshing = false;
		outer.listView.onRefreshFinish();
		ToastUtils.show(outer.context, resultData.msg, Toast.LENGTH_SHORT);
	}

}

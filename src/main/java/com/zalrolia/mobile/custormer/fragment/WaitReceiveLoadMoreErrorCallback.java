/*
 * Error handler for the next-page request: ends the refresh indicator, steps pageNo back by one (3
 * becomes 2) and toasts the message from the response.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class WaitReceiveLoadMoreErrorCallback implements ErrorCallback {
	
	final WaitReceiveOrderFragment outer;
	
	WaitReceiveLoadMoreErrorCallback(WaitReceiveOrderFragment outerParam) {
		outer = outerParam;
	}
	
	@Override
	public void onError(BaseBeanRsp resultData) {
		outer.listView.onRefreshFinish();
		outer.pageNo--;
		ToastUtils.show(outer.context, resultData.msg, Toast.LENGTH_SHORT);
	}

}

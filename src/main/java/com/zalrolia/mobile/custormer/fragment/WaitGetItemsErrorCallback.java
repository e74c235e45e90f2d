/*
 * Error handler for the first wait-get order load: hides the loading dialog and toasts the message
 * from the response on the fragment's context.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class WaitGetItemsErrorCallback implements ErrorCallback {
	
	final WaitGetItemsFragment outer;
	
	WaitGetItemsErrorCallback(WaitGetItemsFragment outerParam) {
		outer = outerParam;
	}
	
	@Override
	public void onError(BaseBeanRsp resultData) {
		LoadingDialogUtils.dismiss();
		ToastUtils.show(outer.context, resultData.msg, Toast.LENGTH_SHORT);
	}
	
}

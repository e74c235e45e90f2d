/*
 * Handles a failed page-1 request. It closes the loading dialog and the list's refresh indicator,
 * then shows the response's msg text as a short toast.
 */
package com.zalrolia.mobile.custormer.activity.share;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class InviteListErrorListener implements ErrorCallback {

	final CouponJlmxActivity activity;

	InviteListErrorListener(CouponJlmxActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(BaseBeanRsp response) {
		LoadingDialogUtils.dismiss();
		activity.refreshListView.onRefreshFinish();
		ToastUtils.show(activity, response.msg, Toast.LENGTH_SHORT);
	}

}

package com.zalrolia.mobile.custormer.activity.share;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

/**
 * Ends load-more after a failure and shows the server's message; pageNo goes back, so the next
 * load-more asks for the failed page again.
 */
class LoadMoreErrorListener implements ErrorCallback {

	final CouponJlmxActivity activity;

	LoadMoreErrorListener(CouponJlmxActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(BaseBeanRsp response) {
		LoadingDialogUtils.dismiss();
		activity.refreshListView.onRefreshFinish();
		activity.pageNo--;
		ToastUtils.show(activity, response.msg, Toast.LENGTH_SHORT);
	}

}

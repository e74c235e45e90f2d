/*
 * Error callback for a next-page coupon load: it ends the list refresh, steps the activity's
 * pageNo back by one, closes the loading dialog and shows the response msg in a toast.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class MoreCouponsErrorListener implements ErrorCallback {

	final ExchangeCouponsActivity activity;

MoreCouponsErrorListener(ExchangeCouponsActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onError(BaseBeanRsp response) {
		activity.couponList.onRefreshFinish();
		activity.pageNo--;
		LoadingDialogUtils.dismiss();
		ToastUtils.show(activity, response.msg,
				Toast.LENGTH_SHORT);

	}
}

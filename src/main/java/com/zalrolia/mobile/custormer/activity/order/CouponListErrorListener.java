/*
 * Error callback for loading the first coupon page: it closes the loading dialog, ends the coupon
 * list's refresh state and shows the response msg as a short toast.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class CouponListErrorListener implements ErrorCallback {

	final ExchangeCouponsActivity activity;

CouponListErrorListener(ExchangeCouponsActivity activity) {
	this.activity = activity;
}


	@Override
	public void onError(BaseBeanRsp response) {
		LoadingDialogUtils.dismiss();
		activity.couponList.onRefreshFinish();
		ToastUtils.show(activity, response.msg,
				Toast.LENGTH_SHORT);

	}
}

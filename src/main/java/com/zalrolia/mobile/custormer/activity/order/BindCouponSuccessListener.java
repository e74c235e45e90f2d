/*
 * Success callback for a coupon-bind request: it closes the loading dialog and, when the response
 * is present, confirms the exchange in a toast and asks the activity to reload its coupons.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.CouponInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class BindCouponSuccessListener implements SuccessCallback {

	final ExchangeCouponsActivity activity;

BindCouponSuccessListener(ExchangeCouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBeanRsp bean) {
        LoadingDialogUtils.dismiss();
		// The cast throws ClassCastException if the response is another bean type, while a null
		// response passes through to the check below.
		CouponInfo couponInfo = (CouponInfo) bean;
		if (couponInfo != null) {
			ToastUtils.show(activity,
					"兑换成功", Toast.LENGTH_SHORT);
			activity.loadCoupons();
		}
	}
}

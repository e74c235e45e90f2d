/*
 * Error callback for a coupon-bind request on ExchangeCouponsActivity: it closes the shared
 * loading dialog and shows the response's msg text as a short toast, leaving the coupon list
 * untouched.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class BindCouponErrorListener implements ErrorCallback {

	final ExchangeCouponsActivity activity;

BindCouponErrorListener(ExchangeCouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(BaseBeanRsp bean) {
        LoadingDialogUtils.dismiss();
        ToastUtils.show(activity, bean.msg, Toast.LENGTH_SHORT);
    }
}

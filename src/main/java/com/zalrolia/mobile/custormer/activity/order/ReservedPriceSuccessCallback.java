/*
 * Success callback for the reserved-price request. It closes the loading dialog and stores the
 * response on QuickOrderActivity as reservedPriceInfo before calling applyPriceInfo, so that call
 * sees the new value.
 */
package com.zalrolia.mobile.custormer.activity.order;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.OrderReserverdPriceInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class ReservedPriceSuccessCallback implements SuccessCallback {

	final QuickOrderActivity activity;

	ReservedPriceSuccessCallback(QuickOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseBeanRsp response) {
		LoadingDialogUtils.dismiss();
		activity.reservedPriceInfo = (OrderReserverdPriceInfo) response;
		activity.applyPriceInfo();
	}

}

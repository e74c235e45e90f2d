/*
 * Success callback for the order-detail request. It closes the loading dialog and always stores
 * the response as the activity's detialInfo, but renders the order only when that bean carries an
 * orderInfo.
 */
package com.zalrolia.mobile.custormer.activity.order;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.OrderDetialInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;

class OrderDetailSuccessCallback implements
		com.zalrolia.mobile.custormer.utils.SuccessCallback {

	final WaitRecieveOrderDetialActivity activity;

OrderDetailSuccessCallback(WaitRecieveOrderDetialActivity activity) {
	this.activity = activity;
}


		@Override
		public void onSuccess(BaseBeanRsp response) {
			LoadingDialogUtils.dismiss();
			activity.detialInfo = (OrderDetialInfo) response;
			if (activity.detialInfo.orderInfo != null) {
				activity.renderOrder();
			}
		}

	};

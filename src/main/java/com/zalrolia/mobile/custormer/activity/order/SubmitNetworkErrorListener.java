/*
 * Content callback for order submission. It stores the response as the activity's submitOrderInfo
 * and passes its requestData to startBackgroundTask. PriceHandler later reads the order id from
 * that stored bean.
 */
package com.zalrolia.mobile.custormer.activity.order;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.SubmitOrderInfo;
import com.zalrolia.mobile.custormer.utils.ContentCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;

class SubmitNetworkErrorListener implements ContentCallback {

	final SubmitOrderActivity activity;

SubmitNetworkErrorListener(SubmitOrderActivity activity) {
	this.activity = activity;
}


		@Override
		public void onContent(BaseBeanRsp response) {
			LoadingDialogUtils.dismiss();
			activity.submitOrderInfo = (SubmitOrderInfo) response;
			activity.startBackgroundTask(activity.submitOrderInfo.requestData);
		}

	}

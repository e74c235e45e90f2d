/*
 * Error callback for the order-detail request of WaitRecieveOrderDetialActivity: it closes the
 * loading dialog and shows the response msg as a short toast, leaving any order already shown as
 * it is.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class OrderDetailErrorCallback implements
		com.zalrolia.mobile.custormer.utils.ErrorCallback {

	final WaitRecieveOrderDetialActivity activity;

OrderDetailErrorCallback(WaitRecieveOrderDetialActivity activity) {
	this.activity = activity;
}


		@Override
		public void onError(BaseBeanRsp bean) {
			LoadingDialogUtils.dismiss();
			ToastUtils.show(activity, bean.msg, Toast.LENGTH_SHORT);
		}

	};

/*
 * Error callback for order submission: it closes the loading dialog, re-enables the submit button
 * so the order can be submitted again, and shows the response msg as a short toast.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class SubmitErrorListener implements ErrorCallback {

	final SubmitOrderActivity activity;

SubmitErrorListener(SubmitOrderActivity activity) {
	this.activity = activity;
}


		@Override
		public void onError(BaseBeanRsp bean) {
			LoadingDialogUtils.dismiss();
			activity.submitButton.setEnabled(true);
			ToastUtils.show(activity, bean.msg, Toast.LENGTH_SHORT);
		}
	}

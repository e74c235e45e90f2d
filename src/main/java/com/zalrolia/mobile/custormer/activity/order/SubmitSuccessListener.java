/*
 * Success callback for order submission. It stores the response, resets the shared orderListIndex,
 * and clears the order parameters along with the money and info fields. It then opens the success
 * screen with the order id and closes the form.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.content.Intent;

import com.zalrolia.mobile.custormer.EKSAppliation;
import com.zalrolia.mobile.custormer.activity.account.chargeSuccessStatusActivity;
import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.SubmitOrderInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.LogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class SubmitSuccessListener implements SuccessCallback {

	final SubmitOrderActivity activity;

SubmitSuccessListener(SubmitOrderActivity activity) {
	this.activity = activity;
}


		@Override
		public void onSuccess(BaseBeanRsp response) {
			LoadingDialogUtils.dismiss();
			activity.submitOrderInfo = (SubmitOrderInfo) response;
			String orderId = activity.submitOrderInfo.orderId;
			LogUtils.log(QuickOrderActivity.class, "orderId-->" + orderId);
			// 支付操作完成后清除界面的数据
			EKSAppliation.getInstance().orderListIndex = 0;
			activity.orderParmInfo.cleanAll();
			activity.collectionMoneyEdit.setText("");
			activity.infoEdit.setText("");
			// 支付完成后跳到账户充值成功的页面
			Intent intent = new Intent(activity,
					chargeSuccessStatusActivity.class);
			// 按照什么条件页面跳转，支付成功还是充值成功
			intent.putExtra("goInCode", "IssubmitOrder");
			// Unlike PriceHandler, this path always puts the orderId extra, even when the id is
			// null.
			intent.putExtra("orderId", orderId);
			activity.startActivity(intent);
			activity.finish();

		}
	}

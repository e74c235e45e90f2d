/*
 * Handles two message kinds for SubmitOrderActivity on the handler's looper thread. Message what 1
 * carries a payment result string, which PayResult parses. Its status then decides between a
 * success path, which clears the form and opens the success screen, and failure paths, which
 * re-enable the submit button and show a toast. Message what 2 only shows its obj in a toast.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalrolia.mobile.custormer.EKSAppliation;
import com.zalrolia.mobile.custormer.activity.account.chargeSuccessStatusActivity;
import com.zalrolia.mobile.custormer.utils.LogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;
import com.zalrolia.mobile.custormer.utils.pay.PayResult;

class PriceHandler extends Handler {
	final SubmitOrderActivity activity;
PriceHandler(SubmitOrderActivity activity) {
	this.activity = activity;
}
		@SuppressWarnings("unused")
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				LogUtils.log(SubmitOrderActivity.class, "payResultstr---->"
						+ (String) msg.obj);
				PayResult payResult = new PayResult((String) msg.obj);
				String resultInfo = payResult.getResultInfo();
				String resultStatus = payResult.getResultStatus();
				// TextUtils.equals is null-safe, so a missing status falls through to the failure
				// branch.
				if (TextUtils.equals(resultStatus, "9000")) {
							ToastUtils.show(activity,
							"支付成功", Toast.LENGTH_SHORT);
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
							// orderId is added only when submitOrderInfo exists; otherwise the
							// success screen gets no orderId extra.
							if (activity.submitOrderInfo != null) {
								intent.putExtra("orderId",
										activity.submitOrderInfo.orderId);
							}
							activity.startActivity(intent);
							// finish closes the order form, so going back does not return to the
							// cleared screen.
							activity.finish();
				} else {
					activity.submitButton.setEnabled(true);
							// 判断resultStatus 为非“9000”则代表可能支付失败
							// “8000” 代表支付结果还在等待确认
							if (TextUtils.equals(resultStatus, "8000")) {
								ToastUtils.show(activity,
										"支付结果确认中",
										Toast.LENGTH_SHORT);
							} else {
								// 其他值就可以判断为支付失败
								ToastUtils.show(activity,
										"支付失败,订单未提交成功,请重新提交",
										Toast.LENGTH_LONG);
							}
				}
				break;
			case 2:
				ToastUtils.show(activity,
						"检查结果为：" + msg.obj,
						Toast.LENGTH_SHORT);
				break;
			default:
				break;
			}
		}
	}

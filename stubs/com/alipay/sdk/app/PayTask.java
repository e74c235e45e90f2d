/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask): a billing stand-in that
 * takes no money and answers unpaid, "resultStatus={6001}" (the user left the payment), in the
 * "key={value};..." form that the app's PayResult parses. Only a test's own call of
 * answerPaidForTest(true) makes it answer paid ("9000"). Only the members the app calls.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static volatile boolean answerPaid;

	/** The SDK shows its payment screen over this activity; the stand-in shows nothing. */
	public PayTask(Activity activity) {
	}

	/** For tests only: true makes every later pay() answer paid, false restores unpaid. */
	public static void answerPaidForTest(boolean paid) {
		answerPaid = paid;
	}

	/** The SDK's call blocks, so the app runs it off the main thread; this one answers at once. */
	public String pay(String orderInfo) {
		if (answerPaid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户取消支付};result={}";
	}
}

/*
 * Runs one Alipay payment for the submit-order screen: PayTask.pay blocks until the payment flow
 * ends, so this belongs on a worker thread, and its result string goes to the screen's payHandler.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.zalrolia.mobile.custormer.activity.account.AccountPayMoneyActivity;
import com.zalrolia.mobile.custormer.utils.LogUtils;

class PayRunnable implements Runnable {

  PayRunnable(SubmitOrderActivity activity, String orderingInfo) {
    this.activity = activity;
    orderString = orderingInfo;
  }

  final SubmitOrderActivity activity;
  private final String orderString;

  @Override
  public void run() {
    String result = new PayTask(activity).pay(orderString);
    LogUtils.log(AccountPayMoneyActivity.class, "result------>" + result);
    Message msg = new Message();
    // Code 1 marks a pay result; sending through the handler moves the result onto the handler's
    // thread.
    msg.what = 1;
    msg.obj = result;
    activity.payHandler.sendMessage(msg);
  }

}

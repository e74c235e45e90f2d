/*
 * Runnable that passes an order string to the Alipay SDK's PayTask and forwards the raw result
 * string to AccountPayMoneyActivity's handler as a message with what set to 1.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.zalrolia.mobile.custormer.utils.LogUtils;

class AlipayPayTask implements Runnable{
    final AccountPayMoneyActivity activity;
    private final String orderInfo;

    AlipayPayTask(AccountPayMoneyActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    /**
     * PayTask.pay blocks until the payment ends, so this must run off the main thread; the result
     * reaches the UI only through the handler.
     */
    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(this.activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(this.orderInfo);

		LogUtils.log(AccountPayMoneyActivity.class, "result------>" + result);
        Message message = new Message();
        message.what = 1;
        message.obj = result;
        this.activity.handler.sendMessage(message);
    }
}

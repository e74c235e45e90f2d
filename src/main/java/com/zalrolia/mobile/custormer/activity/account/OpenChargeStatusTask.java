/*
 * Delayed step of a gift card charge. It opens chargeSuccessStatusActivity with the mode code, the
 * new balance and the charged amount from the callback's info, then finishes the charging screen.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.content.Intent;

class OpenChargeStatusTask implements Runnable{
    final GiftCardChargeSuccessCallback callback;

    OpenChargeStatusTask(GiftCardChargeSuccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.callback.activity,
                chargeSuccessStatusActivity.class);
        // These extra keys and the IsexchangeMoney code must match what
        // chargeSuccessStatusActivity.onResume reads.
        intent.putExtra("goInCode", "IsexchangeMoney");
        intent.putExtra("context", this.callback.info.customerBalance);
        intent.putExtra("chargeMoney", this.callback.info.exchangeMoney);
        this.callback.activity.startActivity(intent);
        this.callback.activity.finish();
    }
}

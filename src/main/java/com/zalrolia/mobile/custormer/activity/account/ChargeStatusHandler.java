/*
 * Runs the countdown ticks for chargeSuccessStatusActivity. Code 0 cancels the timer and calls
 * navigateAfterSuccess. Any other code is shown as seconds, so 3 becomes "3s".
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.os.Handler;
import android.os.Message;

class ChargeStatusHandler extends Handler {
    final chargeSuccessStatusActivity activity;

    ChargeStatusHandler(chargeSuccessStatusActivity context) {
        this.activity = context;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.timer.cancel();
            activity.navigateAfterSuccess();
        } else {
            activity.timerText.setText(msg.what + "s");
        }
    }
}

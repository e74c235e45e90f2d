/*
 * Drives the countdown views of RemoveBindingActivity from timer ticks. Code 0 hides the
 * countdown, shows getCodeText again, resets secondsLeft to 60 and cancels the timer. Other codes
 * are shown as plain numbers.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RemoveBindingHandler extends Handler {
    final RemoveBindingActivity activity;

    RemoveBindingHandler(RemoveBindingActivity context) {
        this.activity = context;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.getCodeText.setVisibility(View.VISIBLE);
            activity.countDownLayout.setVisibility(View.GONE);
            activity.secondsLeft = 60;
            activity.countDownTimer.cancel();
        } else {
            activity.countDownText.setText(msg.what + "");
        }
    }
}

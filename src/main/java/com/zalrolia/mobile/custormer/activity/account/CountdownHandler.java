/*
 * Main-thread handler for ReflectAccountBindActivity's countdown. The what field of each message,
 * posted by CountdownTask, carries the number of seconds left.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CountdownHandler extends Handler {
    final ReflectAccountBindActivity activity;

    CountdownHandler(ReflectAccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Zero ends the countdown: the get-code text returns, the counter resets to 60 for the
        // next run, and the timer is cancelled.
        if (msg.what == 0) {
            this.activity.getCodeText.setVisibility(View.VISIBLE);
            this.activity.countDownLayout.setVisibility(View.GONE);
            this.activity.secondsLeft = 60;
            this.activity.countDownTimer.cancel();
        } else {
            this.activity.countDownText.setText(msg.what + "");
        }
    }
}

/*
 * Timer task that posts secondsLeft to the activity's handler and then decrements it. Starting
 * from 60, the posted values run 60, 59 … 0.
 */
package com.zalrolia.mobile.custormer.activity.account;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final ReflectAccountBindActivity activity;

    CountdownTask(ReflectAccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.countDownHandler.sendEmptyMessage(this.activity.secondsLeft--);

    }
}

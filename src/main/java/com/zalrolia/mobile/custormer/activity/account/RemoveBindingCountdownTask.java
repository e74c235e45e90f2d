/*
 * Timer tick for RemoveBindingActivity: sends secondsLeft to countDownHandler as the message code,
 * then decrements it, so 0 is sent last.
 */
package com.zalrolia.mobile.custormer.activity.account;

import java.util.TimerTask;

class RemoveBindingCountdownTask extends TimerTask {
    final RemoveBindingActivity activity;

    RemoveBindingCountdownTask(RemoveBindingActivity context) {
        this.activity = context;
    }

    @Override
    public void run() {
        activity.countDownHandler.sendEmptyMessage(activity.secondsLeft--);
    }
}

/*
 * Timer tick that posts secondsLeft to the activity's handler as the message code and then lowers
 * it, so the codes arrive falling down to 0.
 */
package com.zalrolia.mobile.custormer.activity.account;

import java.util.TimerTask;

class ChargeStatusCountdownTask extends TimerTask {
    final chargeSuccessStatusActivity activity;

    ChargeStatusCountdownTask(chargeSuccessStatusActivity context) {
        this.activity = context;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(activity.secondsLeft--);
    }
}

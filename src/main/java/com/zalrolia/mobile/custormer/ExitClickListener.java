/*
 * Positive-button handler of the exit dialog: it finishes every tracked activity, dismisses the
 * dialog, finishes MainActivity, tells Umeng analytics the process is ending, then kills its own
 * process.
 */
package com.zalrolia.mobile.custormer;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class ExitClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishAllActivities();
        dialog.dismiss();
        activity.finish();
        MobclickAgent.onKillProcess(activity.getApplicationContext());
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

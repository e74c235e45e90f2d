/*
 * Posts message 1 to SplashActivity.initHandler from a new thread, so loadInitData runs on the
 * handler's thread.
 */
package com.zalrolia.mobile.custormer;

class InitRunnable implements Runnable {
    final SplashActivity activity;

    InitRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initHandler.sendEmptyMessage(1);
    }
}

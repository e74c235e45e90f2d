/*
 * Delayed task posted by scheduleMainPage that calls SplashActivity.openMainPage when it runs.
 */
package com.zalrolia.mobile.custormer;

class OpenMainPageTask implements Runnable {
    final SplashActivity activity;

    OpenMainPageTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openMainPage();
    }

}

/*
 * Runs a blocking loop meant for a worker thread: every 5000 ms it posts a one-page banner advance
 * to the UI thread, which needs the context to be a MainActivity.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.os.SystemClock;

import com.zalrolia.mobile.custormer.MainActivity;

class HomeBannerAutoScrollRunnable implements Runnable {
    final HomeFragment fragment;

    HomeBannerAutoScrollRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Both conditions are checked before each sleep, so one more advance can still be posted
        // after the fragment detaches.
        while (!this.fragment.singleBanner && this.fragment.isAdded()) {
            SystemClock.sleep(5000L);
            ((MainActivity) this.fragment.context).runOnUiThread(new BannerScrollRunnable(this));
        }
    }
}

package com.zalrolia.mobile.custormer.fragment;

import com.zalrolia.mobile.custormer.MainActivity;

class HomeBannerAutoScrollRunnable implements Runnable {
    final HomeFragment fragment;

    HomeBannerAutoScrollRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        while (!this.fragment.singleBanner && this.fragment.isAdded()) {
            // Thread.sleep, not SystemClock.sleep: a simulated clock (Robolectric) returns from
            // SystemClock.sleep at once, and the loop would flood the main thread.
            try {
                Thread.sleep(5000L);
            } catch (InterruptedException e) {
                return;
            }
            ((MainActivity) this.fragment.context).runOnUiThread(new BannerScrollRunnable(this));
        }
    }
}

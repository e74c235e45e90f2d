/*
 * Advances the home banner pager by one page. HomeBannerAutoScrollRunnable posts one instance to
 * the UI thread on each cycle through runOnUiThread.
 */
package com.zalrolia.mobile.custormer.fragment;

class BannerScrollRunnable implements Runnable {
    final HomeBannerAutoScrollRunnable scrollTask;

    BannerScrollRunnable(HomeBannerAutoScrollRunnable homeBannerAutoScrollRunnable) {
        this.scrollTask = homeBannerAutoScrollRunnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.scrollTask.fragment.bannerPager.setCurrentItem(this.scrollTask.fragment.bannerPager.getCurrentItem() + 1);
    }
}

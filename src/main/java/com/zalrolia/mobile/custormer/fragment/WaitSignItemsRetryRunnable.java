/*
 * Delayed step of the offline retry path that closes the loading dialog opened by the retry click.
 */
package com.zalrolia.mobile.custormer.fragment;

import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;

class WaitSignItemsRetryRunnable implements Runnable {

    final WaitSignItemsRetryClickListener listener;

    WaitSignItemsRetryRunnable(WaitSignItemsRetryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        LoadingDialogUtils.dismiss();
    }

}

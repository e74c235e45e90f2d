/*
 * Delayed step of the offline retry path that closes the loading dialog opened by the retry click.
 */
package com.zalrolia.mobile.custormer.fragment;

import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;

class CancelOrderRetryRunnable implements Runnable {

    final CancelOrderRetryClickListener listener;

    CancelOrderRetryRunnable(CancelOrderRetryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        LoadingDialogUtils.dismiss();
    }
}

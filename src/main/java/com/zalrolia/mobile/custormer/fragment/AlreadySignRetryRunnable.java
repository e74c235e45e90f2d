/*
 * Delayed step of the offline retry path that closes the loading dialog the retry click opened.
 */
package com.zalrolia.mobile.custormer.fragment;

import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;

class AlreadySignRetryRunnable implements Runnable {

    final AlreadySignRetryClickListener listener;

    AlreadySignRetryRunnable(AlreadySignRetryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        LoadingDialogUtils.dismiss();
    }

}

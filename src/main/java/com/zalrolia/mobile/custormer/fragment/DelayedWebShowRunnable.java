/*
 * Makes the price web view visible. EksPriceWebViewClient posts it with a 1000 ms delay after a
 * page finishes while no error is recorded.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.view.View;

class DelayedWebShowRunnable implements Runnable {
    final EksPriceWebViewClient webViewClient;

    DelayedWebShowRunnable(EksPriceWebViewClient eksPriceWebViewClient) {
        this.webViewClient = eksPriceWebViewClient;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.webViewClient.fragment.webView.setVisibility(View.VISIBLE);
    }
}

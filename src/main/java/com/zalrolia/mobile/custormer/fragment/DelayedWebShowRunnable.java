package com.zalrolia.mobile.custormer.fragment;

class DelayedWebShowRunnable implements Runnable {
    final EksPriceWebViewClient webViewClient;

    DelayedWebShowRunnable(EksPriceWebViewClient eksPriceWebViewClient) {
        this.webViewClient = eksPriceWebViewClient;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.webViewClient.fragment.webView.setVisibility(0);
    }
}

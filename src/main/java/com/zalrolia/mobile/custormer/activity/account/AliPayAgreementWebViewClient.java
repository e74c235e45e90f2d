/*
 * WebView client for AliPayAgreementActivity. It hides the shared loading dialog when a page
 * finishes or fails. On a failure it also swaps the web view for the activity's empty layout, so
 * the user sees the empty state instead of an error page.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;

class AliPayAgreementWebViewClient extends WebViewClient {
    final AliPayAgreementActivity activity;

    AliPayAgreementWebViewClient(AliPayAgreementActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LoadingDialogUtils.dismiss();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        LoadingDialogUtils.dismiss();
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.webView.setVisibility(View.GONE);

    }

    /**
     * Loads every link inside the same WebView and returns true, so the system never hands the URL
     * to an outside browser.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}

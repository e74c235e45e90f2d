/*
 * Controls how the price web page and its fallback empty view are shown. When a page finishes, it
 * hides the web view and scales the page with a zoom script. It then shows the empty view if an
 * error was recorded earlier, or otherwise reveals the web view one second later. An error sets
 * the fragment's isLoaded flag, hides the web view and clears its history.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;

class EksPriceWebViewClient extends WebViewClient {
    final EksPriceFragment fragment;

    EksPriceWebViewClient(EksPriceFragment eksPriceFragment) {
        this.fragment = eksPriceFragment;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.fragment.webView.setVisibility(View.INVISIBLE);
        // A zoom of 0.45 shrinks the page body to 45 percent of its size; the web view stays
        // hidden until the delayed runnable shows it.
        this.fragment.webView.loadUrl("javascript:document.body.style.zoom=0.45;");
        if (this.fragment.isLoaded) {
            LoadingDialogUtils.dismissLoading();
            this.fragment.emptyLayout.setVisibility(View.VISIBLE);
            this.fragment.webView.setVisibility(View.GONE);
            this.fragment.webView.clearHistory();
        } else {
            this.fragment.emptyLayout.setVisibility(View.GONE);
            new Handler().postDelayed(new DelayedWebShowRunnable(this), 1000L);
        }
        LoadingDialogUtils.dismissLoading();
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link is loaded in this same web view, and returning true tells WebView the URL was
        // handled here.
        view.loadUrl(url);
        return true;
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        LoadingDialogUtils.dismissLoading();
        this.fragment.isLoaded = true;
        this.fragment.emptyLayout.setVisibility(View.VISIBLE);
        this.fragment.webView.setVisibility(View.GONE);
        this.fragment.webView.clearHistory();
    }
}

/*
 * Web client for the help page of UsedAndHelpActivity. It closes the shared loading dialog when a
 * page finishes or fails to load. On an error it also hides the web view and shows the activity's
 * empty layout in its place.
 */
package com.zalrolia.mobile.custormer.activity.about;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;

class HelpWebViewClient extends WebViewClient {
	final UsedAndHelpActivity activity;

	HelpWebViewClient(UsedAndHelpActivity activity)
	{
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
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Each clicked link is loaded in this same view. Returning true tells the system this
		// client has handled the URL itself.
		view.loadUrl(url);
		return true;
	}
}

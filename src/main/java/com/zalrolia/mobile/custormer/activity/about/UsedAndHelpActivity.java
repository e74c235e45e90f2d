/*
 * Shows the user guide page in a WebView and hands a fixed result back to the calling screen when
 * the user leaves. The page is reloaded with a cleared cache in every onResume. Tapping the empty
 * placeholder reloads it again under a loading dialog and swaps the placeholder for the WebView.
 * The title-bar back area and the first hardware back press both go through returnToAbout, so the
 * caller gets result code 10001 on either path.
 */
package com.zalrolia.mobile.custormer.activity.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.base.BaseActivity;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;

public class UsedAndHelpActivity extends BaseActivity {

	private RelativeLayout backLayout;
	WebView webView;
	RelativeLayout emptyLayout;
	private WebSettings webSettings;

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rl_leftt_itle);
		webView = (WebView) findViewById(R.id.wv_use_help);
		emptyLayout = (RelativeLayout) findViewById(R.id.rl_kong);
		emptyLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);

		// Wide viewport plus overview mode lays the page out at its own width, then zooms out to
		// fit the screen.
		webSettings = webView.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webView.setWebViewClient(new HelpWebViewClient(this));
	}

	private void returnToAbout() {
		Intent intent = new Intent();
		intent.putExtra("result", "usedAndHelpToAboutEks");
		setResult(10001, intent);
		finish();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.rl_leftt_itle:
			returnToAbout();
			break;
		case R.id.rl_kong:
			// 再次联网读取
			LoadingDialogUtils.show(this);
			webView.clearView();
			webView.loadUrl(HttpUtils.serverUrl("https://admin.delivery.example/companyopencustomer/mobile/customer-user/user-guide"));
			webView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_used_help);
		initViews();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled here; repeats from a held key fall through to the
		// superclass. Returning true stops the default finish, so the result set in returnToAbout
		// is the one delivered.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			returnToAbout();

			return true;

		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing the cache first makes each return to this screen fetch the page again.
		webView.clearCache(true);
		webView.loadUrl(HttpUtils.serverUrl("https://admin.delivery.example/companyopencustomer/mobile/customer-user/user-guide"));
	}

}

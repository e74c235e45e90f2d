/*
 * Shows the account-binding agreement page in a WebView and reloads it with a cleared cache in
 * every onResume. Tapping the empty placeholder shows a loading dialog, clears the view, reloads
 * the same page and swaps the placeholder for the WebView. Page start and end are reported to
 * analytics in onResume and onPause.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.base.BaseActivity;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.umeng.analytics.MobclickAgent;

public class AliPayAgreementActivity extends BaseActivity {

	private RelativeLayout backLayout;
	WebView webView;
	RelativeLayout emptyLayout;

	private void initViews() {

		backLayout = (RelativeLayout) findViewById(R.id.rl_leftt_itle);
		webView = (WebView) findViewById(R.id.wv_user_help);
		emptyLayout = (RelativeLayout) findViewById(R.id.rl_kong);

		emptyLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);

		webView.setWebViewClient(new AliPayAgreementWebViewClient(this));

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.rl_leftt_itle:
			// Leaves through the normal back path, so no result is set for the caller.
			onBackPressed();
			break;

		case R.id.rl_kong:
			// 再次联网读取
			LoadingDialogUtils.show(this);
			webView.clearView();
			webView.loadUrl(HttpUtils.serverUrl("https://admin.delivery.example/companyopencustomer/mobile/customer-user/account-bind"));
			webView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alipay_agreement_help);
		initViews();

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AliPayAgreementActivity"); // 统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AliPayAgreementActivity"); // 统计页面
		MobclickAgent.onResume(this);
		// Clearing the cache before loading makes each resume fetch the page again rather than
		// reuse stored content.
		webView.clearCache(true);
		webView.loadUrl(HttpUtils.serverUrl("https://admin.delivery.example/companyopencustomer/mobile/customer-user/account-bind"));
	}

}

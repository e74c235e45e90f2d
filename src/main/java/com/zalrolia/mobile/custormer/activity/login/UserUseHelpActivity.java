/*
 * Shows the user agreement in a WebView whose address comes from HttpUtils.serverUrl. onResume
 * clears the cache and reloads the page each time the screen comes forward. Tapping the empty
 * placeholder shows a loading dialog, reloads the page, shows the WebView and hides the
 * placeholder. Back, by key or by the title button, returns result 10001 with eksAbout when the
 * screen was opened from the about page, and otherwise performs the normal back action.
 */
package com.zalrolia.mobile.custormer.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.base.BaseActivity;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户协议
 *
 */
public class UserUseHelpActivity extends BaseActivity {
	//标题
	private  RelativeLayout backLayout;
	WebView webView;
	RelativeLayout emptyLayout;
	
	private void initViews(){
		backLayout=(RelativeLayout)findViewById(R.id.rl_leftt_itle);
		
		webView = (WebView)findViewById(R.id.wv_user_help);
		
		emptyLayout=(RelativeLayout)findViewById(R.id.rl_kong);
		emptyLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		
		// Page callbacks go to UserUseHelpWebViewClient, which receives this activity.
		webView.setWebViewClient(new UserUseHelpWebViewClient(this));
	}
	
	/*
	 * 返回
	 */
	private void goBack() {
		String showList=getIntent().getStringExtra("result");
		//如果来自关于我们
		if ("eksAbout".equals(showList)) {
			Intent intent	= new Intent(UserUseHelpActivity.this,MainActivity.class);
			intent.putExtra("result", "eksAbout");
			setResult(10001, intent);
			finish();
			return ;
		}
		else {//如果来自登陆界面
			onBackPressed();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.rl_leftt_itle:
			goBack();
			break;
		case R.id.rl_kong:
			LoadingDialogUtils.show(this);
			webView.clearView();
			webView.loadUrl(HttpUtils.serverUrl("https://portal.courier.example/companyopencustomer/mobile/customer-user/user-license"));
			webView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.login_user_use_help);
		initViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled, and it is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("UserUseHelpActivity");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("UserUseHelpActivity");
		MobclickAgent.onResume(this);
		// The cache is cleared before loading, so each resume fetches the agreement again instead
		// of showing a stored copy.
		webView.clearCache(true);
		webView.loadUrl(HttpUtils.serverUrl("https://portal.courier.example/companyopencustomer/mobile/customer-user/user-license"));
	}
}

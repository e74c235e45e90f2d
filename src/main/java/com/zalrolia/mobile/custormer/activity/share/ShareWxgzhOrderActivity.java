/*
 * Screen for placing an order through a WeChat official account. Both the title's back area and
 * the hardware back key call goToMain, which starts the main activity with a "result" extra. The
 * screen records page start and end analytics on resume and pause.
 */
package com.zalrolia.mobile.custormer.activity.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 微信公众号下单界面
 *
 */
public class ShareWxgzhOrderActivity extends BaseActivity {
	private RelativeLayout backLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_wxgzh_order);
		
		initViews();
	}
	
	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rl_leftt_itle);
		// The listener calls goToMain on this activity, so a click does the same thing as the back
		// key.
		backLayout.setOnClickListener(new BackClickListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled, so holding the key does not start the main screen
        // over and over.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
        	goToMain();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
	
	/**
	 * 回主页
	 */
	final void goToMain() {
		// Starts MainActivity with the "wxgzhToshare" extra instead of returning a result. This
		// activity is not finished here.
		Intent intent = new Intent(ShareWxgzhOrderActivity.this,MainActivity.class);
		intent.putExtra("result", "wxgzhToshare");
		startActivity(intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ShareWxgzhOrderActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ShareWxgzhOrderActivity");
		MobclickAgent.onPause(this);
	}
}

/*
 * Result screen shown after a successful charge or order submission. onResume reads the goInCode,
 * balance and amount extras to fill the status texts, then starts a one-second timer. The title
 * bar and the Back key leave through navigateBack, while navigateAfterSuccess holds the routes for
 * leaving after success. The timer is cancelled before each restart and in onDestroy.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.activity.order.WaitRecieveOrderDetialActivity;
import com.zalrolia.mobile.custormer.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

public class chargeSuccessStatusActivity extends BaseActivity{
	
	private RelativeLayout titleLayout;
	private TextView statusText, addressText, statusDescText;
	private String goInCode;// 跳转到完成之后跳到哪里去
	Timer timer;
	TextView timerText;
	int secondsLeft = 5;// 显示倒计时几秒返回
	/**
	 * Receives the countdown messages on the main thread; their handling lives in
	 * ChargeStatusHandler.
	 */
	Handler handler = new ChargeStatusHandler(this);

	private void initViews() {
		titleLayout = (RelativeLayout) findViewById(R.id.rl_leftt_itle);
		statusText = (TextView) findViewById(R.id.tv_status);
		addressText = (TextView) findViewById(R.id.tv_address);
		statusDescText = (TextView) findViewById(R.id.tv_status_des);
		timerText = (TextView) findViewById(R.id.tv_timer);
		titleLayout.setOnClickListener(this);
	}
	
	/**
	 * 启动倒计时，每秒执行一次
	 */
	private void startCountdown() {
		// Cancels any earlier timer first, because onResume runs on every return to this screen
		// and would otherwise leave a second timer ticking.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		// The first tick runs at once, with delay 0, and then every 1000 ms.
		timer.schedule(new ChargeStatusCountdownTask(this), 0, 1000);
	}

	final void navigateAfterSuccess() {
		
		// Mode codes: IsexchangeMoney returns to the balance screen with a flag, IssubmitOrder
		// opens the order detail for the orderId passed in, and any other or missing code goes to
		// MainActivity.
		if("IsexchangeMoney".equals(goInCode)){
			Intent intent = new Intent(this,
					MyAccountYuEActivity.class);
			intent.putExtra("IsexchangeMoney", true);
			startActivity(intent);
			finish();
		}else if(("IssubmitOrder").equals(goInCode)){
			Intent intent = new Intent(this,
					WaitRecieveOrderDetialActivity.class);
			intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
			intent.putExtra("successIn", true);
			startActivity(intent);
			finish();
		}else{
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
		
		
		// Applied after finish, so the exit uses the same slide animation as the entry.
		overridePendingTransition(R.anim.in_from_down,
				R.anim.before_out_to_up);
	}

	private void navigateBack() {
		// Differs from navigateAfterSuccess only for IssubmitOrder, which goes to MainActivity
		// instead of the order detail.
		if("IsexchangeMoney".equals(goInCode)){
			Intent intent = new Intent(this,
					MyAccountYuEActivity.class);
			intent.putExtra("IsexchangeMoney", true);
			startActivity(intent);
			finish();
		}else if(("IssubmitOrder").equals(goInCode)){
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}else{
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
		
		overridePendingTransition(R.anim.in_from_down,
				R.anim.before_out_to_up);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Only the title bar is handled here; other clicks go only to the BaseActivity handler
		// above.
		case R.id.rl_leftt_itle:
			navigateBack();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Applies the slide-in animation to this screen's entrance.
		overridePendingTransition(R.anim.in_from_down,
				R.anim.before_out_to_up);
		setContentView(R.layout.trading_status);
		initViews();
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}

		super.onDestroy();
	}

	

	@Override
	public boolean onKeyDown(final int keyCode,final KeyEvent event) {
		boolean handled;

		// Only the first down event of a held Back key navigates, so key repeat cannot start
		// several activities; other keys fall through to the default.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			navigateBack();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onPageStart and onResume in onResume, so Umeng records the time spent on this
		// screen.
		MobclickAgent.onPageEnd("chargeSuccessStatusActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 友盟页面统计
		MobclickAgent.onPageStart("chargeSuccessStatusActivity");
		MobclickAgent.onResume(this);
		
		Intent intent = getIntent();
		// The extras are read on every resume, so returning to the screen rebuilds the texts from
		// the same intent.
		if(intent != null){
			goInCode = intent.getStringExtra("goInCode");
			String balance = intent.getStringExtra("context"); //账户余额
			String chargeMoney = intent.getStringExtra("chargeMoney");//充值金额
			
			if("IsexchangeMoney".equals(goInCode)){
				statusText.setText("充值成功!");
				String chargeStatusDesc = "本次成功充值"+chargeMoney+"元,账户余额"+balance+"元";
				SpannableString ss = new SpannableString(chargeStatusDesc);
				// Colors the amount plus the next character, the 元 unit, red. For example,
				// chargeMoney "50" starts at index 6 after the six leading characters, so the span
				// runs from 6 to 9.
				int chargeMoneyStartIndex = chargeStatusDesc.indexOf(chargeMoney);
				int chargeMoneyEndIndex = chargeMoneyStartIndex+chargeMoney.length()+1;
				ss.setSpan(new ForegroundColorSpan(Color.RED), chargeMoneyStartIndex, chargeMoneyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				statusDescText.setText(ss);
			}else if(("IssubmitOrder").equals(goInCode)){
				statusText.setText("订单提交成功!");
				statusDescText.setText("正在匹配最近的快送员");
			}
		}
		
		// 开始倒计时
		startCountdown();
	}
}

/*
 * Lets the customer type a gift-card code and submit it to be charged to their account. A tap on
 * the exchange button trims the code and rejects an empty one with a toast. Otherwise
 * submitExchange shows the loading dialog and sends a nested JSON request. The reply goes to the
 * success or failure callback object.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.base.BaseActivity;
import com.zalrolia.mobile.custormer.bean.MyAccountInfo;
import com.zalrolia.mobile.custormer.utils.DeviceUtils;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 红包兑换：把礼品卡（红包）兑换码充入账户余额
 */
public class MyAccountGiftCardActivity extends BaseActivity {

	private RelativeLayout backLayout;
	private EditText codeInput;
	private Button exchangeButton;
	// 初始化sharedpreferences
	private SharedPreferences preferences;

	private void submitExchange(String code) {
		// 展示LoadingDialog
		LoadingDialogUtils.show(this);
		// The customer id falls back to "100" when none is stored.
		String customerId = preferences.getString("customerId", "100");

		Map<String, String> actionMap = new HashMap<String, String>();
		Map<String, String> cardMap = new HashMap<String, String>();
		Map<String, Object> params = new HashMap<String, Object>();

		cardMap.put("imei", DeviceUtils.getImei(this));
		cardMap.put("customerId", customerId);
		cardMap.put("giftCardCode", code);

		// Request shape: the card fields become a JSON string under action_info. That envelope is
		// then turned into a JSON string under param, so the body carries JSON inside JSON
		// strings.
		actionMap.put("action_name", "giftCardCharge");
		actionMap.put("action_info", new JSONObject(cardMap).toString());
		params.put("param", new JSONObject(actionMap).toString());

		HttpUtils.request(this, "https://admin.delivery.example/companyopencustomer/u/v24/mobile", params,
				MyAccountInfo.class, new GiftCardChargeSuccessCallback(this),
				new GiftCardChargeFailCallback(this));
	}

	private void initViews() {
		// 标题栏返回
		backLayout = (RelativeLayout) findViewById(R.id.rl_left_title);
		// 兑换码
		codeInput = (EditText) findViewById(R.id.et_gift_card_code);
		exchangeButton = (Button) findViewById(R.id.bt_sure_exchange);

		backLayout.setOnClickListener(this);
		exchangeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 回退
		case R.id.rl_left_title:
			onBackPressed();
			break;
		// 兑换
		case R.id.bt_sure_exchange:
			String code = codeInput.getText().toString().trim();
			if (code.isEmpty()) {
				ToastUtils.show(this, "请输入兑换码", Toast.LENGTH_SHORT);
				// Returning here means an empty or blank code never reaches the network.
				return;
			}
			submitExchange(code);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_gift_card);
		initViews();
		// preferences is set after initViews, and it is only read in submitExchange, which runs
		// from a click.
		preferences = getSharedPreferences("customer", MODE_PRIVATE);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyAccountGiftCardActivity"); // 统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyAccountGiftCardActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}
}

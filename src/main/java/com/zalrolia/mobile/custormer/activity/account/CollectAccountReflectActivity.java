/*
 * Submits a withdrawal request for the amount the customer types. The click handler refuses an
 * empty field. submitReflect then wraps the IMEI, the stored customer id and the amount in a JSON
 * string under action_name "collectAccountApply" and sends it as form value "param". The reply is
 * parsed as AccountExchageHistorys and handed to the success or the fail callback.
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
import com.zalrolia.mobile.custormer.bean.AccountExchageHistorys;
import com.zalrolia.mobile.custormer.utils.DeviceUtils;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CollectAccountReflectActivity extends BaseActivity {

	private RelativeLayout backLayout;

	private EditText moneyInput;
	private Button submitButton;
	// 初始化sharedpreferences
	private SharedPreferences preferences;

	private void initPreferences() {
		preferences = getSharedPreferences("customer", MODE_PRIVATE);
	}

	/**
	 * Unlike the top-up request, the inner object has no encryptionType or transType, and no
	 * loading dialog is shown here. For "50", the inner JSON holds imei, customerId and applyMoney
	 * "50". A missing customerId falls back to "100".
	 */
	private void submitReflect(String money) {
		//提交提现申请
		String customerId = preferences.getString("customerId", "100");

		Map<String, String> actionMap = new HashMap<String, String>();
		Map<String, String> reflectMap = new HashMap<String, String>();
		Map<String, Object> params = new HashMap<String, Object>();

		reflectMap.put("imei",DeviceUtils.getImei(this));
		reflectMap.put("customerId", customerId);
		
		reflectMap.put("applyMoney", money);
		String reflectString = new JSONObject(reflectMap).toString();
		
		actionMap.put("action_name", "collectAccountApply");
		actionMap.put("action_info", reflectString);
		
		String action = new JSONObject(actionMap).toString();
		params.put("param", action);
		HttpUtils.request(this, "https://admin.delivery.example/companyopencustomer/u/v24/mobile", params, AccountExchageHistorys.class, new CollectAccountReflectSuccessCallback(this), new CollectAccountReflectFailCallback(this));
	}

	private void initViews() {
		// 标题栏返回
		backLayout = (RelativeLayout) findViewById(R.id.rl_left_title);
		// 提现金额
		moneyInput = (EditText) findViewById(R.id.et_reflect_money);
		// submit
		submitButton = (Button) findViewById(R.id.bt_sure_bind);

		backLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 回退
		case R.id.rl_left_title:
			onBackPressed();
			break;
		// 点击提现
		case R.id.bt_sure_bind:
			// Only an empty string is refused. Other text, such as "0", goes to the server
			// unchanged.
			String money = moneyInput.getText().toString();
			if (money.isEmpty()) {
				ToastUtils.show(CollectAccountReflectActivity.this, "请输入提现金额",
						Toast.LENGTH_SHORT);
				return;
			}
			// 申请提现
			submitReflect(money);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect_account_reflect);
		initViews();
		// preferences is null until this call, and submitReflect reads it, so the call must stay
		// in onCreate.
		initPreferences();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics page end, paired with the page start in onResume.
		MobclickAgent.onPageEnd("CollectAccountReflectActivity"); // 统计页面
		MobclickAgent.onPause(this);
	} 

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CollectAccountReflectActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}
}

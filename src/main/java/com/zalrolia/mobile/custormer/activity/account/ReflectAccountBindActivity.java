/*
 * Binds a payout account: the user enters a receiver name, an account and an SMS code, accepts the
 * agreement, and submitBind posts the details. requestVerifyCode and submitBind build the same
 * envelope. The body map becomes a JSON string stored as action_info, that outer object becomes
 * another JSON string under the single form key "param", and the request goes out with the loading
 * dialog shown and this activity handed to the success and failure callback objects.
 * startCountDown swaps the get-code link for the countdown view and runs a Timer whose task, like
 * the handler, receives this activity. onCreate runs initViews before initPrefs, and prefs is
 * first read from a click handler, so both are ready before any request.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.base.BaseActivity;
import com.zalrolia.mobile.custormer.bean.BindAccountInfo;
import com.zalrolia.mobile.custormer.bean.VerifycodeInfo;
import com.zalrolia.mobile.custormer.utils.DeviceUtils;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Timer;

import org.json.JSONObject;

/**
 * 绑定支付宝账号
 */
public class ReflectAccountBindActivity extends BaseActivity {

	private RelativeLayout leftTitleLayout;
	private EditText receiverNameEdit;
	private EditText accountEdit;
	private RelativeLayout agreementLayout;
	private CheckBox agreementCheckBox;
	private Button bindButton;
	private TextView agreementText;

	private EditText smsCodeEdit;
	TextView getCodeText;
	LinearLayout countDownLayout;
	TextView countDownText;
	/**
	 * Countdown start value of 60; nothing in this class changes it. Like the timer, handler and
	 * code widgets, it is package-visible rather than private.
	 */
	int secondsLeft = 60;
	Timer countDownTimer;

	/**
	 * Points at the "customer" preferences once initPrefs runs; it supplies LoginNumber for the
	 * code request and customerId for the bind request.
	 */
	SharedPreferences prefs;
	protected SharedPreferences.Editor prefsEditor;

	private void initPrefs() {
		prefs = getSharedPreferences("customer", Context.MODE_PRIVATE);
	}

	private void requestVerifyCode(String account) {

		// The code goes to the phone stored under LoginNumber, or to an empty string when none is
		// stored. Type "bind" separates this request from the unbind screen's "unbind" request.
		String phone = prefs.getString("LoginNumber", "");
		HashMap<String, Object> bodyInfo = new HashMap<String, Object>();
		HashMap<String, Object> actionMap = new HashMap<String, Object>();
		HashMap<String, Object> params = new HashMap<String, Object>();
		bodyInfo.put("imei", DeviceUtils.getImei(this));
		bodyInfo.put("type", "bind");
		bodyInfo.put("phone", phone);

		// Two-level encoding: bodyInfo becomes a string such as {"type":"bind",...}, which is then
		// the value of action_info. After the second toString it appears escaped, as in
		// {"action_name":"getVerifyCode","action_info":"{\"type\":\"bind\",...}"}, and that whole
		// string is sent as param.
		JSONObject jsonObject = new JSONObject(bodyInfo);
		String actionInfo = jsonObject.toString();
		actionMap.put("action_name", "getVerifyCode");
		actionMap.put("action_info", actionInfo);
		JSONObject json = new JSONObject(actionMap);
		String param = json.toString();
		params.put("param", param);

		// The dialog is shown before the request goes out; nothing in this class hides it, so
		// closing it is left to the callbacks.
		LoadingDialogUtils.show(this);
		// 网络请求
		HttpUtils.request(this, "https://admin.example/companyopencustomer/u/v24/mobile", params, VerifycodeInfo.class,
				new VerifyCodeSuccessCallback(this),
				new ReflectAccountBindFailCallback(this));

	}

	private void initViews() {

		leftTitleLayout = (RelativeLayout) findViewById(R.id.rl_left_title);
		receiverNameEdit = (EditText) findViewById(R.id.et_reflect_alipay_name);
		accountEdit = (EditText) findViewById(R.id.et_bind_alipay_account);
		agreementLayout = (RelativeLayout) findViewById(R.id.rl_agreement);
		agreementText = (TextView) findViewById(R.id.alipay_agreement);
		agreementCheckBox = (CheckBox) findViewById(R.id.cb_agreement);
		bindButton = (Button) findViewById(R.id.bt_sure_bind);

		smsCodeEdit = (EditText) findViewById(R.id.et_sms_code);
		getCodeText = (TextView) findViewById(R.id.tv_get_yzm);
		countDownLayout = (LinearLayout) findViewById(R.id.ll_count_down);
		countDownText = (TextView) findViewById(R.id.tv_count_down);

		// The checkbox has no listener of its own. Tapping the surrounding agreement row toggles
		// it through onClick, and tapping the agreement text opens the agreement screen instead.
		getCodeText.setOnClickListener(this);
		leftTitleLayout.setOnClickListener(this);
		agreementLayout.setOnClickListener(this);
		agreementText.setOnClickListener(this);
		bindButton.setOnClickListener(this);
	}

	/**
	 * Created during field initialization, so it exists before onCreate and before any timer task
	 * can reach it.
	 */
	Handler countDownHandler = new CountdownHandler(this);

	/**
	 * Hides the get-code link while the countdown view shows. The task is scheduled with no delay
	 * and a 1000 ms period, so its first run is immediate.
	 */
	final void startCountDown() {
		getCodeText.setVisibility(View.GONE);
		countDownLayout.setVisibility(View.VISIBLE);

		countDownTimer = new Timer();
		countDownTimer.schedule(new CountdownTask(this), 0, 1000);
	}

	private void submitBind() {
		String name = receiverNameEdit.getText().toString();
		String account = accountEdit.getText().toString();
		String code = smsCodeEdit.getText().toString();

		// customerId falls back to "100" when none is stored. receiverAccountType is always sent
		// as "1" from this screen.
		String customerId = prefs.getString("customerId", "100");
		HashMap<String, Object> bodyInfo = new HashMap<String, Object>();
		HashMap<String, Object> actionMap = new HashMap<String, Object>();
		HashMap<String, Object> params = new HashMap<String, Object>();
		bodyInfo.put("imei", DeviceUtils.getImei(this));
		bodyInfo.put("customerId", customerId);
		bodyInfo.put("receiverName", name);
		bodyInfo.put("receiverAccountType", "1");
		bodyInfo.put("receiverAccount", account);
		bodyInfo.put("verifyCode", code);

		JSONObject jsonObject = new JSONObject(bodyInfo);
		String actionInfo = jsonObject.toString();
		actionMap.put("action_name", "bindAccountInfo");
		actionMap.put("action_info", actionInfo);
		JSONObject json = new JSONObject(actionMap);
		String param = json.toString();
		params.put("param", param);

		LoadingDialogUtils.show(this);
		// 网络请求
		HttpUtils.request(this, "https://admin.example/companyopencustomer/u/v24/mobile", params, BindAccountInfo.class,
				new ReflectAccountBindSuccessCallback(this),
				new ReflectAccountBindErrorCallback(this));
	}

	/**
	 * Only delegates to the base class; no request or result code is handled here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.rl_left_title:
			this.onBackPressed();
			break;
		case R.id.tv_get_yzm:
			String account = accountEdit.getText().toString();
			this.requestVerifyCode(account);
			break;
		case R.id.rl_agreement:
			agreementCheckBox.setChecked(!agreementCheckBox.isChecked());
			break;
		case R.id.alipay_agreement:
			Intent intent = new Intent(this, AliPayAgreementActivity.class);
			startActivity(intent);
			break;
		// Checks run in the order name, account, code, agreement. The first empty field or
		// unchecked box shows its toast and nothing is sent; only when all four pass does
		// submitBind run. Example: name filled and both account and code empty gives only the
		// account toast.
		case R.id.bt_sure_bind:
			String name = receiverNameEdit.getText().toString();
			account = accountEdit.getText().toString();
			String code = smsCodeEdit.getText().toString();
			if (name.isEmpty()) {
				ToastUtils.show(this, "请输入收款人姓名", Toast.LENGTH_SHORT);
			} else if (account.isEmpty()) {
				ToastUtils.show(this, "请输入支付宝账号", Toast.LENGTH_SHORT);
			} else if (code.isEmpty()) {
				ToastUtils.show(this, "请输验证码", Toast.LENGTH_SHORT);
			} else if (!agreementCheckBox.isChecked()) {
				ToastUtils.show(this, "请先阅读绑定服务协议，并同意", Toast.LENGTH_SHORT);
			} else {
				this.submitBind();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up views. initPrefs can follow because
		// prefs is first read in a click handler, after onCreate returns.
		setContentView(R.layout.account_reflect_bind);
		this.initViews();
		this.initPrefs();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page under the same name that onResume starts it with, keeping the
		// start and end calls paired.
		MobclickAgent.onPageEnd("ReflectAccountBindActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ReflectAccountBindActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// The countdown stops with the screen.
		if (countDownTimer != null)
			countDownTimer.cancel();
		super.onDestroy();
	}
}

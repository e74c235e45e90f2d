/*
 * Lets the customer pick or type a top-up amount and starts an Alipay payment for it in two steps.
 * The pay button sends the amount, the device IMEI and the stored customer id to the server as a
 * nested JSON request. The reply is parsed into BindAccountInfo and passed to
 * AccountPayBindCallback, or to the fail callback. startPayment then runs AlipayPayTask with the
 * reply's requestData on a new thread. The preset rows toggle their check boxes and fill the
 * input, and a text watcher follows typed changes.
 */
package com.zalrolia.mobile.custormer.activity.account;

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
import com.zalrolia.mobile.custormer.utils.DeviceUtils;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.LogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccountPayMoneyActivity extends BaseActivity {

	private RelativeLayout backLayout;
	private TextView exchangeMoneyText;

	// 充值记录
	EditText moneyInput;
	private LinearLayout check100Layout;
	private LinearLayout check200Layout;
	private LinearLayout check500Layout;
	private LinearLayout check800Layout;
	private LinearLayout check1000Layout;
	private LinearLayout check2000Layout;

	private Button payButton;

	// 选择的金额
	CheckBox checkBox100;
	CheckBox checkBox200;
	CheckBox checkBox500;
	CheckBox checkBox800;
	CheckBox checkBox1000;
	CheckBox checkBox2000;

	// 初始化sharedpreferences
	private SharedPreferences preferences;

	/**
	 * Opens the app-wide "customer" preferences, where submitPay looks up customerId.
	 */
	private void initPreferences() {
		preferences = getSharedPreferences("customer", MODE_PRIVATE);
	}

	/**
	 * Holds the amount of the latest submitted request; it stays empty until the first submit.
	 */
	String applyMoney = "";

	/**
	 * The request is built in two layers. The fields map becomes a JSON string stored as
	 * action_info beside action_name "encryptionData". That outer JSON string is sent as the
	 * single form value "param". For money "200" the inner object carries imei, customerId,
	 * encryptionType "1", transType "1" and applyMoney "200". A missing customerId falls back to
	 * "100".
	 */
	private void submitPay(String money) {
		applyMoney = money;
		// 展示LoadingDialog
		LoadingDialogUtils.show(AccountPayMoneyActivity.this);
		// 提交充值申请
		String customerId = preferences.getString("customerId", "100");

		Map<String, String> actionMap = new HashMap<String, String>();
		Map<String, String> alipayMap = new HashMap<String, String>();
		Map<String, Object> params = new HashMap<String, Object>();

		alipayMap.put("imei", DeviceUtils.getImei(AccountPayMoneyActivity.this));
		alipayMap.put("customerId", customerId);
		alipayMap.put("encryptionType", "1");
		alipayMap.put("transType", "1");
		alipayMap.put("applyMoney", money);

		String alipayString = new JSONObject(alipayMap).toString();

		actionMap.put("action_name", "encryptionData");
		actionMap.put("action_info", alipayString);

		String action = new JSONObject(actionMap).toString();
		params.put("param", action);

		HttpUtils.request(this, "https://admin.delivery.example/companyopencustomer/u/v24/mobile", params, BindAccountInfo.class,
				new AccountPayBindCallback(this), new AccountPayMoneyFailCallback(this));

	}

	BindAccountInfo accountInfo;

	/**
	 * Only requestData from the reply is passed to the payment task. The task runs on its own
	 * thread so the main thread is not held while it works. The loading dialog shown here stays up
	 * until something else dismisses it, such as onPause.
	 */
	final void startPayment(BindAccountInfo info, String money) {

		// 展示LoadingDialog
		LoadingDialogUtils.show(AccountPayMoneyActivity.this);
		String sign = info.encryptionData;
		String unsignData = info.staySignData;
		String payString = info.requestData;
		LogUtils.log(AccountPayMoneyActivity.class, "payInfo------>" + payString);

		Runnable payRunnable = new AlipayPayTask(AccountPayMoneyActivity.this,
				payString);

		// 在子线程中发起支付
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	Handler handler = new PayResultHandler(
			AccountPayMoneyActivity.this);
	

	private void initViews() {
		// 标题栏返回
		backLayout = (RelativeLayout) findViewById(R.id.rl_left_title);
		// 红包兑换
		exchangeMoneyText = (TextView) findViewById(R.id.tv_exchange_money);
		backLayout.setOnClickListener(this);
		exchangeMoneyText.setOnClickListener(this);
		// 充值金额
		moneyInput = (EditText) findViewById(R.id.et_pay_money);
		check100Layout = (LinearLayout) findViewById(R.id.ll_check_100);
		check200Layout = (LinearLayout) findViewById(R.id.ll_check_200);
		check500Layout = (LinearLayout) findViewById(R.id.ll_check_500);
		check800Layout = (LinearLayout) findViewById(R.id.ll_check_800);
		check1000Layout = (LinearLayout) findViewById(R.id.ll_check_1000);
		check2000Layout = (LinearLayout) findViewById(R.id.ll_check_2000);
		// 选择金额
		checkBox100 = (CheckBox) findViewById(R.id.cb_money_100);
		checkBox200 = (CheckBox) findViewById(R.id.cb_money_200);
		checkBox500 = (CheckBox) findViewById(R.id.cb_money_500);
		checkBox800 = (CheckBox) findViewById(R.id.cb_money_800);
		checkBox1000 = (CheckBox) findViewById(R.id.cb_money_1000);
		checkBox2000 = (CheckBox) findViewById(R.id.cb_money_2000);

		check100Layout.setOnClickListener(this);
		check200Layout.setOnClickListener(this);
		check500Layout.setOnClickListener(this);
		check800Layout.setOnClickListener(this);
		check1000Layout.setOnClickListener(this);
		check2000Layout.setOnClickListener(this);

		payButton = (Button) findViewById(R.id.bt_sure_pay_money);
		payButton.setOnClickListener(this);

		// 监听输入金额的变化
		moneyInput.addTextChangedListener(new AccountPayAmountWatcher(this));
	}

	/**
	 * Unchecks all six preset boxes and leaves the typed amount as it is.
	 */
	public void clearChecks() {
		checkBox100.setChecked(false);
		checkBox200.setChecked(false);
		checkBox500.setChecked(false);
		checkBox800.setChecked(false);
		checkBox1000.setChecked(false);
		checkBox2000.setChecked(false);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 回退
		case R.id.rl_left_title:
			onBackPressed();
			break;
		// 红包兑换
		case R.id.tv_exchange_money:
			Intent exchangeIntent = new Intent(AccountPayMoneyActivity.this,
					MyAccountGiftCardActivity.class);
			startActivity(exchangeIntent);
			break;

		// Each preset row flips its own box. Only when the box ends up checked is the amount
		// written and the cursor moved to the end. Unchecking leaves the text as it was, and this
		// branch does not uncheck the other boxes itself.
		case R.id.ll_check_100:
			checkBox100.setChecked(!checkBox100.isChecked());

			// 设置edittext
			if (checkBox100.isChecked()) {
				moneyInput.setText("100");
				moneyInput.setSelection("100".length());
			}
			break;
		case R.id.ll_check_500:
			checkBox500.setChecked(!checkBox500.isChecked());

			// 设置edittext
			if (checkBox500.isChecked()) {
				moneyInput.setText("500");
				moneyInput.setSelection("500".length());
			}
			break;
		case R.id.ll_check_1000:
			checkBox1000.setChecked(!checkBox1000.isChecked());

			// 设置edittext
			if (checkBox1000.isChecked()) {
				moneyInput.setText("1000");
				moneyInput.setSelection("1000".length());
			}
			break;
		case R.id.ll_check_200:
			checkBox200.setChecked(!checkBox200.isChecked());

			// 设置edittext
			if (checkBox200.isChecked()) {
				moneyInput.setText("200");
				moneyInput.setSelection("200".length());
			}
			break;
		case R.id.ll_check_800:
			checkBox800.setChecked(!checkBox800.isChecked());

			// 设置edittext
			if (checkBox800.isChecked()) {
				moneyInput.setText("800");
				moneyInput.setSelection("800".length());
			}
			break;
		case R.id.ll_check_2000:
			checkBox2000.setChecked(!checkBox2000.isChecked());

			// 设置edittext
			if (checkBox2000.isChecked()) {
				moneyInput.setText("2000");
				// 移动光标到末尾
				moneyInput.setSelection("2000".length());

			}
			break;
		// 充值
		case R.id.bt_sure_pay_money:
			// Only an empty field is refused. Any other text, such as "0" or spaces, goes to
			// submitPay as typed.
			String money = moneyInput.getText().toString();
			if (money.isEmpty()) {
				ToastUtils.show(AccountPayMoneyActivity.this, "请输入充值金额",
						Toast.LENGTH_SHORT);
				return;
			}
			submitPay(money);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_pay_money);
		initViews();

		// preferences is null until this call, and submitPay reads it. It must therefore run in
		// onCreate, before any pay click can arrive.
		initPreferences();

	}

	@Override
	public void onPause() {
		super.onPause();
		// The page start/end pair with onResume lets analytics time this screen.
		MobclickAgent.onPageEnd("AccountPayMoneyActivity"); // 统计页面
		MobclickAgent.onPause(this);
		// Dismissing here keeps a loading dialog from staying up once the page leaves the
		// foreground.
		LoadingDialogUtils.dismiss();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AccountPayMoneyActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}

}

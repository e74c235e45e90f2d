/*
 * Withdrawal request screen, with onResume deciding what the screen shows. It loads the bound
 * account from the "customer" preferences and the per-request limit from the "initdata"
 * preferences, chosen by isEnableCollect, which becomes maxMoney. A TextWatcher keeps the typed
 * amount at or below maxMoney, and onClick requires an amount and a displayed account before
 * submitApply posts an accountApply envelope to callback objects. showSubmittedDialog shows a
 * confirmation whose button is handled by a listener given this activity. The bind link opens the
 * bind screen for a result.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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

import org.json.JSONObject;

/**
 * 提现申请
 */
public class ReflectMoneyActivity extends BaseActivity {

	private RelativeLayout leftTitleLayout;
	EditText moneyEdit;
	private TextView accountText;
	private LinearLayout accountLayout;
	private View bindIconView;
	private TextView bindAlipayText;
	private Button submitButton;
	private SharedPreferences customerPrefs;
	private SharedPreferences initDataPrefs;

	private String receiverName = "";
	private String receiverAccount = "";
	private ImageView alipayIcon;
	private TextView promptText;
	/**
	 * Ceiling for the typed amount; 400 applies only until onResume replaces it.
	 */
	int maxMoney = 400;

	private void initPrefs() {
		customerPrefs = getSharedPreferences("customer", Context.MODE_PRIVATE);
		initDataPrefs = getSharedPreferences("initdata", Context.MODE_PRIVATE);
	}

	private void initViews() {

		leftTitleLayout = (RelativeLayout) findViewById(R.id.rl_left_title);
		moneyEdit = (EditText) findViewById(R.id.et_reflect_money);
		accountText = (TextView) findViewById(R.id.tv_alipay_number);
		accountLayout = (LinearLayout) findViewById(R.id.ll_alipay_number);
		bindIconView = findViewById(R.id.view_bind_alipay_icon);
		bindAlipayText = (TextView) findViewById(R.id.tv_bind_bind_alipay);
		submitButton = (Button) findViewById(R.id.bt_sure_bind);
		alipayIcon = (ImageView) findViewById(R.id.iv_pay_zhifubao);
		promptText = (TextView) findViewById(R.id.tv_account_reflect_promt);

		leftTitleLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		bindAlipayText.setOnClickListener(this);

		moneyEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty field returns early, so clearing the text is allowed and parseInt never
				// sees an empty string.
				if (s.toString().isEmpty()) {
					return;
				}
				String moneyStr = moneyEdit.getText().toString();
				int reflectMoney = Integer.parseInt(moneyStr);
				// setText fires afterTextChanged again, but the new value equals maxMoney, so the
				// second pass changes nothing and the cycle ends. Example with maxMoney 600:
				// typing 6, 60 and 600 passes unchanged, and 6000 is replaced by 600.
				if (reflectMoney > maxMoney) {
					reflectMoney = maxMoney;
					moneyEdit.setText(reflectMoney + "");
				}
			}
		});
	}

	MyAccountInfo accountInfo;

	private void submitApply() {
		String moneyStr = moneyEdit.getText().toString();

		String customerId = customerPrefs.getString("customerId", "100");
		HashMap<String, Object> bodyInfo = new HashMap<String, Object>();
		HashMap<String, Object> actionMap = new HashMap<String, Object>();
		HashMap<String, Object> params = new HashMap<String, Object>();
		bodyInfo.put("imei", DeviceUtils.getImei(this));
		bodyInfo.put("customerId", customerId);
		// The amount is sent as the raw text, already clamped by the watcher. Account and name
		// come from the fields filled by onResume or onActivityResult, not from the TextView.
		bodyInfo.put("applyMoney", moneyStr);
		bodyInfo.put("receiveAccount", receiverAccount);
		bodyInfo.put("receivePersonName", receiverName);

		JSONObject jsonObject = new JSONObject(bodyInfo);
		String actionInfo = jsonObject.toString();
		actionMap.put("action_name", "accountApply");
		actionMap.put("action_info", actionInfo);
		JSONObject json = new JSONObject(actionMap);
		String param = json.toString();
		params.put("param", param);

		LoadingDialogUtils.show(this);
		// 网络请求
		HttpUtils.request(this, "https://admin.example/companyopencustomer/u/v24/mobile", params, MyAccountInfo.class,
				new ReflectMoneyInfoCallback(this),
				new ReflectMoneyErrorCallback(this));
	}

	/**
	 * Holds isEnableCollect as read in onResume; "1" and "0" pick the limit source.
	 */
	String collectType = "0";

	/**
	 * setCancelable(false) and setCanceledOnTouchOutside(false) block Back and outside taps, so
	 * the positive button is the only way to close the dialog.
	 */
	protected void showSubmittedDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String message = "提现申请已提交，请等待后台审核";
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new ReflectMoneyBackListener(this));

		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on resultCode, not requestCode, and result code 100 relies on data
		// carrying both extras. onResume runs after this, so when isBinding is true, the stored
		// values then overwrite the three values set here.
		switch (resultCode) {
		case 100:
			receiverName = data.getStringExtra("receivePersonName");
			receiverAccount = data.getStringExtra("receiveAccount");
			accountText.setText(receiverAccount);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.rl_left_title:
			this.onBackPressed();
			break;
		case R.id.bt_sure_bind:
			String money = moneyEdit.getText().toString();
			// Whether an account exists is judged from the displayed text, which onResume and
			// onActivityResult set together with receiverAccount.
			String account = accountText.getText().toString();

			if (money.isEmpty()) {
				ToastUtils.show(this, "请输入提现金额", Toast.LENGTH_SHORT);
			} else if (account.isEmpty()) {
				ToastUtils.show(this, "请输入要提现的支付宝账号", Toast.LENGTH_SHORT);
			} else {
				this.submitApply();
			}
			break;
		case R.id.tv_bind_bind_alipay:
			Intent intent = new Intent(this, ReflectAccountBindActivity.class);
			// Request code 1000 is not checked on return; only result code 100 matters in
			// onActivityResult.
			startActivityForResult(intent, 1000);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_reflect_money);

		// initPrefs can follow initViews because the preferences are first read in onResume, which
		// runs after onCreate.
		this.initViews();
		this.initPrefs();

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ReflectMoneyActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ReflectMoneyActivity");
		MobclickAgent.onResume(this);

		boolean isBinding = customerPrefs.getBoolean("isBinding", false);
		if (isBinding) {
			accountText.setText(customerPrefs.getString("receiverAccount", ""));
			receiverName = customerPrefs.getString("receiverName", "");
			receiverAccount = customerPrefs.getString("receiverAccount", "");
		}

		collectType = customerPrefs.getString("isEnableCollect", "0");

		// The limit stays "400" when isEnableCollect is neither "1" nor "0". "1" takes
		// groupApplyLimit (default "10000") and hides the prompt, while "0" takes personApplyLimit
		// (default "600") and shows it in both prompt and hint. Example: "0" with no stored limit
		// gives maxMoney 600 and the hint 本次最多可提现600元.
		String applyLim = "400";
		if ("1".equals(collectType)) {// 集团用户
			applyLim = initDataPrefs.getString("groupApplyLimit", "10000");
			promptText.setVisibility(View.GONE);
			moneyEdit.setHint("请输入提现金额");
		} else if ("0".equals(collectType)) {
			applyLim = initDataPrefs.getString("personApplyLimit", "600");
			promptText.setText("单笔提现金额在" + applyLim + "元之内,每日最多可提现3次");
			promptText.setVisibility(View.VISIBLE);
			moneyEdit.setHint("本次最多可提现" + applyLim + "元");
		}
		// The chosen limit must be an integer string, or parseInt throws here.
		maxMoney = Integer.parseInt(applyLim);

		// Visibility follows the displayed account: empty text shows the bind link and its icon,
		// otherwise the payment icon shows.
		if (accountText.getText().toString().isEmpty()) {
			alipayIcon.setVisibility(View.GONE);
			bindIconView.setVisibility(View.VISIBLE);
			bindAlipayText.setVisibility(View.VISIBLE);
		} else {
			alipayIcon.setVisibility(View.VISIBLE);
			bindIconView.setVisibility(View.GONE);
			bindAlipayText.setVisibility(View.GONE);
		}
	}
}

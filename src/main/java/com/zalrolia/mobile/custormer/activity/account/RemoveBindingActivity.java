/*
 * Unbinding screen built on the same layout as the bind screen. initState retitles the screen,
 * relabels the button and hides the description views. The user requests an SMS code of type
 * "unbind" for the stored login phone, then fills in name, account and code. After validation, a
 * confirm dialog opens whose buttons are handled by listener objects given this activity, and
 * submitUnbind posts a removeBindAccount envelope whose reply goes to callback objects. initViews
 * must run before initState, which writes to the views initViews finds.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.app.AlertDialog;
import android.content.Context;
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
import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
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
 * 解除绑定
 */
public class RemoveBindingActivity extends BaseActivity {

	private TextView titleText;
	private RelativeLayout leftTitleLayout;
	private EditText nameEdit;
	private EditText accountEdit;
	private RelativeLayout agreementLayout;
	private CheckBox agreementCheckBox;
	private Button unbindButton;
	private TextView agreementText;

	private EditText smsCodeEdit;
	TextView getCodeText;
	LinearLayout countDownLayout;
	TextView countDownText;
	/**
	 * Countdown start value of 60, package-visible like the timer and handler; nothing in this
	 * class changes it.
	 */
	int secondsLeft = 60;
	Timer countDownTimer;

	SharedPreferences prefs;
	protected SharedPreferences.Editor prefsEditor;
	private TextView describeText1;
	private TextView describeText2;
	private LinearLayout describeLayout;

	/**
	 * Also loads the "customer" preferences read by both requests. describeText1 is GONE and frees
	 * its space, while describeLayout is INVISIBLE and keeps its space.
	 */
	private void initState() {
		prefs = getSharedPreferences("customer", Context.MODE_PRIVATE);
		titleText.setText("解除绑定");
		unbindButton.setText("解绑");
		describeText1.setVisibility(View.GONE);
		describeLayout.setVisibility(View.INVISIBLE);
	}

	private void requestVerifyCode(String account) {

		// Same envelope as the bind screen's code request, differing only in type. Example param:
		// {"action_name":"getVerifyCode","action_info":"{\"type\":\"unbind\",...}"}.
		String phone = prefs.getString("LoginNumber", "");
		HashMap<String, Object> bodyInfo = new HashMap<String, Object>();
		HashMap<String, Object> actionMap = new HashMap<String, Object>();
		HashMap<String, Object> params = new HashMap<String, Object>();
		bodyInfo.put("imei", DeviceUtils.getImei(this));
		bodyInfo.put("type", "unbind");
		bodyInfo.put("phone", phone);

		JSONObject jsonObject = new JSONObject(bodyInfo);
		String actionInfo = jsonObject.toString();
		actionMap.put("action_name", "getVerifyCode");
		actionMap.put("action_info", actionInfo);
		JSONObject json = new JSONObject(actionMap);
		String param = json.toString();
		params.put("param", param);

		// Shown before the request goes out; nothing in this class hides it.
		LoadingDialogUtils.show(this);
		// 网络请求
		HttpUtils.request(this, "https://admin.example/companyopencustomer/u/v24/mobile", params, VerifycodeInfo.class,
				new RemoveBindingVerifyCallback(this),
				new RemoveBindingErrorCallback(this));

	}

	private void initViews() {

		titleText = (TextView) findViewById(R.id.tv_address);
		leftTitleLayout = (RelativeLayout) findViewById(R.id.rl_left_title);
		nameEdit = (EditText) findViewById(R.id.et_reflect_alipay_name);
		accountEdit = (EditText) findViewById(R.id.et_bind_alipay_account);
		agreementLayout = (RelativeLayout) findViewById(R.id.rl_agreement);
		agreementText = (TextView) findViewById(R.id.alipay_agreement);
		agreementCheckBox = (CheckBox) findViewById(R.id.cb_agreement);
		unbindButton = (Button) findViewById(R.id.bt_sure_bind);

		smsCodeEdit = (EditText) findViewById(R.id.et_sms_code);
		getCodeText = (TextView) findViewById(R.id.tv_get_yzm);
		countDownLayout = (LinearLayout) findViewById(R.id.ll_count_down);
		countDownText = (TextView) findViewById(R.id.tv_count_down);
		describeText1 = (TextView) findViewById(R.id.tv_describe1);
		describeText2 = (TextView) findViewById(R.id.tv_describe2);
		describeLayout = (LinearLayout) findViewById(R.id.ll_describe);

		// Only three views get the click listener. The agreement row, text and checkbox are left
		// unwired, so the agreement plays no part in unbinding.
		getCodeText.setOnClickListener(this);
		leftTitleLayout.setOnClickListener(this);
		unbindButton.setOnClickListener(this);
	}

	/**
	 * Created during field initialization, so it exists before onCreate and before any timer task
	 * runs.
	 */
	Handler countDownHandler = new RemoveBindingHandler(this);

	/**
	 * Hides the get-code link while the countdown shows. The first tick runs at once, then one
	 * follows every 1000 ms.
	 */
	final void startCountDown() {
		getCodeText.setVisibility(View.GONE);
		countDownLayout.setVisibility(View.VISIBLE);

		countDownTimer = new Timer();
		countDownTimer.schedule(new RemoveBindingCountdownTask(this), 0, 1000);
	}

	/**
	 * Back cannot dismiss the dialog, so it ends only through the confirm or cancel listener.
	 */
	private void showUnbindConfirm() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("解绑后将不能提现,确定解绑吗？");
		builder.setCancelable(false);// 不能用Back键关闭
		builder.setTitle("温馨提示");
		builder.setPositiveButton("确定", new RemoveBindingRetryListener(this));
		builder.setNegativeButton("取消", new RemoveBindingDismissListener(this));
		builder.create().show();
	}

	/**
	 * Package-visible and not called within this class. It sends the same fields as the bind
	 * request except receiverAccountType, with customerId falling back to "100", and parses the
	 * reply as a plain BaseBeanRsp.
	 */
	final void submitUnbind() {
		String name = nameEdit.getText().toString();
		String account = accountEdit.getText().toString();
		String code = smsCodeEdit.getText().toString();

		String customerId = prefs.getString("customerId", "100");
		HashMap<String, Object> bodyInfo = new HashMap<String, Object>();
		HashMap<String, Object> actionMap = new HashMap<String, Object>();
		HashMap<String, Object> params = new HashMap<String, Object>();
		bodyInfo.put("imei", DeviceUtils.getImei(this));
		bodyInfo.put("customerId", customerId);
		bodyInfo.put("receiverName", name);
		bodyInfo.put("receiverAccount", account);
		bodyInfo.put("verifyCode", code);

		JSONObject jsonObject = new JSONObject(bodyInfo);
		String actionInfo = jsonObject.toString();
		actionMap.put("action_name", "removeBindAccount");
		actionMap.put("action_info", actionInfo);
		JSONObject json = new JSONObject(actionMap);
		String param = json.toString();
		params.put("param", param);

		LoadingDialogUtils.show(this);
		// 网络请求
		HttpUtils.request(this, "https://admin.example/companyopencustomer/u/v24/mobile", params, BaseBeanRsp.class,
				new RemoveBindingUnbindCallback(this),
				new RemoveBindingFailCallback(this));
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
		case R.id.bt_sure_bind:
			String name = nameEdit.getText().toString();
			account = accountEdit.getText().toString();
			String code = smsCodeEdit.getText().toString();
			// Validation runs name, account, code, with no agreement check. Passing all three only
			// opens the confirm dialog; it does not send anything.
			if (name.isEmpty()) {
				ToastUtils.show(this, "请输入收款人姓名", Toast.LENGTH_SHORT);
			} else if (account.isEmpty()) {
				ToastUtils.show(this, "请输入支付宝账号", Toast.LENGTH_SHORT);
			} else if (code.isEmpty()) {
				ToastUtils.show(this, "请输验证码", Toast.LENGTH_SHORT);
			} else {
				showUnbindConfirm();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the bind layout, so every view id looked up in initViews matches the bind
		// screen's.
		setContentView(R.layout.account_reflect_bind);
		this.initViews();
		this.initState();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page under the same name that onResume starts it with.
		MobclickAgent.onPageEnd("RemoveBindingActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RemoveBindingActivity");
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

/*
 * Phone login screen: the user enters an 11-character phone number, asks for an SMS or voice
 * verification code, and submits the phone, the code and an optional invite code. Each request
 * wraps its fields in a JSON action_info string inside a JSON object with an action_name. That
 * object is sent as the single param field through HttpUtils.post, together with success and error
 * callback objects. startCountDown drives CountdownTask and CountdownHandler through the shared
 * countDown and timer fields. routeAfterLogin and goBack pick the next screen from the result
 * extra that opened this one.
 */
package com.zalrolia.mobile.custormer.activity.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrolia.mobile.custormer.EKSAppliation;
import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.activity.order.ExchangeCouponsActivity;
import com.zalrolia.mobile.custormer.base.BaseActivity;
import com.zalrolia.mobile.custormer.bean.UserInfo;
import com.zalrolia.mobile.custormer.bean.VerifycodeInfo;
import com.zalrolia.mobile.custormer.utils.DeviceUtils;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONObject;

/*
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
	/**
	 * Sent as smsId in the voice code request.
	 */
	String smsId = "";
	/**
	 * Seconds left in the resend countdown. CountdownTask decrements it on the Timer thread, and
	 * CountdownHandler resets it to 60 once 0 arrives.
	 */
	int countDown=60;
	
	private RelativeLayout leftTitleLayout;
	TextView countDownView;
	private TextView titleView;
	private EditText inviteCodeEdit;
	EditText phoneEdit;
	ImageView clearPhoneButton;
	EditText codeEdit;
	TextView getCodeView;
	private TextView voiceGetView;
	LinearLayout voiceTipLayout;
	CheckBox agreementCheck;
	private TextView agreementView;
	Button loginButton;
	LinearLayout countDownLayout;
	
	/**
	 * Filled from the inputs on the get-code click and on login. requestVerifyCode reads phone, so
	 * that click must store it first.
	 */
	private String phone,code;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Only one Timer is kept: startCountDown replaces it and onDestroy cancels it.
	 */
	Timer timer;
	
	/**
	 * Built in a field initializer with no Looper argument, so it is bound to the looper of the
	 * thread that constructs the activity (the main thread). This lets ticks from the Timer thread
	 * update views.
	 */
	Handler countdownHandler = new CountdownHandler(this);
	
	/**
	 * 初始化用户界面
	 */
	private void initViews(){
		voiceTipLayout = (LinearLayout) findViewById(R.id.ll_yuyintishi);
		voiceGetView = (TextView)findViewById(R.id.tv_use_voice_get);
		
		leftTitleLayout = (RelativeLayout)findViewById(R.id.rl_leftt_itle);
		titleView = (TextView)findViewById(R.id.tv_middle_title);
		inviteCodeEdit = (EditText)findViewById(R.id.et_yaoqing_code);
		phoneEdit = (EditText)findViewById(R.id.et_login_number);
		clearPhoneButton = (ImageView)findViewById(R.id.iv_del_number);
		codeEdit = (EditText)findViewById(R.id.et_yzm);
		getCodeView = (TextView)findViewById(R.id.tv_get_yzm);
		
		
		agreementCheck = (CheckBox)findViewById(R.id.cb_agreement);
		agreementView = (TextView)findViewById(R.id.user_agreement);
		
		loginButton = (Button) findViewById(R.id.bt_login);
		
		countDownLayout = (LinearLayout) findViewById(R.id.ll_count_down);
		countDownView = (TextView)findViewById(R.id.tv_count_down);
		
		// The customer preferences file is opened here, so prefs stays null until onCreate has run
		// initViews.
		prefs=getSharedPreferences("customer", Context.MODE_PRIVATE);
	}
	
	/*
	 * 绑定监听器
	 */
	private void bindListeners(){
		// The activity, through BaseActivity, is the click listener for all these views, and
		// onClick dispatches by view id.
		voiceGetView.setOnClickListener(this);
		leftTitleLayout.setOnClickListener(this);
		clearPhoneButton.setOnClickListener(this);
		getCodeView.setOnClickListener(this);
		agreementCheck.setOnCheckedChangeListener(this);
		agreementView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		
		//手机号码的EditText监听器
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		
		//验证码的EditText监听器
		codeEdit.addTextChangedListener(new CodeTextWatcher(this));
	}
	
	/**
	 * 请求语音验证码
	 */
	final void requestVoiceCode(){
		// Shows the loading dialog itself, whereas on the SMS path onClick shows it before calling
		// requestVerifyCode.
		LoadingDialogUtils.show(this);
		Map<String,String> content = new HashMap<String,String>();
		Map<String,String> param = new HashMap<String,String>();
		Map<String,Object> requestParams = new HashMap<String,Object>();
		content.put("smsId", smsId);
		content.put("imei", DeviceUtils.getImei(this));
		// The inner JSON is serialized and nested as a string, so the server receives param =
		// {"action_name":"sendVoiceVerifyCode","action_info":"{\"smsId\":...,\"imei\":...}"}, with
		// action_info encoded twice.
		JSONObject json = new JSONObject(content);
		String jsonStr = json.toString();
		
		param.put("action_name", "sendVoiceVerifyCode");
		param.put("action_info", jsonStr);
		json = new JSONObject(param);
		jsonStr = json.toString();
		requestParams.put("param", jsonStr);
		
		// The response is parsed as VerifycodeInfo and handed to the voice success or error
		// callback.
		HttpUtils.post(this, "https://portal.courier.example/companyopencustomer/u/v24/mobile", requestParams, VerifycodeInfo.class
				,new VoiceCodeSuccessCallback(this), new VoiceCodeErrorCallback(this));
	}
	
	/*
	 * 登录请求
	 */
	private void login() {
		// Stores phone and code in the fields. The invite code is read fresh and is sent even when
		// empty.
		phone=phoneEdit.getText().toString();
		code=codeEdit.getText().toString();
		String inviteCode=inviteCodeEdit.getText().toString();
		
		Map<String,String> content = new HashMap<String,String>();
		Map<String,String> param = new HashMap<String,String>();
		Map<String, Object> requestParams = new HashMap<String, Object>();
		
		content.put("phone", phone);
		content.put("imei", DeviceUtils.getImei(this));
		content.put("verifyCode", code);
		
		content.put("inviteCode", inviteCode);
		
		// 以json拼接方式作为参数
		JSONObject json = new JSONObject(content);
		String jsonStr = json.toString();

		param.put("action_name", "customerLogin");
		param.put("action_info", jsonStr);

		json = new JSONObject(param);
		jsonStr = json.toString();

		requestParams.put("param", jsonStr);

		// The response is parsed as UserInfo; both callback objects receive this activity so they
		// can continue the flow.
		HttpUtils.post(this, "https://portal.courier.example/companyopencustomer/u/v24/mobile" ,requestParams, UserInfo.class
				,new LoginSuccessCallback(this),new LoginErrorCallback(this));
	}
	
	/*
	 * 登录成功之后的路由
	 */
	final void routeAfterLogin() {
		// Chooses the next screen from the result extra of the intent that opened login. Most
		// values restart MainActivity with a result extra, and some are renamed: myAccount becomes
		// LoginBack2myAccount and share becomes LoginBack2share. conpon opens
		// ExchangeCouponsActivity with login set to true, submit2login returns result code 10001
		// to the caller, and an unknown or missing value just finishes.
		Intent intent4Back= getIntent();
		if (intent4Back!= null) {
			String fromToLogin=intent4Back.getStringExtra("result");
			if ("conpon".equals(fromToLogin)) {
				Intent toConponIntent=new Intent(LoginActivity.this,ExchangeCouponsActivity.class);
				toConponIntent.putExtra("login", true) ;
				startActivity(toConponIntent);
				finish();
			}else if ("myOrderList".equals(fromToLogin)) {
				// Only for myOrderList that was reached from the home page is the application-wide
				// homeRequested flag raised before MainActivity is opened.
				if (getIntent().getBooleanExtra("isIndexToOrder", false)) {
					EKSAppliation.getInstance().homeRequested = true;
				}
				Intent mainIntent=new Intent(LoginActivity.this,MainActivity.class);
				mainIntent.putExtra("result","myOrderList");
				startActivity(mainIntent);
				finish();
			}else if ("commonAddress".equals(fromToLogin)) {
				Intent mainIntent=new Intent(LoginActivity.this,MainActivity.class);
				mainIntent.putExtra("result","commonAddress");
				startActivity(mainIntent);
				finish();
			}else if ("recipientToConmmon".equals(fromToLogin)) {
				Intent mainIntent=new Intent(LoginActivity.this,MainActivity.class);
				mainIntent.putExtra("result","recipientToConmmon");
				startActivity(mainIntent);
				finish();
			}else if ("sendToCommon".equals(fromToLogin)) {
				Intent mainIntent=new Intent(LoginActivity.this,MainActivity.class);
				mainIntent.putExtra("result","sendToCommon");
				startActivity(mainIntent);
				finish();
			}else if ("index".equals(fromToLogin)) {
				Intent mainIntent=new Intent(LoginActivity.this,MainActivity.class);
				mainIntent.putExtra("result","index");
				startActivity(mainIntent);
				finish();
			}
			
			else if ("send2recipient_send".equals(fromToLogin)) {
				Intent intent = new Intent(LoginActivity.this,MainActivity.class);
				// The quick-order flag is passed on unchanged and defaults to false when the extra
				// is absent.
				intent.putExtra("isQuickOrderIn",getIntent().getBooleanExtra("isQuickOrderIn", false));
				intent.putExtra("result", "send2recipient_send");
				startActivity(intent);
				finish();
			}
			else if ("send2recipient_recipient".equals(fromToLogin)) {
				Intent intent = new Intent(LoginActivity.this,MainActivity.class);
				intent.putExtra("result", "send2recipient_recipient");
				intent.putExtra("isQuickOrderIn",getIntent().getBooleanExtra("isQuickOrderIn", false));
				startActivity(intent);
				finish();
			}
			else if ("myAccount".equals(fromToLogin)) {
				Intent intent = new Intent(LoginActivity.this,MainActivity.class);
				intent.putExtra("result", "LoginBack2myAccount");
				startActivity(intent);
				finish();
			} else if ("share".equals(fromToLogin)) {
				Intent intent = new Intent(LoginActivity.this,MainActivity.class);
				intent.putExtra("result", "LoginBack2share");
				startActivity(intent);
				finish();
			} else if ("submit2login".equals(fromToLogin)) {
				Intent intent = new Intent();
				intent.putExtra("result", "submit2login");
				setResult(10001, intent);
				finish();
			}
			else {
				finish();
			}
			// Runs for every branch.
			overridePendingTransition(0, R.anim.out_to_up);
		}
	}
	
	/**
	 * 获取验证码
	 */
	private void requestVerifyCode() {
		// 封装参数
		Map<String, String> content = new HashMap<String, String>();
		Map<String, String> param = new HashMap<String, String>();
		Map<String, Object> requestParams = new HashMap<String, Object>();
		//业务请求类型：登录
		content.put("type", "login");
		// phone comes from the field that onClick stored, not from the input at this moment.
		content.put("phone", phone);
		content.put("imei", DeviceUtils.getImei(this));
		JSONObject json = new JSONObject(content);
		String jsonStr = json.toString();

		param.put("action_name", "getVerifyCode");
		param.put("action_info", jsonStr);

		json = new JSONObject(param);
		jsonStr = json.toString();
		
		requestParams.put("param", jsonStr);
		
		// Success and error go to the SMS callbacks; the caller has already shown the loading
		// dialog.
		HttpUtils.post(this, "https://portal.courier.example/companyopencustomer/u/v24/mobile", requestParams, VerifycodeInfo.class
				,new SmsCodeSuccessCallback(this), new SmsCodeErrorCallback(this));
	}
	
	/**
	 * 开启倒计时
	 */
	final void startCountDown() {
		// Hides the get-code link and shows the countdown area; CountdownHandler reverses both
		// when the count reaches 0.
		getCodeView.setVisibility(View.GONE);
		countDownLayout.setVisibility(View.VISIBLE);
		// A running countdown is stopped first, so only one timer ticks. The new one ticks at once
		// and then every 1000 ms on its own thread.
		if (timer != null)
			timer.cancel();
		timer = new Timer();
		timer.schedule(new CountdownTask(this), 0, 1000);
	}
	
	/**
	 * 返回
	 */
	private void goBack() {
		//从intent获取返回结果标记
		Intent intent4Back= getIntent();
		// With no intent or an unmatched result, control falls to the final branch, which calls
		// onBackPressed.
		String fromToLogin="";
		if (intent4Back!= null)
			fromToLogin=intent4Back.getStringExtra("result");
		//如果返回结果标记为“我的订单”，则回传对应标记
		if ("myOrderList".equals(fromToLogin)) {
			Intent intent = new Intent();
			intent.putExtra("result", "LoginBack2myOrderList");
			// Each backing-out branch returns result code 10001 with a tag distinct from the
			// success tags in routeAfterLogin. For example, myAccount yields LoginBack2myAccountNo
			// here but LoginBack2myAccount after login.
			setResult(10001, intent);
			finish();
		} else if ("commonAddress".equals(fromToLogin)) {//如果返回结果标记为“常用地址”，则回传对应标记
			Intent intent = new Intent();
			intent.putExtra("result", "LoginBack2commonAddress");
			setResult(10001, intent);
			finish();
		} else if ("myAccount".equals(fromToLogin)) {//如果返回结果标记为“我的账号”，则回传对应标记
			Intent intent = new Intent();
			intent.putExtra("result", "LoginBack2myAccountNo");
			setResult(10001, intent);
			finish();
		} else if ("share".equals(fromToLogin)) {//如果返回结果标记为“分享”，则回传对应标记
			Intent intent = new Intent();
			intent.putExtra("result", "LoginBack2ShareNo");
			setResult(10001, intent);
			finish();
		}else if ("LoginOverdue".equals(fromToLogin)) {//用于登录过期
			Intent mainIntent = new Intent(LoginActivity.this,MainActivity.class);
			startActivity(mainIntent);
			finish();
		} else {
			onBackPressed();
		}
		// Applied after every branch, including onBackPressed, to play the slide-up exit.
		overridePendingTransition(0, R.anim.out_to_up);
	}
	
	/**
	 * 弹出对话框
	 */
	protected void showVoiceDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		//设置提示内容   
		builder.setMessage("验证码将以免费电话的形式通知到您，请注意接听~");  
		//是否可以取消
		builder.setCancelable(false);
		//标题
		builder.setTitle("温馨提示");   
		builder.setPositiveButton("确认", new VoiceConfirmListener(this)); 
		builder.setNegativeButton("取消", new VoiceCancelListener(this));   
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	@Override
	public void onCheckedChanged(CompoundButton button, boolean check) {
		String phone=phoneEdit.getText().toString();
		String code = codeEdit.getText().toString();
		// Applies the text watchers' rule from the agreement side. Unchecking always disables
		// login, while checking enables it only when phone and code are both non-empty and
		// otherwise leaves the button as it was.
		if (check) {
			if (!phone.isEmpty() && !code.isEmpty()) {
				loginButton.setEnabled(true);
				loginButton.setClickable(true);
			}
		} else {
			loginButton.setEnabled(false);
		}
	}
	
	@Override
	public void onClick(View v) {
		// BaseActivity's click handling runs before this screen's own cases.
		super.onClick(v);
		switch(v.getId()){
		case R.id.rl_leftt_itle:
			goBack();
			break;
		case R.id.tv_get_yzm:
			phone=phoneEdit.getText().toString();
			// Only the length is checked, so any 11-character entry passes. A 10-character entry
			// shows the error toast and returns before any request or loading dialog.
			if (phone == null || phone.isEmpty() || phone.length() != 11) {
				ToastUtils.show(this, "手机号码输入有误，请重新填写",  Toast.LENGTH_SHORT);
				return ;
			}
			LoadingDialogUtils.show(this);
			requestVerifyCode();
			break;
		// Clearing the text also fires PhoneTextWatcher, which hides the clear icon and disables
		// login.
		case R.id.iv_del_number:
			phoneEdit.setText("");
			break;
		case R.id.tv_use_voice_get:
			showVoiceDialog();
			break;
		case R.id.user_agreement:
			// Opens the agreement without finishing this screen, so back returns here.
			Intent intent=new Intent(LoginActivity.this, UserUseHelpActivity.class);
			startActivity(intent);
			break;
		case R.id.bt_login:
			// The 11-character rule is enforced only here and in the get-code case; the button's
			// enable rule checks just that the fields are non-empty.
			if (phoneEdit.getText().toString().isEmpty() || phoneEdit.getText().toString().length() != 11) {
				ToastUtils.show(this, "请输入正确的手机号", Toast.LENGTH_SHORT);
				return ;
			}
			if (codeEdit.getText().toString().isEmpty()) {
				ToastUtils.show(this, "请输入验证码", Toast.LENGTH_SHORT);
			} else {
				LoadingDialogUtils.show(this);
				login();
			}

			break;
		default:break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 正在这里由底部弹出，动画
		overridePendingTransition(R.anim.in_from_down, R.anim.before_out_to_up);
		
		setContentView(R.layout.login);
		// initViews must come before bindListeners, which attaches listeners to the views it looks
		// up.
		initViews();
		bindListeners();
	}
	
	@Override
	protected void onDestroy() {
		// Cancelling stops the task from posting further ticks to the handler after the screen is
		// gone.
		if(timer!=null)
			timer.cancel();
		super.onDestroy();
	}
	
	/**
	 * 返回键处理函数
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled; repeats from a held key go to the default
		// handling. Returning true consumes the press so the system back does not also run.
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
		// Pairs the analytics page end with the onPageStart call in onResume.
		MobclickAgent.onPageEnd("LoginActivity");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("LoginActivity");
		MobclickAgent.onResume(this);
		if (!"LoginOverdue".equals(getIntent().getStringExtra("result"))) {	
		}
	}
}

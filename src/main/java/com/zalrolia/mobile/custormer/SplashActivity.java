/*
 * Launch screen that fetches init data from the server and, independently, schedules a move to the
 * next page. A new thread posts to initHandler, which runs loadInitData; InitInfoCallback handles
 * the response and writes it back through saveInitData. Two seconds after onCreate, pageHandler
 * opens GuidePageActivity when first_pref lacks notFirstIn, or MainActivity otherwise, without
 * waiting for the request. onDestroy cancels a page task still pending.
 */
package com.zalrolia.mobile.custormer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalrolia.mobile.custormer.activity.guide.GuidePageActivity;
import com.zalrolia.mobile.custormer.base.BaseActivity;
import com.zalrolia.mobile.custormer.bean.IninInfo;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
import com.zalrolia.mobile.custormer.utils.NetworkUtils2;
import com.zalrolia.mobile.custormer.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
	/**
	 * Set by loadInitData before the request is posted; InitInfoCallback reads the cached
	 * localInitData from it.
	 */
	SharedPreferences initPrefs;
	/**
	 * Starts as the application's shared IninInfo and is replaced by the server response in
	 * InitInfoCallback before saveInitData reads it.
	 */
	IninInfo initInfo;
	private boolean initialized = false;
	private boolean splashEnabled = true;
	private boolean navigated = false;
	private boolean destroyed = false;

	private Intent nextIntent;

	/**
	 * Created during construction on the main thread with no explicit Looper, so its messages are
	 * handled there.
	 */
	Handler initHandler = new InitHandler(this);
	private final Handler pageHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.updateOnlineConfig(this);
		initInfo = EKSAppliation.getInstance().getInitInfo();
		RelativeLayout rlRoot = (RelativeLayout) findViewById(R.id.rl_splash_root);

		startInitThread();
		// 判断是否第一次打开应用，跳转到引导页面
		SharedPreferences pref = getSharedPreferences("first_pref", MODE_PRIVATE);
		// Set on every launch through this screen; MainActivity.onCreate checks for updates when
		// it sees the flag and then clears it.
		markUpdated();
		if (pref.getBoolean("notFirstIn", false)) {
			// 不是第一次开启，跳转到首页
			scheduleMainPage();
		} else {
			// 是第一次开启，跳转到引导页面
			scheduleGuidePage();
		}
	}

	private void markUpdated() {
		SharedPreferences sp = getSharedPreferences("first_pref", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isUpdate", true);
		editor.commit();
	}

	/**
	 * Wraps the request twice: initVersion goes into the action_info JSON string, which is put
	 * with action_name into the param JSON string sent as a form field. initVersion is empty until
	 * a first successful save.
	 */
	final void loadInitData() {
		initPrefs = getSharedPreferences("initdata", MODE_PRIVATE);
		String initVersion = initPrefs.getString("initVersion", "");

		Map param_info = new HashMap();
		Map param = new HashMap();
		Map<String, Object> dataParam = new HashMap<String, Object>();
		param_info.put("initVersion", initVersion);
		String param_info_str = new JSONObject(param_info).toString();
		param.put("action_name", "customerMobileInit");
		param.put("action_info", param_info_str);
		dataParam.put("param", new JSONObject(param).toString());

		String url = "https://admin.courier.example/companyopencustomer/u/v24/mobile";
		HttpUtils.post(this, url, dataParam, IninInfo.class,
				new InitInfoCallback(this),
				new InitErrorCallback(this), null, new NetworkErrorCallback(
						this));
	}

	@Override
	protected void onResume() {
		super.onResume();
        MobclickAgent.onPageStart("SplashActivity"); //统计页面
        MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
        MobclickAgent.onPageEnd("SplashActivity");
        MobclickAgent.onPause(this);
	}

	/**
	 * The thread only posts a message, so the request itself starts on initHandler's thread.
	 */
	private void startInitThread() {
		new Thread(new InitRunnable(this)).start();
	}

	/**
	 * The four account limits come from the initInfo field, not from initData, so initInfo and its
	 * accountDefine must be set; all six values go out in one commit.
	 */
	public void saveInitData(String initData,String initVersion) {
		SharedPreferences initPrefs = getSharedPreferences("initdata", MODE_PRIVATE);
		SharedPreferences.Editor editor = initPrefs.edit();
		editor.putString("localInitData", initData);
		editor.putString("initVersion", initVersion);
		editor.putString("personApplyLimit", initInfo.accountDefine.personApplyLimit);
		editor.putString("personApplyNum", initInfo.accountDefine.personApplyNum);
		editor.putString("groupApplyLimit", initInfo.accountDefine.groupApplyLimit);
		editor.putString("groupApplyNum", initInfo.accountDefine.groupApplyNum);
		editor.commit();
	}

	/**
	 * 启动定时器，跳转到主页
	 * */
	private void scheduleMainPage() {
		// The 2000 ms delay keeps the splash visible for two seconds before the page opens.
		pageHandler.postDelayed(new OpenMainPageTask(this), 2000);
	}

	/**
	 * 启动定时器，跳转到引导页
	 * */
	private void scheduleGuidePage() {
		pageHandler.postDelayed(new OpenGuidePageTask(this), 2000);
	}

	/**
	 * 启动引导页
	 * */
	final void openGuidePage() {
		// A missing network only warns; the guide page opens anyway.
		if (!NetworkUtils2.isConnected(this)) {
			ToastUtils.show(this, "请检查网络", Toast.LENGTH_SHORT);
		}
		nextIntent = new Intent(this, GuidePageActivity.class);
		if (nextIntent != null) {
			startActivity(nextIntent);
			// Finishing removes the splash, so back from the next page does not return here.
			finish();
		}
	}

	/**
	 * 启动主页
	 * */
	final void openMainPage() {
		// A missing network only warns; the main page opens anyway.
		if (!NetworkUtils2.isConnected(this)) {
			ToastUtils.show(this, "请检查网络", Toast.LENGTH_SHORT);
		}
		nextIntent = new Intent(SplashActivity.this, MainActivity.class);
		if (nextIntent != null) {
			startActivity(nextIntent);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Leaving during the delay cancels the page that was still to open.
		pageHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}

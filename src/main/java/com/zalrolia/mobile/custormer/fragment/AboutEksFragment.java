/*
 * Drives the About screen. Once the layout is inflated, initData wires the views to one click
 * handler and opens the "customer" preferences. onClick then sends each tap to the sliding menu,
 * an update check, the help or agreement screens, or a confirm dialog for the service line or
 * logout. On every resume the screen shows the logout button only while the stored login flag is
 * set. It also compares a version code saved in "initdata" preferences with the installed one to
 * decide whether to show the update marker.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.activity.about.UsedAndHelpActivity;
import com.zalrolia.mobile.custormer.activity.login.UserUseHelpActivity;
import com.zalrolia.mobile.custormer.base.BaseFragment;
import com.zalrolia.mobile.custormer.utils.UpdateChecker;
import com.umeng.analytics.MobclickAgent;

public class AboutEksFragment extends BaseFragment implements OnClickListener {
	private RelativeLayout	leftTitleLayout;
	private LinearLayout	checkUpdateLayout;
	private LinearLayout	useHelpLayout;
	private LinearLayout	customerServiceLayout;
	Button					logoutButton;
	private TextView		versionCodeText;
	private TextView		versionNameText;
	private ImageView		updatePromptIcon;
	SharedPreferences		sharedPrefs;
	SharedPreferences.Editor	sharedPrefsEditor;
	private RelativeLayout	userAgreementLayout;

	/**
	 * Must run after createView, since every lookup goes through rootView; a missing id would
	 * surface as a NullPointerException at the setOnClickListener calls.
	 */
	private void initViews() {
		versionNameText = (TextView) rootView.findViewById(R.id.tv_version_name);
		
		userAgreementLayout = (RelativeLayout) rootView.findViewById(R.id.rl_yhxy);
		
		leftTitleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_leftt_itle);
		checkUpdateLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_check_new_version);
		useHelpLayout = (LinearLayout) rootView.findViewById(R.id.ll_use_help);
		customerServiceLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_customer_service_telephone);
		logoutButton = (Button) rootView.findViewById(R.id.bt_cancle_login);
		versionCodeText = (TextView) rootView.findViewById(R.id.tv_version_code);
		updatePromptIcon = (ImageView) rootView.findViewById(R.id.iv_prompt_update);

		userAgreementLayout.setOnClickListener(this);
		leftTitleLayout.setOnClickListener(this);
		checkUpdateLayout.setOnClickListener(this);
		useHelpLayout.setOnClickListener(this);
		customerServiceLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);

	}

	@Override
	public View createView(LayoutInflater inflater) {
		// Inflated without a parent, so no layout params come from a container.
		rootView = inflater.inflate(R.layout.about_eks, null);
		return rootView;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Views are bound before the preferences are opened; onResume later reads both sharedPrefs
		// and these views.
		this.initViews();
		sharedPrefs = context.getSharedPreferences("customer",
				Activity.MODE_PRIVATE);

	}

	@Override
	public void onClick(View v) {
		// A single listener serves all six clickable views, so a new clickable view needs both a
		// setOnClickListener call and a case here.
		int id = v.getId();
		switch (id) {
		// 点击左上角，切换侧滑菜单
		case R.id.rl_leftt_itle:
			slidingMenu.toggle();
			break;
		// 检查新版本
		case R.id.ll_check_new_version:
			checkNewVersion();
			break;
		// 使用帮助
		case R.id.ll_use_help:
			// The help screen and the user agreement both use request code 1004.
			startActivityForResult(new Intent(context, UsedAndHelpActivity.class),
					1004);
			break;
		// 拨打客服电话
		case R.id.ll_customer_service_telephone:
			showServicePhoneDialog();
			break;
		// 点击注销事件
		case R.id.bt_cancle_login:
			onLogoutClick();
			break;
		// 点击用户协议
		case R.id.rl_yhxy:
			Intent intent = new Intent(context, UserUseHelpActivity.class);
			// The extra "result" = "eksAbout" is what separates this launch from other launches of
			// the same agreement screen.
			intent.putExtra("result", "eksAbout");
			startActivityForResult(intent,1004);
			break;
		}
	}

	private void onLogoutClick() {
		showLogoutDialog();
	}

	private void showServicePhoneDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setMessage("4000-000-000");
		// Not cancelable, so the back key cannot dismiss it and only one of the two buttons closes
		// it.
		builder.setCancelable(false);
		builder.setTitle("客服热线");

		// The dial action itself lives in CallServiceListener, which receives this fragment.
		builder.setPositiveButton("拨打", new CallServiceListener(this));

		builder.setNegativeButton("取消", new AboutEksDismissListener(this));

		builder.create().show();// 显示对话框
	}

	protected void showLogoutDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setMessage("确定退出登录吗？");
		builder.setCancelable(false);
		builder.setTitle("提示");

		// Confirmation work is handed to LogoutClickListener; this method only builds and shows
		// the dialog.
		builder.setPositiveButton("确认", new LogoutClickListener(this));

		builder.setNegativeButton("取消", new AboutEksDialogListener(this));

		builder.create().show();// 显示对话框
	}

	private void checkNewVersion(){
		// Each tap builds a new UpdateChecker, and the result comes back through
		// AboutEksVersionCallback.
		new UpdateChecker(context, new AboutEksVersionCallback(this)).check();
	}


	/**
	 * Looks up this app's own package and returns "" if the lookup throws NameNotFoundException.
	 */
	private String getVersionName() {
		String versionName = "";
		PackageManager manager = context.getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
			versionName = info.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * Same lookup as getVersionName, but returns 0 on failure.
	 */
	private int getVersionCode() {
		int versionCode = 0;
		PackageManager manager = context.getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AboutEksFragment");
		// Depends on initData having already set sharedPrefs; with no stored flag the default
		// false hides the logout button.
		boolean isLogin = sharedPrefs.getBoolean("login_status", false);

		if (isLogin) {
			logoutButton.setVisibility(View.VISIBLE);
		}else {
			logoutButton.setVisibility(View.GONE);
		}
		SharedPreferences initDataPrefs = context.getSharedPreferences("initdata", Activity.MODE_PRIVATE);
		// The stored code is a String, and it defaults to the installed code, so a device that
		// never saved one shows no update marker. A stored value that is not an integer makes
		// parseInt throw NumberFormatException.
		int versionCodeLocal = Integer.parseInt(initDataPrefs.getString(
				"versionCode", String.valueOf(getVersionCode())));

		// Example: stored "25" against installed 24 shows the marker, while stored "24" hides it.
		// The two branches set the same texts and differ only in marker visibility.
		if (versionCodeLocal != getVersionCode()) {
			String versionName = initDataPrefs.getString("versionName",
					getVersionName());
			// The top label shows the saved versionName, falling back to the installed name,
			// whereas the label below always shows the installed name followed by 版.
			versionCodeText.setText("Android " + versionName);
			versionNameText.setText("Android " + getVersionName() + "版");
			updatePromptIcon.setVisibility(View.VISIBLE);
		}else {
			String versionName = initDataPrefs.getString("versionName",
					getVersionName());
			versionCodeText.setText("Android " + versionName);
			versionNameText.setText("Android " + getVersionName() + "版");
			updatePromptIcon.setVisibility(View.GONE);
		}
	}



	@Override
	public void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume so the analytics page interval closes when the
		// screen leaves the foreground.
		MobclickAgent.onPageEnd("AboutEksFragment");
	}

}

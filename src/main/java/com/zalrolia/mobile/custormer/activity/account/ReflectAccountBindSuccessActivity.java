/*
 * Shows the bound receiver name and account and links to the unbind screen. onResume first fills
 * both fields from the "customer" preferences when isBinding is true. It then overrides them with
 * the launching Intent's receiverAccount and receiverName extras, but only if both are present and
 * non-empty. A static instance field points at the live screen from onCreate until that screen's
 * onDestroy.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.base.BaseActivity;

/**
 * 绑定成功
 */
public class ReflectAccountBindSuccessActivity extends BaseActivity {

	private RelativeLayout leftTitleLayout;
	private TextView nameText;
	private TextView accountText;
	private TextView cancelBindText;

	private SharedPreferences prefs;

	/**
	 * Set in onCreate and cleared in onDestroy only while it still refers to that same object, so
	 * destroying an older screen does not wipe a newer one's reference.
	 */
	public static ReflectAccountBindSuccessActivity instance = null;

	private void initPrefs() {
		prefs = getSharedPreferences("customer", Context.MODE_PRIVATE);
	}

	private void initViews() {
		leftTitleLayout = (RelativeLayout) findViewById(R.id.rl_left_title);
		nameText = (TextView) findViewById(R.id.tv_alipay_name);
		accountText = (TextView) findViewById(R.id.tv_alipay_number);
		cancelBindText = (TextView) findViewById(R.id.tv_cancle_bind_account);

		leftTitleLayout.setOnClickListener(this);
		cancelBindText.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.rl_left_title:
			this.onBackPressed();
			break;
		case R.id.tv_cancle_bind_account:
			Intent intent = new Intent(this, RemoveBindingActivity.class);
			// REORDER_TO_FRONT brings an existing unbind screen forward instead of stacking a
			// second copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_bind_seccess);
		this.initViews();
		this.initPrefs();

		instance = this;// 保存环境
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Both sources run on every resume, and the Intent wins. Example: preferences hold one
		// binding while the Intent carries name "A" and account "B", so the screen shows A and B.
		// If only one extra is present, the preference values stay.
		boolean isBinding = prefs.getBoolean("isBinding", false);
		if (isBinding) {
			nameText.setText(prefs.getString("receiverName", ""));
			accountText.setText(prefs.getString("receiverAccount", ""));
		}
		Intent intent = getIntent();
		if (intent != null) {
			String account = intent.getStringExtra("receiverAccount");
			String name = intent.getStringExtra("receiverName");
			if (account != null && name != null && !account.isEmpty()
					&& !name.isEmpty()) {
				nameText.setText(name);
				accountText.setText(account);
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (instance == this)
			instance = null;
		super.onDestroy();
	}
}

/*
 * Builds the sliding side menu: a login header, a radio group of sections and an exit row. All
 * login checks read the login_status flag from the customer SharedPreferences, which onCreate
 * opens before createView binds any views. Checked changes in the radio group go to
 * MenuTabListener. onClick decides whether the menu closes: sections that need login leave the
 * menu open when the user is logged out, and header taps start LoginActivity instead. The static
 * indexToOrder flag is shared with other screens; OrderListFragment sets it, and
 * setQuickOrderChecked clears it.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.activity.login.LoginActivity;
import com.zalrolia.mobile.custormer.base.BaseFragment;
import com.zalrolia.mobile.custormer.utils.LogUtils;
import com.zalrolia.mobile.custormer.utils.loopj.image.SmartImageView;
import com.umeng.analytics.MobclickAgent;

public class MenuFragment extends BaseFragment implements View.OnClickListener {
	private View menuView;
	private RadioGroup sortGroup;
	private TextView numberText;
	private SmartImageView photoImage;
	private LinearLayout exitLayout;
	/**
	 * Public so that code outside this class can read the quick-order radio directly.
	 */
	public RadioButton quickOrderRadio;
	private RadioButton myOrderRadio;
	private RadioButton addressRadio;
	private RadioButton priceRadio;
	private RadioButton shareRadio;
	private RadioButton aboutRadio;
	private RadioButton myAccountRadio;
	boolean loginStatus = false;
	SharedPreferences preferences;
	/**
	 * Static, so every instance and every caller of setIndexToOrder share one value, and it
	 * survives the fragment being recreated.
	 */
	static Boolean indexToOrder = false;

	/**
	 * Forwards the switch only when the host is MainActivity. Under any other activity the call
	 * does nothing.
	 */
	void switchFragment(Fragment fragment) {
		if (getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).switchFragment(fragment);
		}
	}

	// 查找组件
	private void bindViews() {
		numberText = (TextView) menuView.findViewById(R.id.tv_default_number);
		photoImage = (SmartImageView) menuView
				.findViewById(R.id.siv_dfault_photo);

		sortGroup = (RadioGroup) menuView.findViewById(R.id.rg_eks_sort);
		quickOrderRadio = (RadioButton) menuView
				.findViewById(R.id.rb_quick_order);
		myOrderRadio = (RadioButton) menuView.findViewById(R.id.rb_my_order);
		priceRadio = (RadioButton) menuView.findViewById(R.id.rb_eks_price);
		addressRadio = (RadioButton) menuView
				.findViewById(R.id.rb_address_manage);
		shareRadio = (RadioButton) menuView.findViewById(R.id.rb_share);
		aboutRadio = (RadioButton) menuView.findViewById(R.id.rb_about);
		myAccountRadio = (RadioButton) menuView
				.findViewById(R.id.rb_my_acccount);

		numberText.setOnClickListener(this);
		photoImage.setOnClickListener(this);
		exitLayout = (LinearLayout) menuView
				.findViewById(R.id.ll_left_menu_exit);
		exitLayout.setOnClickListener(this);

		quickOrderRadio.setOnClickListener(this);
		myOrderRadio.setOnClickListener(this);
		priceRadio.setOnClickListener(this);
		addressRadio.setOnClickListener(this);
		shareRadio.setOnClickListener(this);
		aboutRadio.setOnClickListener(this);
		myAccountRadio.setOnClickListener(this);

		// Clicks and checked changes are separate channels: onClick only handles login gating and
		// closing the menu, while MenuTabListener reacts when the checked radio changes.
		sortGroup.setOnCheckedChangeListener(new MenuTabListener(MenuFragment.this));
	}

	public static void setIndexToOrder(boolean value) {
		indexToOrder = value;
	}

	@Override
	public View createView(LayoutInflater inflater) {
		menuView = inflater.inflate(R.layout.menu_left, null);
		bindViews();
		return menuView;
	}

	/**
	 * Sets the same prompt text that onResume shows when the stored login flag is false.
	 */
	public void showLoginHint() {
		numberText.setText("点击登录");
	}

	@Override
	public void initData(Bundle bundle) {

	}

	public void setQuickOrderChecked(boolean wantChecked) {
		// An already checked radio fires no change, so nothing would consume indexToOrder.
		if (quickOrderRadio.isChecked())
			indexToOrder = false;
		// If the radio was already checked, the flag is cleared whether wantChecked is true or
		// false.
		quickOrderRadio.setChecked(wantChecked);
	}

	public void setMyOrderChecked(boolean wantChecked) {
		myOrderRadio.setChecked(wantChecked);
	}

	public void setAddressChecked(boolean wantChecked) {
		addressRadio.setChecked(wantChecked);
	}

	public void setMyAccountChecked(boolean wantChecked) {
		myAccountRadio.setChecked(wantChecked);
	}

	public void setShareChecked(boolean wantChecked) {
		shareRadio.setChecked(wantChecked);
	}

	public void setAboutChecked(boolean wantChecked) {
		aboutRadio.setChecked(wantChecked);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LogUtils.log(MenuFragment.class, "onActivityCreated_login_status-->"
				+ loginStatus);
	}

	@Override
	public void onClick(View v) {
		// 快速下单、价格和关于无需登录，其余菜单项需要登录后才关闭菜单
		switch (v.getId()) {
		case R.id.tv_default_number:
		case R.id.siv_dfault_photo:
			// The flag is read again on every tap, because login can happen in another activity
			// while this fragment stays alive.
			loginStatus = preferences.getBoolean("login_status", false);
			if (!loginStatus) {
				Intent intent = new Intent(context, LoginActivity.class);
				intent.putExtra("result", "index");
				// Request code 1012 and the result extra of index identify this launch when the
				// result comes back to the fragment.
				startActivityForResult(intent, 1012);
			}
			// Header taps return early, so they never close the menu, whether or not the user is
			// logged in.
			return;
		case R.id.rb_quick_order:
			// Quick order, price and about break straight to the close-menu step without any login
			// check.
			break;
		case R.id.rb_my_order:
			loginStatus = preferences.getBoolean("login_status", false);
			if (!loginStatus) {
				// When logged out, the method returns before the close step, so the menu stays
				// open.
				return;
			}
			break;
		case R.id.rb_eks_price:
			break;
		case R.id.rb_address_manage:
			loginStatus = preferences.getBoolean("login_status", false);
			if (!loginStatus) {
				return;
			}
			break;
		case R.id.rb_share:
			loginStatus = preferences.getBoolean("login_status", false);
			if (!loginStatus) {
				return;
			}
			break;
		case R.id.rb_about:
			break;
		case R.id.rb_my_acccount:
			loginStatus = preferences.getBoolean("login_status", false);
			if (!loginStatus) {
				return;
			}
			break;
		case R.id.ll_left_menu_exit:
			if (getActivity() instanceof MainActivity) {
				Dialog dialog = ((MainActivity) getActivity())
						.createExitDialog(1);
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			}
			// The exit row returns early, so the menu stays where it is behind the dialog.
			return;
		default:
			// Any other view id leaves the menu untouched.
			return;
		}

		// Reached only through a break above. showContent(true) closes the menu with an animation,
		// and the isMenuShowing check skips it when the menu is already closed.
		if (slidingMenu.isMenuShowing()) {
			slidingMenu.showContent(true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opened in onCreate, which runs before createView, so onClick and onResume can always use
		// it.
		preferences = context.getSharedPreferences("customer", Context.MODE_PRIVATE);
		LogUtils.log(MenuFragment.class, "onCreate_login_status-->" + loginStatus);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MenuFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MenuFragment");
		LogUtils.log(MenuFragment.class, "onResume---login_status-->"
				+ loginStatus);
		// Reloaded on every resume so the header reflects a login done elsewhere. A logged-in user
		// sees the stored LoginNumber, or an empty text if that key is missing.
		loginStatus = preferences.getBoolean("login_status", false);
		if (loginStatus) {
			String loginNumber = preferences.getString("LoginNumber", "");
			numberText.setText(loginNumber);
		} else {
			numberText.setText("点击登录");
		}
	}

}

/*
 * Shows the customer's account screen with wallet, coupon and cash-on-delivery entries, and asks
 * the server for the purse data on every resume. initData binds the views and opens the customer
 * preferences, and requestPurse depends on both. requestPurse wraps the customer id in a nested
 * JSON request and hands MyAccountInfoCallback and MyAccountErrorCallback to HttpUtils.request,
 * with this fragment passed to each. The package-visible fields hold balances and views for use
 * outside this class. Each entry row opens its own activity with request code 1002, passing along
 * the balance and status values currently held here.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.activity.account.MyAccountCollectingActivity;
import com.zalrolia.mobile.custormer.activity.account.MyAccountYuEActivity;
import com.zalrolia.mobile.custormer.activity.order.ExchangeCouponsActivity;
import com.zalrolia.mobile.custormer.base.BaseFragment;
import com.zalrolia.mobile.custormer.bean.MyAccountInfo;
import com.zalrolia.mobile.custormer.utils.EksStringUtils;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.NetworkUtils2;
import com.zalrolia.mobile.custormer.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyAccountFragment extends BaseFragment implements View.OnClickListener {
	private RelativeLayout titleLayout;
	TextView purseText;
	private LinearLayout accountLayout, couponLayout;
	TextView couponText;
	LinearLayout codLayout;
	TextView codText;
	View codDivider;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	private String purseBalance = "0.00";
	/**
	 * Both balances start as 0.00, and those are the values the click handlers forward until
	 * something replaces them.
	 */
	String customerBalance = "0.00";
	String collectBalance = "0.00";
	String couponCount = "";
	/**
	 * Created eagerly, so a tap that comes before any response still reads its default fields
	 * instead of failing on null.
	 */
	MyAccountInfo accountInfo = new MyAccountInfo();

	private void initViews() {
		titleLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_leftt_itle);
		accountLayout = (LinearLayout) rootView.findViewById(R.id.ll_my_account);
		couponLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_coupon_select);
		purseText = (TextView) rootView
				.findViewById(R.id.tv_pay_purse_number);
		couponText = (TextView) rootView.findViewById(R.id.tv_coupon_number);
		codLayout = (LinearLayout) rootView.findViewById(R.id.ll_cod_money);
		codText = (TextView) rootView.findViewById(R.id.tv_cod_money);
		codDivider = rootView.findViewById(R.id.view_cod_money);
		titleLayout.setOnClickListener(this);
		accountLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		codLayout.setOnClickListener(this);
	}

	private void requestPurse() {
		// With no stored id the request is sent for customer 100.
		String customerId = preferences.getString("customerId", "100");
		Map<String, String> actionMap = new HashMap<String, String>();
		Map<String, String> infoMap = new HashMap<String, String>();
		Map<String, Object> params = new HashMap<String, Object>();
		infoMap.put("customerId", customerId);
		// action_info holds a JSON string, not a nested object. For the default id the param is a
		// JSON object whose action_name is getCustomerPurse and whose action_info is the text
		// {"customerId":"100"}. The key order is not fixed, because the maps are HashMaps.
		actionMap.put("action_info", new JSONObject(infoMap).toString());
		actionMap.put("action_name", "getCustomerPurse");
		params.put("param", new JSONObject(actionMap).toString());
		// The loading dialog appears before the request is queued, so it is already showing when
		// either callback runs.
		LoadingDialogUtils.show(context);
		// The response is parsed into MyAccountInfo. The success and error callbacks each receive
		// this fragment.
		HttpUtils.request(context, "https://admin.courier.example/companyopencustomer/u/v24/mobile", params,
				MyAccountInfo.class,
				new MyAccountInfoCallback(MyAccountFragment.this),
				new MyAccountErrorCallback(MyAccountFragment.this));
	}

	@Override
	public View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.my_account, null);
		return rootView;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		initViews();
		preferences = context.getSharedPreferences("customer", Context.MODE_PRIVATE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_leftt_itle:
			slidingMenu.toggle();
			break;
		case R.id.ll_my_account:
			Intent balanceIntent = new Intent(context, MyAccountYuEActivity.class);
			balanceIntent.putExtra("customerBalance", customerBalance);
			// accountApplyStatus comes from whatever accountInfo currently holds, which is its
			// default state before any response.
			balanceIntent.putExtra("accountApplyStatus", accountInfo.accountApplyStatus);
			startActivityForResult(balanceIntent, 1002);
			break;
		case R.id.ll_cod_money:
			Intent collectIntent = new Intent(context,
					MyAccountCollectingActivity.class);
			// The extra is only added when the balance is non-empty, so the collecting screen can
			// find no collectBalance extra at all.
			if(!EksStringUtils.isEmpty(collectBalance)){
				collectIntent.putExtra("collectBalance", collectBalance);
			}
			collectIntent.putExtra("collectApplyStatus", accountInfo.collectApplyStatus);
			collectIntent.putExtra("accountOutMes", accountInfo.accountOutMes);
			startActivityForResult(collectIntent, 1002);
			break;
		case R.id.ll_coupon_select:
			Intent couponIntent = new Intent(context, ExchangeCouponsActivity.class);
			couponIntent.putExtra("incode", "myAccount");
			// incode myAccount tells ExchangeCouponsActivity that it was opened from this screen.
			// All three entries share request code 1002.
			startActivityForResult(couponIntent, 1002);
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyAccountFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyAccountFragment");
		// Offline, only a toast is shown and no request is made, so the views keep whatever they
		// showed before.
		if (!NetworkUtils2.isConnected(context)) {
			ToastUtils.show(context, "请检查网络链接",
					Toast.LENGTH_SHORT);
		} else {
			requestPurse();
		}

	}
}

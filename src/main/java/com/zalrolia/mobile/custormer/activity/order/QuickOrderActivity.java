/*
 * Quick-order screen built on the application-wide order from EKSAppliation: onCreate fills the
 * weight labels and may copy a chosen recipient in, and every onResume redraws the recipient and
 * starts a new driving-route search. The distance field stays -1 until a route result sets it.
 * While it is -1, the calculate button only retries the route search; otherwise it posts
 * getOrderPrice. applyPriceInfo must run after reservedPriceInfo is set; it copies the price,
 * coupon data and distance into the shared order and opens SubmitOrderActivity.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.zalrolia.mobile.custormer.EKSAppliation;
import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.activity.login.LoginActivity;
import com.zalrolia.mobile.custormer.base.BaseActivity;
import com.zalrolia.mobile.custormer.bean.AddressToHistoryInfo;
import com.zalrolia.mobile.custormer.bean.OrderParmInfo;
import com.zalrolia.mobile.custormer.bean.OrderReserverdPriceInfo;
import com.zalrolia.mobile.custormer.utils.DeviceUtils;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 快速下单
 * The recipient comes from the common addresses (opened with result "recipientToConmmon"), the
 * weight from a picker dialog. The price is asked for the driving distance from the sender of the
 * shared order, then the submit screen opens.
 */
public class QuickOrderActivity extends BaseActivity {
	private RelativeLayout titleLayout;
	private RelativeLayout commonAddressLayout;
	private LinearLayout weightLayout;
	private Button calculateButton;
	private TextView recipientNameText, recipientPhoneText, recipientAddressText;
	TextView weightText;
	NumberPicker weightPicker;
	/**
	 * Labels "1公斤" to "10公斤", filled once in onCreate; the picker shows them and its value is an
	 * index into this list.
	 */
	List<String> weightList = new ArrayList<String>();
	/**
	 * -1 means no route distance yet; requestOrderPrice sends this value as addressDistance.
	 */
	int distance = -1;
	/**
	 * Read by applyPriceInfo without checks, so it and its defaultCouponInfo must be non-null by
	 * then.
	 */
	OrderReserverdPriceInfo reservedPriceInfo;
	/**
	 * The same object RoutePlanningActivity gets from EKSAppliation, so fields written here are
	 * what that screen compares against.
	 */
	private OrderParmInfo orderParmInfo;
	/**
	 * The "customer" preferences, read for login_status and customerId.
	 */
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quick_order);
		bindViews();
		orderParmInfo = EKSAppliation.getInstance().getOrderParmInfo();
		preferences = getSharedPreferences("customer", Context.MODE_PRIVATE);
		// 重量 1-10公斤
		for (int i = 1; i <= 10; i++) {
			weightList.add(i + "公斤");
		}
		// 从常用地址选择收件人后返回
		if ("recipientToConmmon".equals(getIntent().getStringExtra("result"))) {
			// Copies only the five recipient fields; sender and weight already in the shared order
			// stay as they were.
			AddressToHistoryInfo historyInfo = EKSAppliation.getInstance()
					.getAddressHistoryInfo();
			orderParmInfo.recipientName = historyInfo.recipientName;
			orderParmInfo.recipientPhone = historyInfo.recipientPhone;
			orderParmInfo.receiveAddressMain = historyInfo.receiveAddressMain;
			orderParmInfo.receiveAddressDetail = historyInfo.receiveAddressDetail;
			orderParmInfo.recipientLocation = historyInfo.recipientLocation;
		}
		// Shows the weight already stored in the order, e.g. itemsWeight "3" shows "3公斤".
		weightText.setText(orderParmInfo.itemsWeight + "公斤");
	}

	/**
	 * 取得所有须要操作的对象
	 */
	private void bindViews() {
		titleLayout = (RelativeLayout) findViewById(R.id.rl_leftt_itle);
		commonAddressLayout = (RelativeLayout) findViewById(R.id.rl_to_commom_address);
		recipientNameText = (TextView) findViewById(R.id.tv_recipient_person_name);
		recipientPhoneText = (TextView) findViewById(R.id.tv_recipient_person_number);
		recipientAddressText = (TextView) findViewById(R.id.tv_recipient_address);
		weightLayout = (LinearLayout) findViewById(R.id.ll_et_items_kg_recipient);
		weightText = (TextView) findViewById(R.id.tv_items_kg_recipient);
		calculateButton = (Button) findViewById(R.id.bt_recipient_calculate);
		// This activity handles every click itself through the switch in onClick, as BaseActivity
		// is a View.OnClickListener.
		titleLayout.setOnClickListener(this);
		commonAddressLayout.setOnClickListener(this);
		weightLayout.setOnClickListener(this);
		calculateButton.setOnClickListener(this);
	}

	/**
	 * 显示重量选择框
	 */
	private void showWeightPicker() {
		// A new picker on each call, kept in the field so the listeners given this activity can
		// reach it.
		weightPicker = new NumberPicker(this);
		weightPicker.setMinValue(0);
		// Each picker value is an index into weightList.
		weightPicker.setMaxValue(weightList.size() - 1);
		weightPicker.setDisplayedValues(weightList.toArray(new String[weightList.size()]));
		// Preselects the label now shown, e.g. "3公斤" is index 2; a label not in weightList gives
		// -1, so Math.max falls back to index 0, "1公斤".
		weightPicker.setValue(Math.max(0, weightList.indexOf(weightText.getText().toString())));
		weightPicker.setOnValueChangedListener(new WeightPickerChangeListener(this));
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("请选择物品重量")
				.setView(weightPicker)
				.setPositiveButton("确定", new WeightPickerConfirmListener(this))
				.setNegativeButton("取消", new QuickOrderDialogDismissListener(this))
				.create();
		dialog.show();
	}

	/**
	 * 根据寄、收件人地址规划路线,以获取距离
	 */
	private void planRoute() {
		// Null when either location is empty; then no search starts and distance keeps its current
		// value.
		DrivingRoutePlanOption option = RoutePlanningActivity.routeOption(orderParmInfo);
		if (option == null) {
			return;
		}
		// A new search object per call, its result handed to QuickOrderRoutePlanListener with this
		// activity.
		RoutePlanSearch search = RoutePlanSearch.newInstance();
		search.setOnGetRoutePlanResultListener(new QuickOrderRoutePlanListener(this));
		search.drivingSearch(option);
	}

	/**
	 * 请求订单价格
	 */
	private void requestOrderPrice() {
		LoadingDialogUtils.show(this);
		Map<String, Object> actionInfoMap = new HashMap<String, Object>();
		Map<String, Object> actionNameMap = new HashMap<String, Object>();
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// customerId is sent only when logged in; otherwise action_info holds just distance,
		// weight and imei.
		if (preferences.getBoolean("login_status", false))
			actionInfoMap.put("customerId", preferences.getString("customerId", ""));
		actionInfoMap.put("addressDistance", distance);
		actionInfoMap.put("itemWeight", orderParmInfo.itemsWeight);
		actionInfoMap.put("imei", DeviceUtils.getImei(this));
		actionNameMap.put("action_name", "getOrderPrice");
		// The request is nested JSON: action_info is itself a JSON string inside the object sent
		// as the form field param.
		actionNameMap.put("action_info", new JSONObject(actionInfoMap).toString());
		paramMap.put("param", new JSONObject(actionNameMap).toString());
		// HttpUtils closes the loading dialog opened above only on a network failure; on any
		// server answer closing it is left to the two callbacks.
		HttpUtils.post(this, "https://api.example/companyopencustomer/u/v24/mobile", paramMap,
				OrderReserverdPriceInfo.class, new ReservedPriceSuccessCallback(this),
				new ReservedPriceErrorCallback(this));
	}

	/**
	 * 获取到订单价格后向全局的实体类赋值,进入提交订单界面
	 */
	final void applyPriceInfo() {
		// A missing or unparsable orderMoney leaves 0, so orderMoney becomes "0.0"; "12" becomes
		// "12.0" and "12.5" stays "12.5".
		float price = 0f;
		try {
			price = Float.parseFloat(reservedPriceInfo.orderMoney);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stores the distance this price was asked for, which RoutePlanningActivity.goBack
		// compares with its own route distance.
		orderParmInfo.distance = distance;
		orderParmInfo.kilometerNumber = reservedPriceInfo.kilometer;
		orderParmInfo.orderMoney = price + "";
		orderParmInfo.couponNum = reservedPriceInfo.couponNum;
		orderParmInfo.isFirstOrder = reservedPriceInfo.isFirstOrder;
		orderParmInfo.counponPrice = reservedPriceInfo.defaultCouponInfo.couponMoney;
		orderParmInfo.couponType = reservedPriceInfo.defaultCouponInfo.couponType;
		orderParmInfo.endDate = reservedPriceInfo.defaultCouponInfo.endDate;
		orderParmInfo.couponName = reservedPriceInfo.defaultCouponInfo.couponName;
		orderParmInfo.couponCodeId = reservedPriceInfo.defaultCouponInfo.couponCodeId;
		orderParmInfo.bindCodeId = reservedPriceInfo.defaultCouponInfo.bindCodeId;
		orderParmInfo.couponFactMoney = reservedPriceInfo.defaultCouponInfo.orderCouponMoney;
		orderParmInfo.serviceMoney = reservedPriceInfo.defaultCouponInfo.orderServiceMoney;
		orderParmInfo.showOutRemind = reservedPriceInfo.defaultCouponInfo.showOutRemind;

		Intent intent = new Intent(this, SubmitOrderActivity.class);
		intent.putExtra("isAssignValue", true);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_leftt_itle:
			finish();
			break;
		case R.id.rl_to_commom_address:
			// 选择常用地址作为收件人,未登录先登录
			Intent intent;
			// Logged in opens MainActivity, otherwise LoginActivity; both get the result value
			// that onCreate checks for.
			if (preferences.getBoolean("login_status", false)) {
				intent = new Intent(this, MainActivity.class);
			} else {
				intent = new Intent(this, LoginActivity.class);
			}
			intent.putExtra("result", "recipientToConmmon");
			startActivity(intent);
			break;
		case R.id.ll_et_items_kg_recipient:
			showWeightPicker();
			break;
		case R.id.bt_recipient_calculate:
			// Strips the unit, e.g. "3公斤" becomes "3"; it is stored before the checks, so it is
			// kept even when a check fails.
			orderParmInfo.itemsWeight = weightText.getText().toString().replace("公斤", "");
			// Checks run in order sender, recipient, distance; only the first failing one shows a
			// message.
			if (orderParmInfo.senderName.isEmpty() || orderParmInfo.senderPhone.isEmpty()
					|| orderParmInfo.sendAddressMain.isEmpty()) {
				ToastUtils.show(this, "请输入寄件人信息", Toast.LENGTH_SHORT);
			} else if (orderParmInfo.recipientName.isEmpty()
					|| orderParmInfo.recipientPhone.isEmpty()
					|| orderParmInfo.receiveAddressMain.isEmpty()) {
				ToastUtils.show(this, "请输入收件人信息", Toast.LENGTH_SHORT);
			} else if (distance == -1) {
				ToastUtils.show(this, "没有获取到距离,请检查当前网络", Toast.LENGTH_SHORT);
				// Only retries the route; the user must tap calculate again once a distance is
				// known.
				planRoute();
			} else {
				requestOrderPrice();
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("QuickOrderActivity");
		MobclickAgent.onResume(this);
		// Redraws the recipient on every resume, since another screen may have changed the shared
		// order meanwhile.
		recipientNameText.setText(orderParmInfo.recipientName);
		recipientPhoneText.setText(orderParmInfo.recipientPhone);
		recipientAddressText.setText(orderParmInfo.receiveAddressMain
				+ orderParmInfo.receiveAddressDetail);
		// A fresh route search on every resume, so distance follows the current sender and
		// recipient.
		planRoute();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("QuickOrderActivity");
		MobclickAgent.onPause(this);
	}
}

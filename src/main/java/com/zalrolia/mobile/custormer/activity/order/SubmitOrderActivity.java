/*
 * Shows a delivery order kept in an application-wide order parameter object, lets the user edit
 * its item, collection and note fields, and submits it to the order service. onCreate binds the
 * views and loads the shared object and preferences, and each onResume redraws the screen from
 * that object. A price request runs when the user comes back from login, or when the application's
 * fromQuickOrder flag is set; its response is copied into the object by applyPriceInfo, which
 * redraws the screen. Submitting checks the inputs and the login state, then posts a nested JSON
 * request. Leaving through the title bar or the back key writes the inputs back to the object and
 * returns result code 10001.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrolia.mobile.custormer.EKSAppliation;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.activity.login.LoginActivity;
import com.zalrolia.mobile.custormer.base.BaseActivity;
import com.zalrolia.mobile.custormer.bean.OrderParmInfo;
import com.zalrolia.mobile.custormer.bean.OrderReserverdPriceInfo;
import com.zalrolia.mobile.custormer.bean.SubmitOrderInfo;
import com.zalrolia.mobile.custormer.utils.DeviceUtils;
import com.zalrolia.mobile.custormer.utils.EksStringUtils;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.NetworkUtils2;
import com.zalrolia.mobile.custormer.utils.ToastUtils;
import com.zalrolia.mobile.custormer.view.DateTimePickerDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class SubmitOrderActivity extends BaseActivity {
	private RelativeLayout titleLayout;
	private RelativeLayout distanceMapLayout;
	private LinearLayout couponSelectLayout, payStyleLayout, noteInfoLayout;
	Button submitButton;
	/**
	 * Login state as of the last coupon-selector click; it is refreshed only there, and other
	 * paths read the preference directly.
	 */
	private boolean isLoggedIn;

	private TextView recipientNoteText;

	private ImageView firstOrderImage;

	private LinearLayout appointmentLayout, appointmentTimeLayout,
			getItemTimeLayout, receiveTimeLayout;
	private ImageView addAppointmentImage;
	private TextView getItemTimeText, outRemindPriceText, itemNameText;

	private LinearLayout collectionMoneyLayout;

	EditText infoEdit, collectionMoneyEdit;
	SubmitOrderInfo submitOrderInfo;
	OrderReserverdPriceInfo priceInfo;

	TextView pickupTimeText;

	private TextView distanceText, itemsWeightText, priceText,
			couponMoneyText, senderNameText, senderPhoneText,
			senderAddressText, recipientNameText, recipientPhoneText,
			recipientAddressText, itemsNameText, payStyleText, couponText;
	private View dividerLine;

	OrderParmInfo orderParmInfo;
	private SharedPreferences preferences;
	private String placeholderText1 = "";
	private String placeholderText2 = "";
	private String placeholderText3 = "";
	private String placeholderText4 = "";
	private String placeholderText5 = "";
	private String placeholderText6 = "";
	private String placeholderText7 = "";
	private String placeholderText8 = "";
	private int pendingCode = 0;
	private String pendingNote = "";
	/**
	 * Whether the appointment time section is expanded; each click on the appointment row flips it
	 * and swaps the arrow image.
	 */
	private boolean appointmentExpanded = false;
	Handler timeHandler = new TimeHandler(this);
	/**
	 * Set by onActivityResult when the login screen returns from a submit attempt; onResume reads
	 * it to request the price again, then clears it.
	 */
	private boolean returnedFromLogin = false;
	Handler payHandler = new PriceHandler(this);

	 /**
	  * Default upper limit shown in the collection-amount hint; refreshOrderView replaces it from
	  * preferences when the user is logged in.
	  */
	 String collectionMoneyMax = "2000";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views must be bound and the shared order object loaded here, because onResume calls
		// refreshOrderView right after and uses both.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_submit_order_money);
		// 取得对象
		bindViews();
		// 读取数据
		loadOrderState();
	}

	/**
	 * 载入基础状态与引用
	 */
	private void loadOrderState() {
		// 以载入所有参数对像
		orderParmInfo = EKSAppliation.getInstance().getOrderParmInfo();
		// Private "customer" preferences; this class reads login_status, customerId,
		// isEnableCollect and collectionMoneyMax from them.
		preferences = getSharedPreferences("customer", Context.MODE_PRIVATE);
	}

	/**
	 * 显示日期+时间选择器
	 */
	void showDateTimePicker(long selectedMillis) {
		// The picker starts at the given time in milliseconds, and DateTimeSetListener receives
		// the chosen value.
		DateTimePickerDialog dialog = new DateTimePickerDialog(this,
				selectedMillis);
		dialog.setOnDateTimeSetListener(new DateTimeSetListener(this));
		dialog.show();
	}

	// 启动子线程
	void startBackgroundTask(String orderInfo) {

		// Each call starts a new thread, so the runnable's work stays off the UI thread.
		new Thread(new PayRunnable(this, orderInfo)).start();
	}

	/**
	 * 取得所有须要操作的对象
	 */
	private void bindViews() {
		distanceMapLayout = (RelativeLayout) findViewById(R.id.rl_distance_map);
		titleLayout = (RelativeLayout) findViewById(R.id.rl_leftt_itle);
		distanceText = (TextView) findViewById(R.id.tv_distance);
		itemsWeightText = (TextView) findViewById(R.id.tv_items_weight);
		priceText = (TextView) findViewById(R.id.tv_price);
		couponMoneyText = (TextView) findViewById(R.id.tv_already_counpons_money);
		senderNameText = (TextView) findViewById(R.id.tv_send_person_name);
		senderPhoneText = (TextView) findViewById(R.id.tv_send_person_number);
		senderAddressText = (TextView) findViewById(R.id.tv_send_address);
		recipientNameText = (TextView) findViewById(R.id.tv_recipient_person_name);
		recipientPhoneText = (TextView) findViewById(R.id.tv_recipient_person_number);
		recipientAddressText = (TextView) findViewById(R.id.tv_recipient_address);
		itemsNameText = (TextView) findViewById(R.id.tv_items_name);
		payStyleLayout = (LinearLayout) findViewById(R.id.ll_pay_style);
		payStyleText = (TextView) findViewById(R.id.tv_pay_style);
		couponSelectLayout = (LinearLayout) findViewById(R.id.ll_coupon_select);
		couponText = (TextView) findViewById(R.id.tv_coupon_context);
		submitButton = (Button) findViewById(R.id.bt_add_new_address);
		noteInfoLayout = (LinearLayout) findViewById(R.id.ll_note_info);
		recipientNoteText = (TextView) findViewById(R.id.tv_recipient_add_note);
		firstOrderImage = (ImageView) findViewById(R.id.iv_first_order);
		appointmentLayout = (LinearLayout) findViewById(R.id.ll_yuyue);
		appointmentTimeLayout = (LinearLayout) findViewById(R.id.ll_yuyue_time);
		getItemTimeLayout = (LinearLayout) findViewById(R.id.ll_get_item_time);
		addAppointmentImage = (ImageView) findViewById(R.id.iv_add_yuyue);
		pickupTimeText = (TextView) findViewById(R.id.tv_qujian_time);
		receiveTimeLayout = (LinearLayout) findViewById(R.id.ll_receive_time_appointment);
		getItemTimeText = (TextView) findViewById(R.id.tv_get_item_time);
		outRemindPriceText = (TextView) findViewById(R.id.tv_des_price_out);
		itemNameText = (TextView) findViewById(R.id.et_item_name);
		collectionMoneyLayout = (LinearLayout) findViewById(R.id.ll_daishou_money);
		collectionMoneyEdit = (EditText) findViewById(R.id.tv_daishou_money);
		dividerLine = findViewById(R.id.view_line);
		infoEdit = (EditText) findViewById(R.id.et_infomation);
		// 设置点击事件
		appointmentLayout.setOnClickListener(this);
		payStyleLayout.setOnClickListener(this);
		couponSelectLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		titleLayout.setOnClickListener(this);
		distanceMapLayout.setOnClickListener(this);
		getItemTimeLayout.setOnClickListener(this);
		receiveTimeLayout.setOnClickListener(this);

		// The watcher is attached only after every view is bound, so it can reach the other
		// fields.
		collectionMoneyEdit.addTextChangedListener(new CollectionMoneyWatcher(this));
	}
	/**
	 * Copies the three editable inputs into the shared order object so refreshOrderView can
	 * restore them the next time this screen opens.
	 */
	private void saveInputsToOrder(){
		String itemsName = itemNameText.getText().toString();
		String daishouMoney = collectionMoneyEdit.getText().toString();
		String noteInformation = infoEdit.getText().toString();
		orderParmInfo.itemsName = itemsName;
		orderParmInfo.daishouMoney = daishouMoney;
		orderParmInfo.noteInformation = noteInformation;
	}

	/**
	 * 刷新入点与价格视图
	 */
	private void refreshOrderView() {
		// The collection section is updated only when logged in; when logged out, its visibility
		// stays as the layout or the last logged-in pass left it.
		if (preferences.getBoolean("login_status", false)) {
            String isEnableCollectStr = preferences.getString("isEnableCollect", "0");
            // 取得代收最大值
            collectionMoneyMax = preferences.getString("collectionMoneyMax", "2000");
            if ("1".equals(isEnableCollectStr)){
                //显示代收款视图。
                collectionMoneyLayout.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.VISIBLE);
                collectionMoneyEdit.setHint("最高" + collectionMoneyMax +  "(选填)");
            } else {
                //隐藏代收款显示视图。
                collectionMoneyLayout.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
            }
		}

        // 根据优惠券数设置优惠券当前状态
		if (!EksStringUtils.isEmpty(orderParmInfo.couponNum)) {
			// couponNum must parse as an integer: 0 shows unavailable, -1 asks the user to log in,
			// and any positive count shows available; other negatives leave the hint as it was.
			int couponNum = Integer.parseInt(orderParmInfo.couponNum);
			if (couponNum == 0) {
				couponText.setHint("不可用");
			} else if (couponNum == -1) {
				couponText.setHint("登录后可选择");
			} else if (couponNum > 0) {
				couponText.setHint("可用");
			}
		}

		// 判斷優惠價有無存在
		if (EksStringUtils.isEmpty(orderParmInfo.counponPrice)) {
			couponText.setText("");
			couponMoneyText.setText("");
		} else {
			if (!EksStringUtils.isEmpty(orderParmInfo.couponType)) {
				couponText.setText(orderParmInfo.counponPrice + "元"
						+ orderParmInfo.couponName);
			}
		}

		// 距离非空时才显示
		if (!EksStringUtils.isEmpty(orderParmInfo.kilometerNumber)) {
			distanceText.setText(orderParmInfo.kilometerNumber);
		}

		// 重量非空时才显示
		if (!EksStringUtils.isEmpty(orderParmInfo.itemsWeight)) {
			itemsWeightText.setText(orderParmInfo.itemsWeight);
		}

		// 根据showOutRemind显示或隐藏提示
		if ("1".equals(orderParmInfo.showOutRemind)) {
			outRemindPriceText.setVisibility(View.VISIBLE);
		} else {
			outRemindPriceText.setVisibility(View.GONE);
		}

		// A discount amount means serviceMoney already holds the discounted price. Without one,
		// serviceMoney falls back to orderMoney and the coupon fields are cleared, so submitOrder
		// then sends the full price. For example, orderMoney "12.0" with no coupon gives
		// serviceMoney "12.0" and couponFactMoney "".
		if (!EksStringUtils.isEmpty(orderParmInfo.couponFactMoney)) {
			couponMoneyText.setText("已优惠" + orderParmInfo.couponFactMoney + "元");
			priceText.setText(orderParmInfo.serviceMoney);
		} else { // 判断为未选中优惠券状态
			priceText.setText(orderParmInfo.orderMoney);
			orderParmInfo.serviceMoney = orderParmInfo.orderMoney;
			couponMoneyText.setText("");
			orderParmInfo.couponFactMoney = "";
			orderParmInfo.counponPrice = "";
		}
		// isEmpty is called directly, so itemsName, daishouMoney, payMoneyStyle, noteInformation
		// and sendTimeAppointment must be non-null in the shared object.
		if (!orderParmInfo.itemsName.isEmpty()) {
			itemNameText.setText(orderParmInfo.itemsName);
		}
		if (!orderParmInfo.daishouMoney.isEmpty()) {
			collectionMoneyEdit.setText(orderParmInfo.daishouMoney);
		}
		// 支付方式非空时，方进行二次修改
		if (!orderParmInfo.payMoneyStyle.isEmpty()) {
			// mailPayment 0 labels the sender as payer and 1 the recipient; any other value leaves
			// the label unchanged. An empty label blocks submission in onClick.
			if (orderParmInfo.mailPayment == 0) {
				payStyleText.setText("寄件人付款-" + orderParmInfo.payMoneyStyle);
			} else if (orderParmInfo.mailPayment == 1) {
				payStyleText.setText("收件人付款-" + orderParmInfo.payMoneyStyle);
			}
		}
		if (!orderParmInfo.noteInformation.isEmpty()){
			infoEdit.setText(orderParmInfo.noteInformation);
		}
		// 寄件人
		senderNameText.setText(orderParmInfo.senderName);
		senderPhoneText.setText(orderParmInfo.senderPhone);
		// Main and detail address are joined with no separator.
		senderAddressText.setText(orderParmInfo.sendAddressMain
				+ orderParmInfo.sendAddressDetail);
		// 收件人
		recipientNameText.setText(orderParmInfo.recipientName);
		recipientPhoneText.setText(orderParmInfo.recipientPhone);
		recipientAddressText.setText(orderParmInfo.receiveAddressMain
				+ orderParmInfo.receiveAddressDetail);

		if (!orderParmInfo.sendTimeAppointment.isEmpty()) {
			pickupTimeText.setText(orderParmInfo.sendTimeAppointment);
		}
	}

	/**
	 * 显示加载框并在后台执行时间任务
	 */
	private void loadReceiveTimes() {
		// The loading dialog is shown before the task starts, and each call creates a fresh cached
		// thread pool to run ReceiveTimeTask.
		LoadingDialogUtils.showLoading(this);
		ExecutorService executorService = Executors.newCachedThreadPool();
		executorService.execute(new ReceiveTimeTask(this));
	}

	/**
	 * 将Activity关闭并返回结果
	 */
	private void finishWithResult() {
		// Inputs are saved before finishing so they survive the return to the calling screen.
		saveInputsToOrder();
		Intent intent = new Intent();
		intent.putExtra("result", "quickOrder");
		// Result code 10001 with the "quickOrder" extra goes back to the caller; onActivityResult
		// here reacts to the same code only when the extra is "submit2login".
		setResult(10001, intent);
		finish();
	}

	/**
	 * 收集订单参数并提交下单接口
	 */
	private void submitOrder() {
		// Reached only when logged in; "100" is used only if no customerId was stored.
		String customerId = preferences.getString("customerId", "100");
		String senderName = orderParmInfo.senderName;
		String senderPhone = orderParmInfo.senderPhone;
		String sendAddressMain = orderParmInfo.sendAddressMain;
		String sendAddressDetail = orderParmInfo.sendAddressDetail;
		String senderLocation = orderParmInfo.senderLocation;

		String recipientName = orderParmInfo.recipientName;
		String recipientPhone = orderParmInfo.recipientPhone;
		String receiveAddressMain = orderParmInfo.receiveAddressMain;
		String receiveAddressDetail = orderParmInfo.receiveAddressDetail;
		String recipientLocation = orderParmInfo.recipientLocation;
		// Same copy as saveInputsToOrder, done first so the map entries below read the current
		// inputs.
		String itemsName = itemNameText.getText().toString();
		String collectionMoney = collectionMoneyEdit.getText().toString();
		String noteInformation = infoEdit.getText().toString();
		orderParmInfo.itemsName = itemsName;
		orderParmInfo.daishouMoney = collectionMoney;
		orderParmInfo.noteInformation = noteInformation;
		// Reads the same field as collectionMoney; it is sent as collectionCharges.
		String collectionCharges = collectionMoneyEdit.getText().toString();
		// 参数一，保存订单接口用信息
		Map<String, Object> internalParam = new HashMap<String, Object>();
		// 参数二，接口名与参数整体
		Map<String, Object> actionParam = new HashMap<String, Object>();
		// 参数三，总外部参数
		Map<String, Object> externalParam = new HashMap<String, Object>();

		internalParam.put("imei", DeviceUtils.getImei(this));
		internalParam.put("customerId", customerId);
		internalParam.put("sendUserName", senderName);
		internalParam.put("sendUserPhone", senderPhone);
		internalParam.put("sendAddressMain", sendAddressMain);
		internalParam.put("sendAddressDetail", sendAddressDetail);
		internalParam.put("sendAddressCoordinate", senderLocation);

		internalParam.put("receiveUserName", recipientName);
		internalParam.put("receiveUserPhone", recipientPhone);
		internalParam.put("receiveAddressMain", receiveAddressMain);
		internalParam.put("receiveAddressDetail", receiveAddressDetail);
		internalParam.put("receiveAddressCoordinate", recipientLocation);

		internalParam.put("mailPayment", orderParmInfo.mailPayment);
		internalParam.put("paymentType", orderParmInfo.paymentMethodType);
		// factMoney carries the price before discount and serviceMoney the price after discount;
		// couponMoney and couponFactMoney both receive the discount amount.
		internalParam.put("factMoney", orderParmInfo.orderMoney);
		internalParam.put("serviceMoney", orderParmInfo.serviceMoney);
		internalParam.put("couponMoney", orderParmInfo.couponFactMoney);
		internalParam.put("couponFactMoney", orderParmInfo.couponFactMoney);
		internalParam.put("couponCodeId", orderParmInfo.couponCodeId);
		internalParam.put("couponBindId", orderParmInfo.bindCodeId);
		internalParam.put("kilometerNumber", orderParmInfo.kilometerNumber);
		internalParam.put("itemWeight", orderParmInfo.itemsWeight);
		internalParam.put("itemName", orderParmInfo.itemsName);
		internalParam.put("sendTimeAppointment", orderParmInfo.sendTimeAppointment);
		internalParam.put("isFirstOrder", orderParmInfo.isFirstOrder);
		internalParam.put("memoInfo", orderParmInfo.noteInformation);
		internalParam.put("orderSource", "82");
		internalParam.put("collectionCharges", collectionCharges);

		// Three-level wrapping: the inner map becomes a JSON string, stored as action_info beside
		// action_name, and that map is stringified again under "param". The result looks like
		// {"param":"{\"action_name\":\"createOrderInfo\",\"action_info\":\"{...}\"}"}.
		String actionInternalParam = new JSONObject(internalParam).toString();

		actionParam.put("action_name", "createOrderInfo");
		actionParam.put("action_info", actionInternalParam);
		String json = new JSONObject(actionParam).toString();
		// The response is parsed as SubmitOrderInfo, with separate listeners for success, service
		// error and network error.
		externalParam.put("param", json);
		// 请求网络接口
		HttpUtils.post(this, "https://order-api.example/companyopencustomer/u/v24/mobile",
				externalParam, SubmitOrderInfo.class,
				new SubmitSuccessListener(this),
				new SubmitErrorListener(this),
				new SubmitNetworkErrorListener(this));
	}

	/**
	 * 查询订单价格
	 */
	private void requestOrderPrice() {
		// Shows loading before the request; the callbacks receive control when it completes.
		LoadingDialogUtils.showLoading(this);
		boolean isLogin = preferences.getBoolean("login_status", false);
		// 参数一，价格接口用信息
		Map<String, Object> internalParam = new HashMap<String, Object>();
		// 参数二，接口名与参数整体
		Map<String, Object> actionParam = new HashMap<String, Object>();
		// 参数三，总外部参数
		Map<String, Object> externalParam = new HashMap<String, Object>();
		// customerId is sent only when logged in; otherwise the request carries just the device
		// IMEI, distance and weight.
		if (isLogin) {
			internalParam.put("customerId", preferences.getString("customerId", ""));
		}
		internalParam.put("imei", DeviceUtils.getImei(this));
		internalParam.put("addressDistance", orderParmInfo.distance);
		internalParam.put("itemWeight", orderParmInfo.itemsWeight);
		String actionInternalParam = new JSONObject(internalParam).toString();
		actionParam.put("action_name", "getOrderPrice");
		actionParam.put("action_info", actionInternalParam);
		String json = new JSONObject(actionParam).toString();
		// Same three-level wrapping as submitOrder, with action_name getOrderPrice; the response
		// is parsed as OrderReserverdPriceInfo.
		externalParam.put("param", json);
		HttpUtils.post(this, "https://order-api.example/companyopencustomer/u/v24/mobile",
				externalParam, OrderReserverdPriceInfo.class,
				new ReservedPriceCallback(this),
				new SubmitOrderErrorCallback(this));
	}

	/**
	 * 应用新获取到的价格信息
	 */
	final void applyPriceInfo() {
		// If orderMoney cannot be parsed, price stays 0 and orderMoney becomes "0.0". Parsing also
		// reformats the value, so "12" becomes "12.0".
		String orderMoney = priceInfo.orderMoney;
		float price = 0f;
		try {
			price = Float.parseFloat(orderMoney);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String couponNum = priceInfo.couponNum;
		String kilometer = priceInfo.kilometer;
		orderParmInfo.kilometerNumber = kilometer;
		orderParmInfo.orderMoney = price + "";
		orderParmInfo.couponNum = couponNum;
		orderParmInfo.isFirstOrder = priceInfo.isFirstOrder;
		// defaultCouponInfo must be non-null; its discount amount and discounted service price
		// decide which branch refreshOrderView takes.
		orderParmInfo.counponPrice = priceInfo.defaultCouponInfo.couponMoney;
		orderParmInfo.couponType = priceInfo.defaultCouponInfo.couponType;
		orderParmInfo.endDate = priceInfo.defaultCouponInfo.endDate;
		orderParmInfo.couponName = priceInfo.defaultCouponInfo.couponName;
		orderParmInfo.couponCodeId = priceInfo.defaultCouponInfo.couponCodeId;
		orderParmInfo.bindCodeId = priceInfo.defaultCouponInfo.bindCodeId;
		orderParmInfo.couponFactMoney = priceInfo.defaultCouponInfo.orderCouponMoney;
		orderParmInfo.serviceMoney = priceInfo.defaultCouponInfo.orderServiceMoney;
		orderParmInfo.showOutRemind = priceInfo.defaultCouponInfo.showOutRemind;

		// 应用到相应的视图
		refreshOrderView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 10001 is checked, and data is read without a null test.
		if (resultCode == 10001) {
			// 从登录界面返回，标记在onResume中刷新价格
			if ("submit2login".equals(data.getStringExtra("result"))) {
				// Consumed in onResume, which runs after this callback when the activity comes
				// back to the front.
				this.returnedFromLogin = true;
			}
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_leftt_itle:
			// 返回到 起始界面
			finishWithResult();
			break;
		case R.id.ll_yuyue:
			// Toggles the appointment time section; the flag and the image always change together.
			if (appointmentExpanded) {
				appointmentExpanded = false;
				appointmentTimeLayout.setVisibility(View.GONE);
				// 在OnClick中动态改变图片
				addAppointmentImage.setBackgroundResource(R.drawable.remark);
			} else {
				appointmentExpanded = true;
				appointmentTimeLayout.setVisibility(View.VISIBLE);
				addAppointmentImage.setBackgroundResource(R.drawable.retract);
			}
			break;
		case R.id.ll_get_item_time:
			loadReceiveTimes();
			break;
		case R.id.rl_distance_map:
			Intent toMapIntent = new Intent(this, RoutePlanningActivity.class);
			// Request code 1; onActivityResult does not look at request codes, only at result code
			// 10001.
			startActivityForResult(toMapIntent, 1);
			break;
		case R.id.ll_coupon_select:
			// 获取登录状态并定义意图
			isLoggedIn = preferences.getBoolean("login_status", false);
			// 已登录跳兑换优惠券，未登录跳登录
			if (isLoggedIn) {
				Intent intent = new Intent(this, ExchangeCouponsActivity.class);
				// Request code 103 for coupon exchange; any coupon chosen there is expected in the
				// shared object, which onResume redraws.
				startActivityForResult(intent, 103);
			} else {
				// 意图转跳登录界面
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("result", "conpon");
				// Started without a result, so onActivityResult is not called for this login; the
				// login flag is not set, and re-pricing happens only through the application flag.
				startActivity(intent);
			}
			break;
		case R.id.ll_pay_style:
			Intent intent = new Intent(this, SelecterPayPersonActivity.class);
			// Started without a result; the payer choice comes back through the shared order
			// object and appears on the next onResume.
			startActivity(intent);
			break;
		case R.id.bt_add_new_address:
			String itemName = itemNameText.getText().toString();
			// Checks run in a fixed order: item name, then network, then payer. The first failure
			// shows a toast and stops the submit.
			if (itemName.isEmpty()) {
				ToastUtils.show(this, "请输入物品名称", Toast.LENGTH_SHORT);
				return;
			}
			if (!NetworkUtils2.isNetworkAvailable(this)) {
				ToastUtils.show(this, "请检查网络连接", Toast.LENGTH_SHORT);
				return;
			}
			// 支付方式是否选择
			if (payStyleText.getText().toString().isEmpty()) {
				ToastUtils.show(this, "请选择支付人", Toast.LENGTH_SHORT);
				return;
			}
			boolean isLogin = preferences.getBoolean("login_status", false);
			if (isLogin) {
				LoadingDialogUtils.showLoading(this);
				// The button is disabled while the request runs so a second tap cannot submit the
				// order twice.
				submitButton.setEnabled(false);
				//完成下单，执行提交方法
				submitOrder();
			} else {
				intent = new Intent(this, LoginActivity.class);
				// 判断为提交登录返回
				intent.putExtra("result", "submit2login");
				// Request code 500; the "submit2login" extra is what onActivityResult checks to
				// set returnedFromLogin.
				startActivityForResult(intent, 500);

			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is handled, by saving inputs and returning the result.
		// Repeats and other keys go to the default handling, and the handled case returns true so
		// the default back action does not also run.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			finishWithResult();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;

	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the analytics page and session tracking that onResume opened.
		MobclickAgent.onPageEnd("SubmitOrderActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SubmitOrderActivity");
		MobclickAgent.onResume(this);

		// Redraws on every resume so values written into the shared object by other screens show
		// up here.
		refreshOrderView();
		if (this.returnedFromLogin) {
			// 登录后刷新一次价格
			this.requestOrderPrice();
			this.returnedFromLogin = false;
		} else {
			// Application-wide flag checked only when not returning from login; it is cleared
			// after use so it causes a single price request.
			boolean isMapRefresh = EKSAppliation.getInstance().fromQuickOrder;
			if (isMapRefresh) {
				// 按标记刷新价格
				this.requestOrderPrice();
				EKSAppliation.getInstance().fromQuickOrder = false;
			}
		}
	}
}

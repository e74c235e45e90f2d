/*
 * Shows the customer's coupons and lets them bind a new coupon code or pick a coupon for the
 * current order. onResume reads the "incode" extra, which sets the mode. "myAccount" lists all
 * coupons and turns off picking and cancel. Any other value, including null, asks only for coupons
 * that fit the order in OrderParmInfo. Each request places a JSON action_info inside a JSON object
 * that also holds action_name, and sends that string as the "param" value. Picking a coupon or
 * pressing cancel writes coupon fields into OrderParmInfo, then either starts SubmitOrderActivity
 * or returns result code 13.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrolia.mobile.custormer.EKSAppliation;
import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.base.BaseActivity;
import com.zalrolia.mobile.custormer.bean.CouponInfo;
import com.zalrolia.mobile.custormer.bean.CouponListInfo;
import com.zalrolia.mobile.custormer.bean.OrderParmInfo;
import com.zalrolia.mobile.custormer.utils.DeviceUtils;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.LogUtils;
import com.zalrolia.mobile.custormer.utils.NetworkUtils2;
import com.zalrolia.mobile.custormer.utils.ToastUtils;
import com.zalrolia.mobile.custormer.view.RefreshListView;
import com.zalrolia.mobile.custormer.view.intef.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ExchangeCouponsActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, OnRefreshListener {
	private TextView sureButton;
		
	EditText couponInput;

	CouponListAdapter couponAdapter;


	private TextView cancelButton;
	
	ImageView clearButton;

	/**
	 * This is the object returned by EKSAppliation.getOrderParmInfo(). Picking a coupon and
	 * pressing cancel both write to it directly.
	 */
	OrderParmInfo orderParm;
	
	/**
	 * Starts empty and is set again from the "incode" extra on every onResume, so it is null when
	 * that extra is absent.
	 */
	String inCode = "";
	
	RelativeLayout emptyLayout;
	
	TextView emptyText;
	
	RefreshListView couponList;
	
	/**
	 * The rows behind the list. onItemClick indexes it with position minus one.
	 */
	List<CouponListInfo.CouponItem> coupons = new ArrayList<CouponListInfo.CouponItem>();
	
	/**
	 * The page sent by loadMoreCoupons. loadCoupons resets it to 1, and onLoadMoring raises it
	 * before each load-more.
	 */
	int pageNo = 1;

	/**
	 * Load-more runs only when this is exactly "true". The initial empty value just closes the
	 * footer.
	 */
	String hasMoreFlag = "";
	
	private RelativeLayout titleLayout ;
	
	/**
	 * Set to true by onRefresh. While it is true, item taps are ignored.
	 */
	boolean refreshing = false;

	/**
	 * Needs couponList from initViews, so onCreate calls initViews first. orderParm is read here,
	 * in onCreate, before onResume's first loadCoupons uses it.
	 */
	private void initData() {
		orderParm = EKSAppliation.getInstance().getOrderParmInfo();
		couponAdapter = new CouponListAdapter(ExchangeCouponsActivity.this);
		couponList.setAdapter(couponAdapter);
	}
	
	
	/**
	 * 绑定优惠券
	 * @param couponCode
	 */
	private void bindCouponCode(String couponCode) {
		// customerId falls back to "100" when none is stored in the "customer" preferences.
		SharedPreferences prefs = getSharedPreferences("customer", Context.MODE_PRIVATE);
		String customerId = prefs.getString("customerId", "100");
		Map<String, Object> bodyMapRoot = new HashMap<String, Object>();
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		Map<String, Object> bodyMap = new HashMap<String, Object>();
		bodyMap.put("imei", DeviceUtils.getImei(this));
		bodyMap.put("customerId", customerId);
		bodyMap.put("couponCode", couponCode);
		// bodyMap becomes the action_info string. That string sits beside action_name in
		// paramsMap, and paramsMap's JSON becomes the only entry of bodyMapRoot, under "param".
		String actionInfo = new JSONObject(bodyMap).toString();
		paramsMap.put("action_name", "bindCouponCode");
		paramsMap.put("action_info", actionInfo);
		bodyMapRoot.put("param", new JSONObject(paramsMap).toString());

		// The reply is parsed as CouponInfo and passed to the bind listeners, each of which is
		// given this activity.
		HttpUtils.post(ExchangeCouponsActivity.this, "https://backend.example/companyopencustomer/u/v24/mobile", bodyMapRoot,
				CouponInfo.class, new BindCouponSuccessListener(ExchangeCouponsActivity.this), new BindCouponErrorListener(ExchangeCouponsActivity.this));
	}
	
	/**
	 * Every click listener set here points at this activity's onClick, which switches on the view
	 * id.
	 */
	private void initViews() {
		clearButton = (ImageView) findViewById(R.id.iv_cancel_icon);
		titleLayout = (RelativeLayout) findViewById(R.id.rl_leftt_itle);
		couponInput = (EditText) findViewById(R.id.et_add_coupons);
		sureButton = (TextView) findViewById(R.id.bt_sure_coupon);
		cancelButton = (TextView) findViewById(R.id.bt_cancle_coupon);
		couponList = (RefreshListView) findViewById(R.id.lv_coupons);
		emptyLayout = (RelativeLayout)findViewById(R.id.rl_kong);
		emptyText = (TextView)findViewById(R.id.tv_text_des);
		couponList.setOnRefreshListener(this);
		couponList.setOnItemClickListener(this);
		clearButton.setOnClickListener(this);
		titleLayout.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		couponInput.addTextChangedListener(new CouponCodeTextWatcher(this));
	}

	final void loadCoupons() {
		// A fresh load always restarts at page 1 and sends no pageNo, so the next load-more asks
		// for page 2.
		pageNo = 1;
		SharedPreferences prefs = getSharedPreferences("customer", Context.MODE_PRIVATE);
		String customerId = prefs.getString("customerId", "100");
		Map<String, Object> bodyMapRoot = new HashMap<String, Object>();
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		Map<String, Object> bodyMap = new HashMap<String, Object>();
		bodyMap.put("imei", DeviceUtils.getImei(this));
		bodyMap.put("customerId", customerId);
		// Account mode sends only imei and customerId. Order mode adds the order's money,
		// kilometerNumber and itemsWeight (sent under the key itemWeight) and uses getCouponInfos.
		if ("myAccount".equals(inCode)) {
			paramsMap.put("action_name", "getAllCouponInfos");
		}else {
			bodyMap.put("orderMoney", orderParm.orderMoney);
			bodyMap.put("kilometerNumber", orderParm.kilometerNumber);
			bodyMap.put("itemWeight", orderParm.itemsWeight);
			paramsMap.put("action_name", "getCouponInfos");
		}
		String actionInfo = new JSONObject(bodyMap).toString();
		paramsMap.put("action_info", actionInfo);
		String bodyParam = new JSONObject(paramsMap).toString();
		bodyMapRoot.put("param", bodyParam);
		LogUtils.log(ExchangeCouponsActivity.class,
				"ExchangeCouponsActivity  param-->" + bodyParam.toString());
		// Only this first-page load shows the loading dialog; loadMoreCoupons does not.
		LoadingDialogUtils.show(ExchangeCouponsActivity.this);
		HttpUtils.post(ExchangeCouponsActivity.this, "https://backend.example/companyopencustomer/u/v24/mobile", bodyMapRoot,
				CouponListInfo.class, new CouponListSuccessListener(ExchangeCouponsActivity.this), new CouponListErrorListener(ExchangeCouponsActivity.this));
	}
	
	/**
	 * 加载更多优惠券
	 */
	private void loadMoreCoupons(){
		SharedPreferences prefs = getSharedPreferences("customer", Context.MODE_PRIVATE);
		String customerId = prefs.getString("customerId", "100");
		Map<String, Object> bodyMapRoot = new HashMap<String, Object>();
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		Map<String, Object> bodyMap = new HashMap<String, Object>();
		bodyMap.put("imei", DeviceUtils.getImei(this));
		bodyMap.put("customerId", customerId);
		// The current pageNo is sent here; onLoadMoring has already incremented it.
		bodyMap.put("pageNo", pageNo);
		if ("myAccount".equals(inCode)) {
			paramsMap.put("action_name", "getAllCouponInfos");
		}else {
			// As in loadCoupons, the order's money, distance and weight are sent.
			bodyMap.put("orderMoney", orderParm.orderMoney);
			bodyMap.put("kilometerNumber", orderParm.kilometerNumber);
			bodyMap.put("itemWeight", orderParm.itemsWeight);
			paramsMap.put("action_name", "getCouponInfos");
		}
		String actionInfo = new JSONObject(bodyMap).toString();
		paramsMap.put("action_info", actionInfo);
		String bodyParam = new JSONObject(paramsMap).toString();
		bodyMapRoot.put("param", bodyParam);
		HttpUtils.post(ExchangeCouponsActivity.this, "https://backend.example/companyopencustomer/u/v24/mobile", bodyMapRoot,
				CouponListInfo.class, new MoreCouponsSuccessListener(ExchangeCouponsActivity.this), new MoreCouponsErrorListener(ExchangeCouponsActivity.this));
	}


	/**
	 * Used by the title area and the back key. A true "login" extra sets fromQuickOrder on the
	 * application in both modes. Account mode returns result 10001 with result=myAccount and
	 * finishes; order mode uses the default back handling.
	 */
	private void goBack() {
		Intent intentFrom = getIntent();
		boolean loginInfo = intentFrom.getBooleanExtra("login", false);
		if (loginInfo) {
			EKSAppliation.getInstance().fromQuickOrder = true;
		}
		if ("myAccount".equals(inCode)) {
			Intent intent = new Intent(ExchangeCouponsActivity.this,
					MainActivity.class);
			intent.putExtra("result", "myAccount");
			setResult(10001, intent);
			finish();
			// The exit animation is set right after finish, so the screen slides out upward.
			overridePendingTransition(0, R.anim.out_to_up);
		}else {
			onBackPressed();
			overridePendingTransition(0, R.anim.out_to_up);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_leftt_itle://返回
			goBack();
			break;
		case R.id.iv_cancel_icon://清除输入框中得内容
			couponInput.setText("");
			break;
		case R.id.bt_cancle_coupon://取消
			// In account mode cancel does nothing, and onResume also hides the button there. In
			// order mode ten coupon fields are blanked and orderMoney is left as it is.
			if (!"myAccount".equals(inCode)) {
				orderParm.counponPrice = "";
				orderParm.couponType = "";
				orderParm.endDate = "";
				orderParm.couponName = "";
				orderParm.couponCodeId = "";
				orderParm.bindCodeId = "";
				orderParm.contractPrice = "";
				orderParm.couponFactMoney = "";
				orderParm.serviceMoney = "";
				orderParm.showOutRemind = "";
				Intent intentFrom = getIntent();
				boolean loginInfo = intentFrom.getBooleanExtra("login", false);
				// If the screen was opened with the "login" extra, SubmitOrderActivity is started
				// anew; otherwise result code 13 is returned to the caller.
				if (loginInfo) {
					Intent intent = new Intent(ExchangeCouponsActivity.this,
							SubmitOrderActivity.class);
					intent.putExtra("isAssignValue", true);
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_down,
							R.anim.before_out_to_up);
				} else {
					Intent intent = new Intent();
					setResult(13, intent);
					finish();
					overridePendingTransition(0, R.anim.out_to_up);
				}
			}
			break;
		case R.id.bt_sure_coupon://绑定优惠券
			String couponNumber = couponInput.getText().toString();
			// Only an empty code is rejected. Any non-empty code, whatever its length, goes to
			// bindCouponCode.
			if (couponNumber == null || couponNumber.isEmpty()) {
				ToastUtils.show(ExchangeCouponsActivity.this,
						"请输入6位兑换码", Toast.LENGTH_SHORT);
			} else {
				bindCouponCode(couponNumber);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This sets the enter animation. The coupon list loads later, in onResume.
		overridePendingTransition(R.anim.in_from_down,
				R.anim.before_out_to_up);
		setContentView(R.layout.coupon_exchange);
		initViews();
		initData();
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// Taps are ignored during a pull refresh, on an empty list, or in account mode.
		if (refreshing) {
			return;
		}

		if (coupons.size() < 1) {
			return;
		}
		if ("myAccount".equals(inCode)) {
			return;
		}
		LogUtils.log(ExchangeCouponsActivity.class, "position-->"+position);
		// The position is shifted by one, so tapping position 1 reads coupons[0].
		String couponMoney = coupons.get(position-1).couponMoney;
		
		String couponType = coupons.get(position-1).couponType;
		
		String couponName = coupons.get(position-1).couponName;
		
		String expiryStatus = coupons.get(position-1).expiryStatus;
		
		String usedStatus = coupons.get(position-1).usedStatus;

		String endDate = coupons.get(position-1).endDate;
		
		String couponCodeId = coupons.get(position-1).couponCodeId;
		
		String bindCodeId = coupons.get(position-1).bindCodeId;
		
		String contractPrice = coupons.get(position-1).contractPrice;

		String orderCouponMoney = coupons.get(position-1).orderCouponMoney;

		String orderMoney = coupons.get(position-1).orderMoney;

		String orderServiceMoney = coupons.get(position-1).orderServiceMoney;

		String showOutRemind = coupons.get(position-1).showOutRemind;

		// Expiry is checked before use, so a coupon flagged both expired and used shows only the
		// expired message. Neither of these two cases changes orderParm.
		if ("1".equals(expiryStatus)) {
			ToastUtils.show(ExchangeCouponsActivity.this,
					"该优惠券已过期，请重新选择",Toast.LENGTH_SHORT);
		} else if ("1".equals(usedStatus)) {
			ToastUtils.show(ExchangeCouponsActivity.this,
					"该优惠券已使用，请重新选择",Toast.LENGTH_SHORT);
		} else {
			// Only a coupon that is neither expired nor used reaches this point. Its values
			// overwrite orderParm, and orderMoney is taken from the coupon row.
			orderParm.counponPrice = couponMoney;
			orderParm.couponType = couponType;
			orderParm.couponName = couponName;
			orderParm.endDate = endDate;
			orderParm.couponCodeId = couponCodeId;
			orderParm.bindCodeId = bindCodeId;
			orderParm.contractPrice = contractPrice;
			orderParm.couponFactMoney = orderCouponMoney;
			orderParm.serviceMoney = orderServiceMoney;
			orderParm.orderMoney = orderMoney;
			orderParm.showOutRemind = showOutRemind;
			Intent intentFrom = getIntent();
			boolean loginInfo = intentFrom.getBooleanExtra("login", false);
			if (loginInfo) {
				Intent intent = new Intent(ExchangeCouponsActivity.this,
						SubmitOrderActivity.class);
				intent.putExtra("isAssignValue", true);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_down,
						R.anim.before_out_to_up);
			} else {
				Intent intent = new Intent();
				setResult(13, intent);
				finish();
				overridePendingTransition(0, R.anim.out_to_up);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event (repeat count 0) runs goBack and is consumed. Repeats from a
		// held key go to the default handler.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public void onLoadMoring() {

		// With no network, only a toast is shown and pageNo stays the same. Otherwise, with
		// hasMoreFlag "true" after the first page, pageNo goes from 1 to 2 before the request. Any
		// other flag value just calls onRefreshFinish to close the footer.
		if (!NetworkUtils2.isNetworkAvailable(ExchangeCouponsActivity.this)) {
			ToastUtils.show(ExchangeCouponsActivity.this, "请检查网络链接", Toast.LENGTH_SHORT);
		} else {
			if ("true".equals(hasMoreFlag)) {
				pageNo += 1;
				loadMoreCoupons();
			} else {
				couponList.onRefreshFinish();
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The page name matches the onPageStart call in onResume, which closes that analytics page
		// span.
		MobclickAgent.onPageEnd("ExchangeCouponsActivity");
		MobclickAgent.onPause(ExchangeCouponsActivity.this);
	}
	
	@Override
	public void onRefresh() {
		if (!NetworkUtils2.isNetworkAvailable(ExchangeCouponsActivity.this)) {
			ToastUtils.show(ExchangeCouponsActivity.this, "请检查网络链接", Toast.LENGTH_SHORT);
		} else {
			// refreshing is set before loadCoupons runs, and loadCoupons also resets pageNo to 1.
			refreshing = true;
			loadCoupons();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ExchangeCouponsActivity");
		MobclickAgent.onResume(ExchangeCouponsActivity.this);
		// inCode must be read before loadCoupons because it decides the action name and which
		// fields are sent.
		Intent intent = getIntent();
		if (intent != null) {
			inCode = intent.getStringExtra("incode");
			if ("myAccount".equals(inCode)) {
				cancelButton.setVisibility(View.INVISIBLE);
			}else {
				cancelButton.setVisibility(View.VISIBLE);
			}
		}
		// The coupons reload on every resume, including when the user returns from another screen.
		loadCoupons();
	}
}

/*
 * Shows the details of one account transaction. The views are bound once in onCreate. Each
 * onResume reads tid, accountType and customerId from the launching intent and posts a detail
 * request. TradingDetailSuccessCallback passes the parsed AccountTransDetail back to showDetail,
 * and TradingDetailErrorCallback toasts the server message. Page analytics start in onResume and
 * end in onPause.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.base.BaseActivity;
import com.zalrolia.mobile.custormer.bean.AccountTransDetail;
import com.zalrolia.mobile.custormer.utils.DeviceUtils;
import com.zalrolia.mobile.custormer.utils.EksStringUtils;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TradingDetialActivity extends BaseActivity {
	private RelativeLayout titleLayout;//标题栏
	private TextView tradingNumber;//交易流水号
	private TextView tradingType;//交易方式
	private TextView tradingMoney;//交易金额
	private TextView tradingPrompt;//交易提示
	private TextView tradingTime;//交易时间
	private TextView orderNumber;//交易订单号
	private TextView tixianType;//提现方式
	private TextView information;//备注信息
	private TextView result;//交易结果
	private LinearLayout orderNumberLayout;//交易订单号layout
	private LinearLayout exchangeStyleLayout;
	private LinearLayout noteInfoLayout;
	/**
	 * Divider views shown and hidden together with the note row and the serial-number row.
	 */
	private View noteView;
	private View serialNumberView;
	private LinearLayout serialNumberLayout;
	/**
	 * Rows for audit and pay times, shown only when the detail carries those values.
	 */
	private LinearLayout auditTimeLayout;
	private TextView auditTime;
	private LinearLayout payTimeLayout;
	private TextView payTime;

	@Override
	public void onClick(View v) {
		// super.onClick runs first, so any base-class handling happens before the title-bar
		// action.
		super.onClick(v);
		switch (v.getId()) {
		// The left title area acts like the system back button.
		case R.id.rl_left_title:
			TradingDetialActivity.this.onBackPressed();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be bound here before onResume, because the request sent there calls back into
		// showDetail, which uses them.
		setContentView(R.layout.trading_detial);
		initViews();
	}




	@Override
	public void onPause() {
		super.onPause();
		// Page end is recorded before the session pause, the reverse of the order used in
		// onResume.
		MobclickAgent.onPageEnd("TradingDetialActivity");
		MobclickAgent.onPause(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TradingDetialActivity");
		MobclickAgent.onResume(this);
		// The request is sent on every resume, so returning to this screen reloads the detail.
		// Missing extras arrive as null.
		Intent intent = getIntent();
		String tid = intent.getStringExtra("tid");
		String accountType = intent.getStringExtra("accountType");
		String customerId = intent.getStringExtra("customerId");
		loadDetail(tid, accountType, customerId);


	}
	private void initViews() {
		titleLayout = (RelativeLayout) findViewById(R.id.rl_left_title);
		tradingNumber = (TextView) findViewById(R.id.tv_trading_number);
		tradingType = (TextView) findViewById(R.id.tv_tv_trading_type);
		tradingMoney = (TextView) findViewById(R.id.tv_tv_trading_money);
		tradingPrompt = (TextView) findViewById(R.id.tv_trading_prompt);
		tradingTime = (TextView) findViewById(R.id.tv_tv_trading_time);
		orderNumber = (TextView) findViewById(R.id.tv_tv_trading_order_number);
		tixianType = (TextView) findViewById(R.id.tv_tv_trading_tixian_type);
		information = (TextView) findViewById(R.id.tv_tv_trading_information);
		result = (TextView) findViewById(R.id.tv_tv_trading_result);
		orderNumberLayout = (LinearLayout) findViewById(R.id.ll_order_number);//交易订单号layout
		exchangeStyleLayout = (LinearLayout) findViewById(R.id.ll_exchange_style);
		noteInfoLayout = (LinearLayout) findViewById(R.id.ll_note_info);
		noteView = findViewById(R.id.view_note_info);
		serialNumberView = findViewById(R.id.view_transaction_serial_number);
		serialNumberLayout = (LinearLayout) findViewById(R.id.ll_transaction_serial_number);
		auditTimeLayout = (LinearLayout) this.findViewById(R.id.ll_audit_time);
		payTimeLayout = (LinearLayout) this.findViewById(R.id.ll_pay_time);
		auditTime = (TextView) this.findViewById(R.id.tv_audit_time);
		payTime = (TextView) this.findViewById(R.id.tv_pay_time);
		// The title bar is the only view wired to this activity's onClick.
		titleLayout.setOnClickListener(this);
	}

	/**
	 * Called by TradingDetailSuccessCallback with a non-null detail. The serial number, order
	 * number, note, audit time and pay time rows hide when their value is empty. The other fields
	 * simply keep their previous text.
	 */
	final void showDetail(AccountTransDetail accountTransDetail) {
		//交易流水号
		if (!EksStringUtils.isEmpty(accountTransDetail.exchangeFlowNo)) {
			serialNumberLayout.setVisibility(View.VISIBLE);
			serialNumberView.setVisibility(View.VISIBLE);
			tradingNumber.setText(accountTransDetail.exchangeFlowNo);
		}else{
			serialNumberLayout.setVisibility(View.GONE);
			serialNumberView.setVisibility(View.GONE);
		}
		//交易方式
		if (!EksStringUtils.isEmpty(accountTransDetail.exchangeTypeStr)) {
			tradingType.setText(accountTransDetail.exchangeTypeStr);	
		}
		//交易金额
		if (!EksStringUtils.isEmpty(accountTransDetail.exchangeMoney)) {
			// The sign depends on exchangeType. For exchangeMoney 50, "1" gives "+50元" and "0"
			// gives "-50元". Any other type leaves the money text unchanged.
			if ("1".equals(accountTransDetail.exchangeType)) {
				tradingMoney.setText("+"+accountTransDetail.exchangeMoney+"元");
			} else if ("0".equals(accountTransDetail.exchangeType)) {
				tradingMoney.setText("-"+accountTransDetail.exchangeMoney+"元");
			}

		}
		//交易提示
		if (!EksStringUtils.isEmpty(accountTransDetail.exchangeMoneyMemo)) {
			tradingPrompt.setText(accountTransDetail.exchangeMoneyMemo);	
		}

		//交易时间 
		if(!EksStringUtils.isEmpty(accountTransDetail.exchangeTime)){
			tradingTime.setText(accountTransDetail.exchangeTime);
		}
		//交易订单号
		if (!EksStringUtils.isEmpty(accountTransDetail.exchangeOrderNo)) {
			orderNumberLayout.setVisibility(View.VISIBLE);
			orderNumber.setText(accountTransDetail.exchangeOrderNo);
		}else{
			orderNumberLayout.setVisibility(View.GONE);
		}
		//备注信息
		if (!EksStringUtils.isEmpty(accountTransDetail.exchangeMemo)) {
			noteInfoLayout.setVisibility(View.VISIBLE);
			noteView.setVisibility(View.VISIBLE);
			information.setText(accountTransDetail.exchangeMemo);	
		}else{
			noteInfoLayout.setVisibility(View.GONE);
			noteView.setVisibility(View.GONE);
		}

		//交易结果 
		if (!EksStringUtils.isEmpty(accountTransDetail.exchangeResult)) {
			result.setText(accountTransDetail.exchangeResult);
		}
		if (!EksStringUtils.isEmpty(accountTransDetail.auditTime)) {
			auditTimeLayout.setVisibility(View.VISIBLE);
			auditTime.setText(accountTransDetail.auditTime);	
		}else{
			auditTimeLayout.setVisibility(View.GONE);
		}
		if (!EksStringUtils.isEmpty(accountTransDetail.payTime)) {
			payTimeLayout.setVisibility(View.VISIBLE);
			payTime.setText(accountTransDetail.payTime);	
		}else{
			payTimeLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * 加载交易详情
	 */
	private void loadDetail(String tid, String accountType,String customerId) {
		// The query fields go into informationMap, which is wrapped under action_info together
		// with action_name.
		Map<String, Object> actionMap = new HashMap<String, Object>();
		Map<String, Object> informationMap = new HashMap<String, Object>();
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		// The device IMEI is sent with the transaction id, customer id and account type.
		informationMap.put("imei", DeviceUtils.getImei(this));
		informationMap.put("tid", tid);
		informationMap.put("customerId",customerId);
		informationMap.put("accountType",accountType);

		JSONObject informationObject = new JSONObject(informationMap);
		String actionInfo = informationObject.toString();
		actionMap.put("action_name", "getAccountTransHistoryDetail");
		actionMap.put("action_info", actionInfo);

		// Because action_info was already turned into a string, it sits in the outer JSON as a
		// quoted string, not a nested object. The outer JSON is sent as the single form parameter
		// "param".
		JSONObject actionObject = new JSONObject(actionMap);
		String action = actionObject.toString();
		paramsMap.put("param", action);

		// The response is parsed as AccountTransDetail and routed to the success or error
		// callback. Both callbacks hold this activity.
		HttpUtils.post(this, "https://admin.example/companyopencustomer/u/v24/mobile", paramsMap,
				AccountTransDetail.class, new TradingDetailSuccessCallback(this),
				new TradingDetailErrorCallback(this));

	}
}

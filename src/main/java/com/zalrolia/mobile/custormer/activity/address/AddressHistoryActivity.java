/*
 * Lists the customer's addresses with oftenStatus "0" in a pull-to-refresh list, in one of two
 * modes. In picker mode a tap returns one address to the caller; in the other mode the user ticks
 * several addresses and marks them common. Every request builds the same nested JSON: an
 * action_info object (imei, customerId, plus request fields) is serialized, placed with
 * action_name into a second object, and that is serialized again as the single "param" form field.
 * Each request has its own success and error handler pair, each given this activity. Fields such
 * as addressList, pageNo, hasNextPage and isRefreshing are package-visible for them. onResume
 * picks the mode from the isAddressAdd extra and reloads from page 1 each time.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.base.BaseActivity;
import com.zalrolia.mobile.custormer.bean.CommonUsedAddressInfo;
import com.zalrolia.mobile.custormer.bean.CommonUsedAddressInfo.CustomerAddressInfos;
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

public class AddressHistoryActivity extends BaseActivity implements OnItemClickListener, OnRefreshListener {
	
	RefreshListView listView;
	/**
	 * Indexed by onItemClick with position - 1 and emptied in onResume before each reload.
	 */
	List<CustomerAddressInfos> addressList;
	AddressHistoryAdapter adapter;
	
	private LinearLayout addLayout;
	private Button addAddressButton;
	private RelativeLayout leftTitleLayout;
	CheckBox selectAllCheckBox;
	private RelativeLayout selectAllLayout;
	
	FrameLayout historyContainer;
	RelativeLayout emptyView;
	
	// 刷新页数，默认为1
	int pageNo = 1;
	/**
	 * Compared with the string "true" in onLoadMoring; any other value, including the initial
	 * empty string, stops further paging.
	 */
	String hasNextPage = "";
	/**
	 * Set from the intent extra in onResume. True makes the list a picker that returns one
	 * address; false enables multi-select for marking addresses common.
	 */
	boolean isAddressAdd;
	
	/**
	 * Set when a pull-down refresh starts; while true, onItemClick ignores taps.
	 */
	boolean isRefreshing = false;
	CommonUsedAddressInfo commonAddressInfo = new CommonUsedAddressInfo();
	/**
	 * Ids ticked in multi-select mode, kept free of duplicates by onItemClick and joined with
	 * commas in changeAddressStatus.
	 */
	List<String> selectedAddressIds = new ArrayList<String>();
	boolean selectAll = false;
	
	/**
	 * 初始化地址集合、adapter
	 */
	private void initAdapter() {
		/* 地址集合 */
		addressList = new ArrayList<CustomerAddressInfos>();
		adapter = new AddressHistoryAdapter(this);
		listView.setAdapter(adapter);
	}
	
	/**
	 * 初始化ui控件、属性
	 */
	private void initViews() {
		addLayout = (LinearLayout) this.findViewById(R.id.ll_addAll);
		historyContainer = (FrameLayout) this.findViewById(R.id.fl_show_history);
		emptyView = (RelativeLayout) this.findViewById(R.id.rl_kong);
		selectAllLayout = (RelativeLayout) this.findViewById(R.id.rl_select_all);
		selectAllCheckBox = (CheckBox) this.findViewById(R.id.cb_select_all);
		leftTitleLayout = (RelativeLayout) this.findViewById(R.id.rl_leftt_itle);
		listView = (RefreshListView) this.findViewById(R.id.lv_common_address);
		addAddressButton = (Button) this.findViewById(R.id.bt_add_new_address);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		leftTitleLayout.setOnClickListener(this);
		addAddressButton.setOnClickListener(this);
		selectAllLayout.setOnClickListener(this);
		// Taps on rl_select_all only toggle this box, so this listener reacts the same way to a
		// tap on the row and on the box itself.
		selectAllCheckBox.setOnCheckedChangeListener(new AddressHistorySelectAllListener(this));
	}
	
	/**
	 * 初始化数据
	 */
	private void requestAddressList() {
		SharedPreferences preferences = this.getSharedPreferences("customer", Context.MODE_PRIVATE);
		// Falls back to "100" when no customerId has been stored; each request method here uses
		// the same default.
		String customerId = preferences.getString("customerId", "100");

		Map<String, Object> actionInfoMap = new HashMap<String, Object>();
		Map<String, Object> actionNameMap = new HashMap<String, Object>();
		Map<String, Object> paramMap = new HashMap<String, Object>();

		actionInfoMap.put("imei", DeviceUtils.getImei(this));
		actionInfoMap.put("customerId", customerId);
		// The first load sends no pageNo field.
		actionInfoMap.put("oftenStatus", "0");
		String actionInfo = new JSONObject(actionInfoMap).toString();

		actionNameMap.put("action_name", "getCustomerAddresses");
		actionNameMap.put("action_info", actionInfo);
		paramMap.put("param", new JSONObject(actionNameMap).toString());

		LoadingDialogUtils.show(this);
		HttpUtils.post(this, "https://api.example/companyopencustomer/u/v24/mobile", paramMap, CommonUsedAddressInfo.class,
				new AddressHistoryLoadSuccessHandler(this), new AddressHistoryErrorHandler(this));
	}

	/**
	 * 返回：指定添加地址时直接返回，否则带结果返回主页
	 */
	private void goBack() {
		// Reads the intent extra directly rather than the isAddressAdd field, so the result does
		// not depend on onResume having run.
		if(getIntent().getBooleanExtra("isAddressAdd", false)){
			this.onBackPressed();
		}else{
			// Otherwise the caller receives result code 10001 with "result" = "commonAddress"; the
			// intent names MainActivity but serves only as result data for setResult.
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("result", "commonAddress");
			this.setResult(10001, intent);
			this.finish();
		}
	}

	/**
	 * 改变地址常用标志
	 */
	private void changeAddressStatus() {
		SharedPreferences preferences = this.getSharedPreferences("customer", Context.MODE_PRIVATE);
		String customerId = preferences.getString("customerId", "100");

		Map<String, Object> actionInfoMap = new HashMap<String, Object>();
		Map<String, Object> actionNameMap = new HashMap<String, Object>();
		Map<String, Object> paramMap = new HashMap<String, Object>();

		StringBuilder builder = new StringBuilder();
		// Joins ids with no trailing comma: for ids [a, b, c] the loop appends "a,", then "b,",
		// then "c", giving "a,b,c". onClick calls this only when at least one id is selected, so
		// the string is not empty.
		for (int i = 0; i < selectedAddressIds.size(); i++) {
			if (i == selectedAddressIds.size() - 1) {
				builder = builder.append(selectedAddressIds.get(i));// 不加逗号
			} else {
				builder = builder.append(selectedAddressIds.get(i)).append(",");// 每次循环都加逗号
			}
		}
		String addressIds = "";
		if(builder != null){
			addressIds = builder.toString();
		}
		actionInfoMap.put("imei", DeviceUtils.getImei(this));
		actionInfoMap.put("customerId", customerId);
		actionInfoMap.put("addressIds", addressIds);
		String actionInfo = new JSONObject(actionInfoMap).toString();

		actionNameMap.put("action_name", "changeCustomerAddressStatus");
		actionNameMap.put("action_info", actionInfo);
		paramMap.put("param", new JSONObject(actionNameMap).toString());

		LoadingDialogUtils.show(this);
		// Uses its own finish/failure handler pair, separate from the three list-loading pairs.
		HttpUtils.post(this, "https://api.example/companyopencustomer/u/v24/mobile", paramMap, CommonUsedAddressInfo.class,
				new AddressHistoryFinishHandler(this), new AddressHistoryFailureHandler(this));
	}

	/**
	 * 上拉加载历史地址接口
	 */
	private void requestMoreAddresses() {
		SharedPreferences preferences = this.getSharedPreferences("customer", Context.MODE_PRIVATE);
		String customerId = preferences.getString("customerId", "100");

		Map<String, Object> actionInfoMap = new HashMap<String, Object>();
		Map<String, Object> actionNameMap = new HashMap<String, Object>();
		Map<String, Object> paramMap = new HashMap<String, Object>();

		actionInfoMap.put("imei", DeviceUtils.getImei(this));
		actionInfoMap.put("customerId", customerId);
		actionInfoMap.put("oftenStatus", "0");
		// onLoadMoring increments pageNo before calling this, so the first load-more asks for page
		// 2.
		actionInfoMap.put("pageNo", pageNo);
		String actionInfo = new JSONObject(actionInfoMap).toString();

		actionNameMap.put("action_name", "getCustomerAddresses");
		actionNameMap.put("action_info", actionInfo);
		paramMap.put("param", new JSONObject(actionNameMap).toString());

		LoadingDialogUtils.show(this);
		HttpUtils.post(this, "https://api.example/companyopencustomer/u/v24/mobile", paramMap, CommonUsedAddressInfo.class,
				new AddressHistoryRefreshSuccessHandler(this), new AddressHistoryRefreshErrorHandler(this));
	}

	/**
	 * 下拉刷新历史地址接口
	 */
	private void requestRefreshAddresses() {
		SharedPreferences preferences = this.getSharedPreferences("customer", Context.MODE_PRIVATE);
		String customerId = preferences.getString("customerId", "100");

		Map<String, Object> actionInfoMap = new HashMap<String, Object>();
		Map<String, Object> actionNameMap = new HashMap<String, Object>();
		Map<String, Object> paramMap = new HashMap<String, Object>();

		actionInfoMap.put("imei", DeviceUtils.getImei(this));
		actionInfoMap.put("customerId", customerId);
		actionInfoMap.put("oftenStatus", "0");
		String actionInfo = new JSONObject(actionInfoMap).toString();

		actionNameMap.put("action_name", "getCustomerAddresses");
		actionNameMap.put("action_info", actionInfo);
		paramMap.put("param", new JSONObject(actionNameMap).toString());

		LoadingDialogUtils.show(this);
		// Same request body as requestAddressList; only the handler pair differs, so a refresh
		// result is processed by its own handlers.
		HttpUtils.post(this, "https://api.example/companyopencustomer/u/v24/mobile", paramMap, CommonUsedAddressInfo.class,
				new AddressHistoryReloadSuccessHandler(this), new AddressHistoryReloadErrorHandler(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {	
		/* 返回 */
		case R.id.rl_leftt_itle:
			goBack();
		
			break;
		/* 添加常用地址 */
		case R.id.bt_add_new_address:
			// Marking addresses common needs at least one ticked id; otherwise a toast asks the
			// user to choose.
			if (selectedAddressIds.size() > 0) {
				changeAddressStatus();
			} else {
				ToastUtils.show(this, "请选择要添加的地址信息", Toast.LENGTH_SHORT);
			}
			break;
		
		/* 全选 */
		case R.id.rl_select_all:
			selectAllCheckBox.setChecked(!selectAllCheckBox.isChecked());
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run first because initAdapter attaches the adapter to listView, which
		// initViews looks up.
		this.setContentView(R.layout.address_history_list);
		initViews();
		initAdapter();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The empty check also keeps position - 1 from indexing into an empty list.
		if (isRefreshing || addressList.size() == 0){
			return;
		}
		// Positions are offset by one, so a tap on the first address arrives as position 1 and
		// maps to index 0.
		CustomerAddressInfos addressInfos = addressList.get(position - 1);
		if (isAddressAdd) {
			/* 返回选择地址 */
			Intent intent = new Intent();
			/* 联系人姓名 */
			intent.putExtra("linkmanName", addressInfos.linkmanName);
			/* 联系人电话 */
			intent.putExtra("linkmanPhone", addressInfos.linkmanPhone);
			/* 地址信息 */
			intent.putExtra("addressMain", addressInfos.addressMain);
			/* 具体门牌号 */
			intent.putExtra("addressDetail", addressInfos.addressDetail);
			/* 地址坐标 */
			intent.putExtra("addressCoordinate", addressInfos.addressCoordinate);
			// Result code 10010 carries the picked address fields back to the caller.
			this.setResult(10010, intent);
			this.finish();
			/* 指定添加常用地址 */
		} else {
			CheckBox itemCheckBox = (CheckBox) view.findViewById(R.id.cb_select);
			// The row checkbox is flipped by hand, and its new state decides whether the id is
			// added or removed. A second tick of the same row does not duplicate the id because of
			// the contains check.
			itemCheckBox.setChecked(!itemCheckBox.isChecked());
			if (itemCheckBox.isChecked()) {
				if(!selectedAddressIds.contains(addressInfos.addressId)){
					/* 已勾选 */
					selectedAddressIds.add(addressInfos.addressId);// 添加地址id
				}
			} else {
				/* 未勾选 */
				selectedAddressIds.remove(addressInfos.addressId);// 删除地址id
			}
			LogUtils.log(AddressHistoryActivity.class, "addressIdList:-->" + selectedAddressIds);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Only the first back event is handled here; repeats from a held key go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			goBack();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	@Override
	public void onLoadMoring() {
		if (!NetworkUtils2.isNetworkAvailable(this)) {
			ToastUtils.show(this, "请检查网络链接", Toast.LENGTH_SHORT);
			listView.onRefreshFinish();
			return;
		}
		// Pages further only when the last response said "true". pageNo is raised before the
		// request, so it names the page being requested.
		if ("true".equals(hasNextPage)) {
			pageNo++;
			requestMoreAddresses();
		} else {
			// Nothing more to load, so the list's loading state is simply ended.
			listView.onRefreshFinish();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AddressHistoryActivity");
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onRefresh() {
		if (!NetworkUtils2.isNetworkAvailable(this)) {
			ToastUtils.show(this, "请检查网络链接", Toast.LENGTH_SHORT);
			listView.onRefreshFinish();
			return;
		}
		isRefreshing = true;
		// A refresh restarts paging from page 1 before reloading.
		pageNo = 1;
		requestRefreshAddresses();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AddressHistoryActivity");
		MobclickAgent.onResume(this);
		/* 判断是指定添加常用地址还是添加地址进入常用地址 */
		isAddressAdd = getIntent().getBooleanExtra("isAddressAdd", false);
		if (isAddressAdd) {
			addLayout.setVisibility(LinearLayout.GONE);
		} else {
			addLayout.setVisibility(LinearLayout.VISIBLE);
		}
		// Each resume resets to page 1 and empties the list, so the reload starts from an empty
		// list.
		pageNo = 1;
		addressList.clear();
		/* 加载初始化数据 */
		requestAddressList();
	}
}

/*
 * Shows the customer's signed-for orders, which the request marks with orderStatus "105", in a
 * pull-to-refresh list. When the view is ready, loadOrders reuses a list the parent order fragment
 * already holds, or fetches the first page if that list is null. Pull-down refresh, load-more and
 * the first load each post the same nested JSON envelope and hand the outcome to their own
 * callback pair. The fields orderItems, pageNo, hasMorePages and isRefreshing are state shared
 * with those callbacks, and item taps are ignored while a refresh is flagged.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.EKSAppliation;
import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.activity.order.WaitRecieveOrderDetialActivity;
import com.zalrolia.mobile.custormer.bean.OrderListInfo;
import com.zalrolia.mobile.custormer.utils.DeviceUtils;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.LogUtils;
import com.zalrolia.mobile.custormer.utils.NetworkUtils2;
import com.zalrolia.mobile.custormer.view.RefreshListView;
import com.zalrolia.mobile.custormer.view.intef.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 已签收列表页面
 */
public class AlreadySignToOrderFragment extends Fragment implements
		OnItemClickListener, OnRefreshListener {
	public Context				activityContext;
	private SharedPreferences	sharedPrefs;
	private View				rootView;

	/**
	 * Replaced by the parent fragment's alreadySignList when that list is reused, so both
	 * fragments then hold the same list object.
	 */
	List<OrderListInfo.OrderListItemInfo>	orderItems;
	AlreadySignAdapter						orderAdapter;
	RelativeLayout									emptyLayout;
	TextView					emptyText;
	RefreshListView				orderListView;
	OrderListFragment			orderListFragment;
	OrderListInfo				orderListInfo = new OrderListInfo();
	/**
	 * Set true only when a refresh request starts; while it is true, onItemClick does nothing.
	 */
	boolean						isRefreshing = false;// 是否为下拉刷新的那种状态
	/**
	 * Starts at 1 and is incremented before each load-more request, so the first load-more asks
	 * for page 2.
	 */
	int							pageNo = 1;						// 页数
	/**
	 * Only the exact string "true" lets load-more send a request; with the initial "" it just ends
	 * the loading indicator.
	 */
	String						hasMorePages = "";

	private void initViews() {
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_kong);
		emptyText = (TextView) rootView.findViewById(R.id.tv_text_des);
		orderListView = (RefreshListView) rootView
				.findViewById(R.id.lv_wait_receive);
		orderListView.setOnItemClickListener(this);
		orderListView.setOnRefreshListener(this);
		// Tapping the empty or error area is routed to a retry listener.
		emptyLayout.setOnClickListener(new AlreadySignRetryClickListener(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadOrders(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext = getActivity();
		sharedPrefs = activityContext.getSharedPreferences(
				"customer", Activity.MODE_PRIVATE);
		orderItems = new ArrayList<OrderListInfo.OrderListItemInfo>();
		orderAdapter = new AlreadySignAdapter(this);
		LogUtils.log(AlreadySignToOrderFragment.class,
				"AlreadySignToOrderFragment-->onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtils.log(AlreadySignToOrderFragment.class,
				"AlreadySignToOrderFragment-->onCreateView");
		// Keeps one inflated view across repeated onCreateView calls, so the list and its state
		// survive view recreation.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.order_list_already_sign_to_order,
					container, false);
		}
		// A reused view may still be attached to its old parent, and Android throws
		// IllegalStateException when adding a view that already has one, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.log(AlreadySignToOrderFragment.class,
				"AlreadySignToOrderFragment-->onDestroy");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps are ignored while a refresh is flagged; with no orders, a message is shown instead
		// of opening details.
		if(!isRefreshing){
			if(orderItems.size()>0){
				if(orderListFragment!=null){
					// Lets the parent fragment store the current lists before the detail screen
					// opens.
					orderListFragment.saveOrderLists();
				}
				
				Intent intent = new Intent(activityContext,WaitRecieveOrderDetialActivity.class);
				// The list position is shifted down by one before indexing orderItems, so the
				// first order sits at list position 1.
				intent.putExtra("orderId", orderItems.get(position-1).orderId);
				intent.putExtra("currentTitleIndex", 3);
				// The isIndexToOrder extra is added only when the application reports a logged-in
				// state; otherwise the detail screen gets just orderId and currentTitleIndex 3.
				if(EKSAppliation.getInstance().loggedIn){
					intent.putExtra("isIndexToOrder", true);
				}
				startActivityForResult(intent, 1007);
					
			}else {
				LoadingDialogUtils.showMessage(activityContext, "没有可用的数据");
			}
			
		}
}

	@Override
	public void onLoadMoring() {
		// 加载更多
		if ("true".equals(hasMorePages)) {
			// Without a network, the list is swapped for the error panel even though earlier pages
			// were already on screen.
			if (NetworkUtils2.isNetworkAvailable(activityContext)) {
				// Incremented before the request, so a failed page request leaves pageNo already
				// advanced.
				pageNo++;
				requestNextPage();
			} else {
				orderListView.onRefreshFinish();
				emptyLayout.setVisibility(View.VISIBLE);
				orderListView.setVisibility(View.GONE);
				emptyText.setText("网络出了点问题~点击刷新页面~");
			}
		}else {
			// No more pages: only the loading indicator is stopped.
			orderListView.onRefreshFinish();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AlreadySignToOrderFragment");
		LogUtils.log(AlreadySignToOrderFragment.class,
				"AlreadySignToOrderFragment-->onPause");
	}

	@Override
	public void onRefresh() {
		// 刷新
		if (NetworkUtils2.isNetworkAvailable(activityContext)) {
			// Flag is raised before the request; clearing it is left to the refresh callbacks.
			isRefreshing = true;
			requestRefresh();
		} else {
			// Offline: the pull indicator is stopped and the error panel replaces the list, just
			// as on an offline first load.
			orderListView.onRefreshFinish();
			emptyLayout.setVisibility(View.VISIBLE);
			orderListView.setVisibility(View.GONE);
			emptyText.setText("网络出了点问题~点击刷新页面~");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AlreadySignToOrderFragment");
	}
	
	
	@Override
	public void onStop() {
		super.onStop();
		LogUtils.log(AlreadySignToOrderFragment.class,
				"AlreadySignToOrderFragment-->onStop");
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if(isVisibleToUser){
			LogUtils.log(WaitReceiveOrderFragment.class, "这是4");
		}
	}

	
	
	/**
	 * 加载订单列表
	 */
	private void loadOrders(Bundle savedInstanceState) {
		// Views are bound here rather than in onCreateView, so every later step depends on this
		// running first.
		initViews();
		if (!NetworkUtils2.isNetworkAvailable(activityContext)) {
			emptyLayout.setVisibility(View.VISIBLE);
			orderListView.setVisibility(View.GONE);
			emptyText.setText("网络出了点问题~点击刷新页面~");
		} else {
			// Only a MainActivity host supplies the shared order fragment; under any other host
			// nothing is requested and orderListFragment stays null, which onItemClick checks
			// before use.
			if(getActivity() instanceof MainActivity){
				orderListFragment = ((MainActivity) getActivity()).getOrderListFragment();
				// A null list means the parent never loaded signed orders, so a network request is
				// made; an empty but non-null list counts as loaded and shows the empty-state
				// text.
				if(orderListFragment.alreadySignList==null){
					requestOrders();
				}else {
					if(orderListFragment.alreadySignList.size()>0){
						emptyLayout.setVisibility(View.GONE);
						orderListView.setVisibility(View.VISIBLE);
						orderItems = orderListFragment.alreadySignList;
						orderAdapter.notifyDataSetChanged();
					}else{
						emptyLayout.setVisibility(View.VISIBLE);
						orderListView.setVisibility(View.GONE);
						emptyText.setText("暂时没有已完成的订单哦~");
						}
				}
			}
			

		}
		// The adapter is attached on every path, offline included, so later callbacks can refresh
		// it.
		orderListView.setAdapter(orderAdapter);
		orderAdapter.notifyDataSetChanged();
	}
	/**
	 * 请求所有订单
	 */
	final void requestOrders() {
		// Only this first-load request shows the loading dialog; refresh and load-more rely on the
		// list's own indicator.
		LoadingDialogUtils.show(activityContext);
		// Falls back to "100" when no customerId has been stored.
		String customerId = sharedPrefs.getString("customerId", "100");
		// body请求param
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		Map<String, Object> infoMap = new HashMap<String, Object>();
		Map<String, Object> actionMap = new HashMap<String, Object>();		
		infoMap.put("customerId", customerId);
		infoMap.put("orderStatus", "105");/// 请求已签收的订单数据
		infoMap.put("imei", DeviceUtils.getImei(activityContext));
		actionMap.put("action_name", "getCustomerOrders");
		// The envelope nests twice: infoMap becomes a JSON string under action_info, and actionMap
		// becomes a JSON string sent as the single form field param.
		actionMap.put("action_info", new JSONObject(infoMap).toString());
		paramsMap.put("param", new JSONObject(actionMap).toString());
		HttpUtils.post(activityContext,
				"https://api.example/companyopencustomer/u/v24/mobile", paramsMap,
				OrderListInfo.class, new AlreadySignLoadCallback(this),new AlreadySignLoadErrorCallback(this));
	}
	
	/**
	 * 请求下一页
	 */
	private void requestNextPage() {
		String customerId = sharedPrefs.getString("customerId", "100");
		// body请求param
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		Map<String, Object> infoMap = new HashMap<String, Object>();
		Map<String, Object> actionMap = new HashMap<String, Object>();		
		infoMap.put("customerId", customerId);
		infoMap.put("orderStatus", "105");/// 请求已签收的订单数据
		// Only this request carries pageNo; the first load and refresh leave it out.
		infoMap.put("pageNo", pageNo);/// 第几页
		infoMap.put("imei", DeviceUtils.getImei(activityContext));
		actionMap.put("action_name", "getCustomerOrders");
		actionMap.put("action_info", new JSONObject(infoMap).toString());
		paramsMap.put("param", new JSONObject(actionMap).toString());
		HttpUtils.post(activityContext,
				"https://api.example/companyopencustomer/u/v24/mobile", paramsMap,
				OrderListInfo.class, new AlreadySignMoreCallback(this),new AlreadySignLoadMoreErrorCallback(this));
	}
	/**
	 * 请求刷新数据
	 */
	private void requestRefresh(){
		// Builds the same body as requestOrders, with no pageNo and no loading dialog, and reports
		// to the refresh callbacks.
		String customerId = sharedPrefs.getString("customerId", "100");
		// body请求param
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		Map<String, Object> infoMap = new HashMap<String, Object>();
		Map<String, Object> actionMap = new HashMap<String, Object>();		
		infoMap.put("customerId", customerId);
		infoMap.put("orderStatus", "105");/// 请求已签收的订单数据
		infoMap.put("imei", DeviceUtils.getImei(activityContext));
		actionMap.put("action_name", "getCustomerOrders");
		actionMap.put("action_info", new JSONObject(infoMap).toString());
		paramsMap.put("param", new JSONObject(actionMap).toString());
		HttpUtils.post(activityContext,
				"https://api.example/companyopencustomer/u/v24/mobile", paramsMap,
				OrderListInfo.class, new AlreadySignRefreshCallback(this),new AlreadySignRefreshErrorCallback(this));
	}
}

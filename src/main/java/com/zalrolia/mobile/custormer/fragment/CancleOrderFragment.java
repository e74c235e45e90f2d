/*
 * Lists the customer's orders whose status code is "104" in a pull-to-refresh list, and opens an
 * order's detail screen when a row is tapped. Data arrives three ways. initData either reuses the
 * list cached on the host's order-list fragment or calls requestOrders. onRefresh calls
 * requestRefreshedOrders, and onLoadMoring raises pageNo and calls requestNextPage. Each request
 * posts the same nested JSON envelope and hands this fragment to a success and an error callback
 * object; the view and state fields are package-private, so those classes in this package can
 * reach them. isRefreshing, set when a refresh starts, stops row taps from acting.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.EKSAppliation;
import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.activity.order.WaitRecieveOrderDetialActivity;
import com.zalrolia.mobile.custormer.bean.OrderListInfo;
import com.zalrolia.mobile.custormer.bean.OrderListInfo.OrderListItemInfo;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
import com.zalrolia.mobile.custormer.utils.DeviceUtils;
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

public class CancleOrderFragment extends Fragment implements
		AdapterView.OnItemClickListener, OnRefreshListener {

	/**
	 * These views are assigned in initViews and stay null until initData runs from
	 * onActivityCreated, so onRefresh and onLoadMoring depend on that having happened.
	 */
	RefreshListView listView;
	RelativeLayout emptyLayout;
	TextView emptyText;

	/**
	 * Inflated once and kept when the view is re-created; onCreateView detaches it from any
	 * earlier parent before returning it.
	 */
	private View rootView;

	private SharedPreferences preferences;
	
	/**
	 * One-based page index sent only by requestNextPage; onLoadMoring increments it before each
	 * request, so the first load-more asks for page 2.
	 */
	int pageNo = 1;

	/**
	 * Compared with the string "true" in onLoadMoring; any other value, including this empty
	 * default, ends load-more at once.
	 */
	String hasMore = "";

	CancelOrderAdapter adapter;
	List<OrderListItemInfo> orderItems;
	OrderListInfo orderListInfo = new OrderListInfo();

	/**
	 * Host's order-list fragment, set in initData only when the activity is a MainActivity; its
	 * cancelList acts as a cache for this screen.
	 */
	OrderListFragment orderListFragment;

	public Context context;
	
	/**
	 * Set true when a refresh request starts; onItemClick ignores taps while it is true.
	 */
	boolean isRefreshing = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so rootView exists when initViews looks up its children.
		initData(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity serves as the Context for preferences, network checks, dialogs and intents
		// throughout.
		context = getActivity();

		preferences = context
				.getSharedPreferences("customer", Context.MODE_PRIVATE);

		orderItems = new ArrayList<OrderListItemInfo>();
		adapter = new CancelOrderAdapter(this);
		LogUtils.log(CancleOrderFragment.class, "CancleOrderFragment-->onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtils.log(CancleOrderFragment.class, "CancleOrderFragment-->onCreateView");
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.list_cancle_order, container,
					false);
		}
		// 缓存的rootView需要判断是否已经被加过parent，
		// 如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.log(CancleOrderFragment.class, "CancleOrderFragment-->onDestroy");
	}

	/**
	 * item的点击事件，获取点击item对应的订单信息后，跳等待接单的详情界面
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps during a refresh and taps on an empty list are not forwarded; the empty case shows
		// a message instead.
		if (!isRefreshing) {
			if (orderItems.size() > 0) {
				if (orderListFragment != null) {
					// Called before the detail screen starts, and skipped when initData found no
					// host order-list fragment.
					orderListFragment.saveOrderLists();
				}
				Intent intent = new Intent(context,
						WaitRecieveOrderDetialActivity.class);
				// List positions are one ahead of orderItems, so tapping position 1 opens
				// orderItems[0].
				intent.putExtra("orderId",
						orderItems.get(position - 1).orderId);
				intent.putExtra("currentTitleIndex", 4);
				// isIndexToOrder is added only for a logged-in session; otherwise the extra is
				// absent, while currentTitleIndex is always 4 from this screen.
				if (EKSAppliation.getInstance().loggedIn) {
					intent.putExtra("isIndexToOrder", true);
				}
				startActivityForResult(intent, 1006);
			} else {
				LoadingDialogUtils.showMessage(context, "没有可用的数据");
			}
		}
	}

	@Override
	public void onLoadMoring() {
		// Only a hasMore of exactly "true" fetches another page; otherwise the footer is just
		// closed.
		if ("true".equals(hasMore)) {
			if (NetworkUtils2.isNetworkAvailable(context)) {
				pageNo++;
				requestNextPage();
			} else {
				// When offline, closes the refresh indicator and swaps the list for the network
				// message; a click on the empty layout is the retry path.
				listView.onRefreshFinish();
				emptyLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				emptyText.setText("网络出了点问题~点击刷新页面~");
			}
		} else {
			listView.onRefreshFinish();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CancleOrderFragment");
		LogUtils.log(CancleOrderFragment.class, "CancleOrderFragment-->onPause");
	}

	@Override
	public void onRefresh() {
		// A refresh starts only with a network connection; without one it falls back to the same
		// empty-layout message as load-more.
		if (NetworkUtils2.isNetworkAvailable(context)) {
			isRefreshing = true;
			requestRefreshedOrders();
		} else {
			listView.onRefreshFinish();
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyText.setText("网络出了点问题~点击刷新页面~");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CancleOrderFragment");
	}

	@Override
	public void onStop() {
		super.onStop();
		LogUtils.log(CancleOrderFragment.class, "CancleOrderFragment-->onStop");
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			LogUtils.log(WaitReceiveOrderFragment.class,"这是带接单页面1");
		}
	}

	private void initViews() {
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_kong);
		emptyText = (TextView) rootView.findViewById(R.id.tv_text_des);
		listView = (RefreshListView) rootView
				.findViewById(R.id.lv_wait_receive);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		emptyLayout.setOnClickListener(new CancelOrderRetryClickListener(this));
	}

	private void initData(Bundle savedInstanceState) {
		// initViews must come first, because every branch below touches the views it assigns.
		initViews();
		if (NetworkUtils2.isNetworkAvailable(context)) {
			if (getActivity() instanceof MainActivity) {
				orderListFragment = ((MainActivity) getActivity())
						.getOrderListFragment();
				// A null cancelList means nothing is cached yet, so the first page is fetched. A
				// non-null but empty list shows the empty message without any request.
				if (orderListFragment.cancelList == null) {
					requestOrders();
				} else {
					if (orderListFragment.cancelList.size() > 0) {
						emptyLayout.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
						// Points orderItems at the cached list object itself before the adapter is
						// notified.
						orderItems = orderListFragment.cancelList;
						adapter.notifyDataSetChanged();
					} else {
						emptyLayout.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
						emptyText.setText("暂时没有已取消的订单哦~");
					}
				}
			}
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyText.setText("网络出了点问题~点击刷新页面~");
		}
		// The adapter is attached in every branch, including offline, so later loads only need to
		// notify it.
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	final void requestOrders() {
		// 获取客户个人id（customerId）
		LoadingDialogUtils.showLoading(context);
		// Falls back to "100" when no customerId is stored.
		String customerId = preferences.getString("customerId", "100");
		Map<String, Object> infoMap = new HashMap<String, Object>();
		Map<String, Object> actionMap = new HashMap<String, Object>();
		Map<String, Object> params = new HashMap<String, Object>();

		infoMap.put("customerId", customerId);
		infoMap.put("orderStatus", "104");
		infoMap.put("imei", DeviceUtils.getImei(context));
		// The request is encoded twice. infoMap becomes the JSON string action_info, and
		// actionMap, with action_name, becomes the JSON string sent as the single field "param".
		String actionInfo = new JSONObject(infoMap).toString();
		actionMap.put("action_name", "getCustomerOrders");
		actionMap.put("action_info", actionInfo);

		params.put("param", new JSONObject(actionMap).toString());

		HttpUtils.request(context, "https://admin.example/companyopencustomer/u/v24/mobile",
				params, OrderListInfo.class,
				new CancelOrderLoadCallback(CancleOrderFragment.this),
				new CancelOrderLoadErrorCallback(CancleOrderFragment.this));

	}

	/**
	 * Same envelope as requestOrders plus pageNo, with no loading dialog; replies go to
	 * PageSuccessListener or PageErrorListener.
	 */
	private void requestNextPage() {
		// 获取客户个人id（customerId）
		String customerId = preferences.getString("customerId", "100");
		Map<String, Object> infoMap = new HashMap<String, Object>();
		Map<String, Object> actionMap = new HashMap<String, Object>();
		Map<String, Object> params = new HashMap<String, Object>();

		infoMap.put("customerId", customerId);
		infoMap.put("orderStatus", "104");
		infoMap.put("pageNo", pageNo);
		infoMap.put("imei", DeviceUtils.getImei(context));
		String actionInfo = new JSONObject(infoMap).toString();
		actionMap.put("action_name", "getCustomerOrders");
		actionMap.put("action_info", actionInfo);

		params.put("param", new JSONObject(actionMap).toString());

		HttpUtils.request(context, "https://admin.example/companyopencustomer/u/v24/mobile",
				params, OrderListInfo.class,
				new PageSuccessListener(this), new PageErrorListener(
						CancleOrderFragment.this));
	}

	/**
	 * Same envelope as requestOrders but without pageNo or a loading dialog, and routed to the
	 * refresh callbacks.
	 */
	private void requestRefreshedOrders() {
		String customerId = preferences.getString("customerId", "100");
		Map<String, Object> infoMap = new HashMap<String, Object>();
		Map<String, Object> actionMap = new HashMap<String, Object>();
		Map<String, Object> params = new HashMap<String, Object>();

		infoMap.put("customerId", customerId);
		infoMap.put("orderStatus", "104");
		infoMap.put("imei", DeviceUtils.getImei(context));
		String actionInfo = new JSONObject(infoMap).toString();
		actionMap.put("action_name", "getCustomerOrders");
		actionMap.put("action_info", actionInfo);

		params.put("param", new JSONObject(actionMap).toString());

		HttpUtils.request(context, "https://admin.example/companyopencustomer/u/v24/mobile",
				params, OrderListInfo.class,
				new RefreshSuccessListener(this),
				new RefreshErrorListener(CancleOrderFragment.this));
	}

}

/*
 * Shows the customer's frequently used addresses in a pull-to-refresh list. Depending on a mode
 * read from the host activity, it either manages them or hands a chosen address back to an
 * ordering flow. onResume resets paging, clears the list, fetches page one and reads fromType.
 * onItemClick and onClick then branch on that mode and write the chosen address into the
 * application's order-parameter or address-history object before navigating. A long press stores
 * selectedIndex and opens a confirmation dialog whose listeners receive this fragment, and
 * deleteSelectedAddress sends the delete request. Network replies go to callback objects built
 * with this fragment, so the fields they need are package-private.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalrolia.mobile.custormer.EKSAppliation;
import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.activity.address.AddressAddActivity;
import com.zalrolia.mobile.custormer.activity.address.AddressHistoryActivity;
import com.zalrolia.mobile.custormer.activity.order.QuickOrderActivity;
import com.zalrolia.mobile.custormer.activity.order.SendAndRecipentInfoActivity;
import com.zalrolia.mobile.custormer.base.BaseFragment;
import com.zalrolia.mobile.custormer.bean.AddressDeleteInfo;
import com.zalrolia.mobile.custormer.bean.AddressToHistoryInfo;
import com.zalrolia.mobile.custormer.bean.CommonUsedAddressInfo;
import com.zalrolia.mobile.custormer.bean.CommonUsedAddressInfo.CustomerAddressInfos;
import com.zalrolia.mobile.custormer.bean.OrderParmInfo;
import com.zalrolia.mobile.custormer.utils.DeviceUtils;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.NetworkUtils2;
import com.zalrolia.mobile.custormer.utils.ToastUtils;
import com.zalrolia.mobile.custormer.view.RefreshListView;
import com.zalrolia.mobile.custormer.view.RefreshListView.DisplayMode;
import com.zalrolia.mobile.custormer.view.intef.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 常用地址 Fragment
 */
public class CommonAddressFragment extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, OnRefreshListener {

	/**
	 * The package-private views and state here (emptyLayout, listView, pageNo, hasMore,
	 * isRefreshing, selectedIndex, addresses, adapter) are reachable by the callback and listener
	 * classes in this package that are built with this fragment.
	 */
	RelativeLayout emptyLayout;
	private ImageView backIcon;
	private ImageView menuIcon;
	private RelativeLayout leftTitleLayout;
	private ImageView historyButton;
	RefreshListView listView;
	private Button addButton;
	private LinearLayout addLayout;

	/**
	 * One-based page index. onRefresh and onResume reset it to 1, and onLoadMoring increments it
	 * before requestNextPage, so the first load-more asks for page 2.
	 */
	int pageNo = 1;
	/**
	 * Only the exact string "true" lets onLoadMoring fetch another page.
	 */
	String hasMore = "";
	boolean isRefreshing = false;
	/**
	 * Index into addresses chosen by a long press; -1 means none, and deleteSelectedAddress then
	 * sends nothing.
	 */
	int selectedIndex = -1;

	CommonUsedAddressInfo commonAddressInfo = new CommonUsedAddressInfo();

	// 常用的地址信息
	List<CustomerAddressInfos> addresses;
	// 下单页面要传递的信息
	private OrderParmInfo orderParams;
	private AddressToHistoryInfo addressHistoryInfo;
	CommonAddressAdapter adapter;

	/**
	 * Mode read from MainActivity in onResume: "sendToCommon", "recipientToConmmon",
	 * "send2recipient_send", "send2recipient_recipient", or anything else for plain address
	 * management.
	 */
	private String fromType = "";

	/**
	 * Read from MainActivity together with fromType. In the send2recipient modes, when true,
	 * picking an address or going back finishes the activity instead of launching the
	 * send/recipient screen.
	 */
	private boolean isQuickOrder = false;

	/**
	 * Needs rootView, so it runs from createView right after inflation; listView must be set here
	 * before initData attaches the adapter.
	 */
	private void initViews() {
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_kong);
		backIcon = (ImageView) rootView.findViewById(R.id.iv_back);
		menuIcon = (ImageView) rootView.findViewById(R.id.iv_menu);
		leftTitleLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_leftt_itle);
		historyButton = (ImageView) rootView
				.findViewById(R.id.tv_history_address);
		listView = (RefreshListView) rootView
				.findViewById(R.id.lv_common_address);
		addButton = (Button) rootView.findViewById(R.id.bt_add_new_address);
		addLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_add_new_address);

		leftTitleLayout.setOnClickListener(this);
		historyButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		listView.setOnRefreshListener(this);
	}

	private void switchFragment(Fragment fragment) {
		// Only a MainActivity host can swap fragments; with any other host the call does nothing.
		if (getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).switchFragment(fragment);
		}
	}

	final void requestCommonAddresses() {
		SharedPreferences preferences = context.getSharedPreferences(
				"customer", Context.MODE_PRIVATE);
		// Unless login_status is stored as true, no request is made and no loading dialog is
		// shown, which leaves the list as onResume cleared it.
		boolean isLogin = preferences.getBoolean("login_status", false);
		if (isLogin) {
			String customerId = preferences.getString("customerId", "100");
			Map<String, Object> infoMap = new HashMap<String, Object>();
			Map<String, Object> actionMap = new HashMap<String, Object>();
			Map<String, Object> params = new HashMap<String, Object>();

			infoMap.put("customerId", customerId);
			infoMap.put("oftenStatus", "1");
			infoMap.put("imei", DeviceUtils.getImei(context));
			String actionInfo = new JSONObject(infoMap).toString();
			actionMap.put("action_name", "getCustomerAddresses");
			actionMap.put("action_info", actionInfo);

			params.put("param", new JSONObject(actionMap).toString());
			LoadingDialogUtils.showLoading(context);
			// First-page replies go to CommonAddressFirstLoadCallback, the same success handler
			// pull-to-refresh uses, while errors go to AddressMsgErrorCallback.
			HttpUtils.request(context,
					"https://admin.example/companyopencustomer/u/v24/mobile", params,
					CommonUsedAddressInfo.class, new CommonAddressFirstLoadCallback(
							CommonAddressFragment.this),
					new AddressMsgErrorCallback(
							CommonAddressFragment.this));
		}

	}

	private void openAddAddress() {
		Intent intent = new Intent(context, AddressAddActivity.class);
		// Started for a result with request code 1009, distinct from 1010 (history) and 1011
		// (edit) in this class.
		startActivityForResult(intent, 1009);
	}

	private void showDeleteConfirm() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("确认删除吗？");
		// Not cancelable, so the dialog closes only through one of its two buttons.
		builder.setCancelable(false);
		builder.setTitle("删除地址");
		builder.setPositiveButton("确认", new ConfirmDeleteClickListener(
				CommonAddressFragment.this));
		builder.setNegativeButton("取消", new CancelDeleteClickListener(
				CommonAddressFragment.this));
		builder.create().show();
	}

	final void deleteSelectedAddress() {
		String customerId = context.getSharedPreferences("customer",
				Context.MODE_PRIVATE).getString("customerId", "100");
		// Guards against no long press having happened (-1) and against an empty list; in either
		// case only the toast is shown.
		if (selectedIndex != -1 && addresses.size() > 0) {
			// selectedIndex was already shifted by one in onItemLongClick, so it indexes addresses
			// directly.
			String addressId = addresses.get(selectedIndex).addressId;

			Map<String, Object> infoMap = new HashMap<String, Object>();
			Map<String, Object> actionMap = new HashMap<String, Object>();
			Map<String, Object> params = new HashMap<String, Object>();

			infoMap.put("customerId", customerId);
			infoMap.put("addressId", addressId);
			infoMap.put("imei", DeviceUtils.getImei(context));
			String actionInfo = new JSONObject(infoMap).toString();
			actionMap.put("action_name", "deleteCustomerAddress");
			actionMap.put("action_info", actionInfo);

			params.put("param", new JSONObject(actionMap).toString());

			// Sends only the customer id, the address id and the device IMEI; the reply is parsed
			// as AddressDeleteInfo.
			HttpUtils.request(context,
					"https://admin.example/companyopencustomer/u/v24/mobile", params,
					AddressDeleteInfo.class,
					new AddressDeleteSuccessCallback(CommonAddressFragment.this),
					new AddressDeleteErrorCallback(CommonAddressFragment.this));
		} else {
			ToastUtils.show(context, "没有可删除的订单", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Same envelope as requestCommonAddresses plus pageNo, but without the login check; shows the
	 * loading dialog and routes replies to the load-more callbacks.
	 */
	private void requestNextPage() {
		// 获取客户个人id（customerId）
		String customerId = context.getSharedPreferences("customer",
				Context.MODE_PRIVATE).getString("customerId", "100");
		Map<String, Object> infoMap = new HashMap<String, Object>();
		Map<String, Object> actionMap = new HashMap<String, Object>();
		Map<String, Object> params = new HashMap<String, Object>();

		infoMap.put("customerId", customerId);
		infoMap.put("oftenStatus", "1");
		infoMap.put("pageNo", pageNo);
		infoMap.put("imei", DeviceUtils.getImei(context));
		String actionInfo = new JSONObject(infoMap).toString();
		actionMap.put("action_name", "getCustomerAddresses");
		actionMap.put("action_info", actionInfo);

		params.put("param", new JSONObject(actionMap).toString());
		LoadingDialogUtils.showLoading(context);
		HttpUtils.request(context, "https://admin.example/companyopencustomer/u/v24/mobile",
				params, CommonUsedAddressInfo.class,
				new CommonAddressLoadSuccessCallback(
						CommonAddressFragment.this),
				new CommonAddressRefreshErrorCallback(
						CommonAddressFragment.this));
	}

	/**
	 * Page-one request for pull-to-refresh, with no pageNo and no login check; success is shared
	 * with the first load, and errors go to AddressLoadErrorCallback.
	 */
	private void requestRefreshedAddresses() {
		// 获取客户个人id（customerId）
		String customerId = context.getSharedPreferences("customer",
				Context.MODE_PRIVATE).getString("customerId", "100");
		Map<String, Object> infoMap = new HashMap<String, Object>();
		Map<String, Object> actionMap = new HashMap<String, Object>();
		Map<String, Object> params = new HashMap<String, Object>();

		infoMap.put("customerId", customerId);
		infoMap.put("oftenStatus", "1");
		infoMap.put("imei", DeviceUtils.getImei(context));
		String actionInfo = new JSONObject(infoMap).toString();
		actionMap.put("action_name", "getCustomerAddresses");
		actionMap.put("action_info", actionInfo);

		params.put("param", new JSONObject(actionMap).toString());
		LoadingDialogUtils.showLoading(context);
		HttpUtils.request(context,
				"https://admin.example/companyopencustomer/u/v24/mobile", params,
				CommonUsedAddressInfo.class, new CommonAddressFirstLoadCallback(
						CommonAddressFragment.this),
				new AddressLoadErrorCallback(CommonAddressFragment.this));
	}

	@Override
	public View createView(LayoutInflater inflater) {
		// Inflated without a parent, then the views are bound at once so initData can use
		// listView.
		rootView = inflater.inflate(R.layout.address_commonly_used, null);
		initViews();
		return rootView;
	}

	/**
	 * Must run after createView, since it attaches the adapter to listView. It also creates
	 * addresses, which onResume clears, and fetches from the application the order-parameter and
	 * address-history objects that onItemClick writes into.
	 */
	@Override
	public void initData(Bundle savedInstanceState) {
		// 获取全局的下单参数orderParmInfo
		orderParams = EKSAppliation.getInstance().getOrderParmInfo();
		// 获取EKSAppliation中的addressHistoryInfo
		addressHistoryInfo = EKSAppliation.getInstance()
				.getAddressHistoryInfo();
		// 初始化ListView和其Adapter
		addresses = new ArrayList<CustomerAddressInfos>();
		adapter = new CommonAddressAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_leftt_itle:
			// Back from a sender pick started on the home screen: marks quick order active, sets
			// the menu's index-to-order flag, shows home and switches to the home fragment.
			if ("sendToCommon".equals(fromType)) {
				if (getActivity() instanceof MainActivity) {
					((MainActivity) getActivity()).setQuickOrderActive(true);
					MenuFragment.setIndexToOrder(true);
					((MainActivity) getActivity()).showHome(true);
					switchFragment(((MainActivity) getActivity())
							.getHomeFragment());
				}
			} else if ("send2recipient_send".equals(fromType)) {
				// Back during a send/recipient pick: sets the application's guideShown and
				// orderChanged flags, then either finishes the quick-order activity or reopens the
				// send/recipient screen with request code 1013.
				Intent intent = new Intent(context,
						SendAndRecipentInfoActivity.class);
				intent.putExtra("isQuickOrderIn", isQuickOrder);
				EKSAppliation.getInstance().guideShown = true;
				EKSAppliation.getInstance().orderChanged = true;
				intent.putExtra("addressCode", "send2recipient_send");
				if (isQuickOrder) {
					((MainActivity) getActivity()).finish();
				} else {
					startActivityForResult(intent, 1013);
				}
			} else if ("send2recipient_recipient".equals(fromType)) {
				Intent intent = new Intent(context,
						SendAndRecipentInfoActivity.class);
				EKSAppliation.getInstance().guideShown = true;
				EKSAppliation.getInstance().orderChanged = true;
				intent.putExtra("isQuickOrderIn", isQuickOrder);
				intent.putExtra("addressCode", "send2recipient_recipient");
				if (isQuickOrder) {
					((MainActivity) getActivity()).finish();
				} else {
					startActivityForResult(intent, 1013);
				}
			} else {
				// Any other mode, including "recipientToConmmon", makes the title button toggle
				// the sliding menu.
				slidingMenu.toggle();
			}
			break;
		case R.id.tv_history_address:
			// 跳到历史地址的界面
			Intent intent = new Intent(context, AddressHistoryActivity.class);
			// Request code 1010 marks the history-screen launch.
			startActivityForResult(intent, 1010);
			break;
		case R.id.bt_add_new_address:
			openAddAddress();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps are ignored while a pull-to-refresh is in progress and when the list is empty.
		if (!isRefreshing) {
			if (addresses.size() > 0) {
				if ("sendToCommon".equals(fromType)) {
					// List positions are one ahead of addresses, so position 1 reads addresses[0];
					// every branch below uses the same offset.
					addressHistoryInfo.sendAddressMain = addresses
							.get(position - 1).addressMain;
					addressHistoryInfo.sendAddressDetail = addresses
							.get(position - 1).addressDetail;
					addressHistoryInfo.senderLocation = addresses
							.get(position - 1).addressCoordinate;
					addressHistoryInfo.senderName = addresses.get(position - 1).linkmanName;
					addressHistoryInfo.senderPhone = addresses.get(position - 1).linkmanPhone;
					// Switching back happens only when a MainActivity host supplies a home
					// fragment.
					HomeFragment fragment = null;
					if (getActivity() instanceof MainActivity) {
						fragment = ((MainActivity) getActivity())
								.getHomeFragment();
					}
					if (fragment != null) {
						switchFragment(fragment);
					}
				} else if ("recipientToConmmon".equals(fromType)) {
					addressHistoryInfo.receiveAddressMain = addresses
							.get(position - 1).addressMain;
					addressHistoryInfo.receiveAddressDetail = addresses
							.get(position - 1).addressDetail;
					addressHistoryInfo.recipientLocation = addresses
							.get(position - 1).addressCoordinate;
					addressHistoryInfo.recipientName = addresses
							.get(position - 1).linkmanName;
					addressHistoryInfo.recipientPhone = addresses
							.get(position - 1).linkmanPhone;

					// The recipient fields are stored above first; then QuickOrderActivity starts
					// with result "recipientToConmmon".
					Intent intent = new Intent(context,
							QuickOrderActivity.class);
					intent.putExtra("result", "recipientToConmmon");
					startActivity(intent);
				} else if ("send2recipient_send".equals(fromType)) {
					// Sender fields go into the application's order parameters; the recipient
					// branch below mirrors this with the receive fields.
					orderParams.sendAddressDetail = addresses.get(position - 1).addressDetail;
					orderParams.sendAddressMain = addresses.get(position - 1).addressMain;
					orderParams.senderLocation = addresses.get(position - 1).addressCoordinate;
					orderParams.senderName = addresses.get(position - 1).linkmanName;
					orderParams.senderPhone = addresses.get(position - 1).linkmanPhone;
					
					Intent intent = new Intent(context,
							SendAndRecipentInfoActivity.class);
					intent.putExtra("isCommomBack", true);
					intent.putExtra("addressCode", "send2recipient_send");
					intent.putExtra("isQuickOrderIn", isQuickOrder);
					// In quick-order mode the host activity is finished rather than opening a new
					// send/recipient screen. Otherwise orderChanged is set and the screen starts
					// with request code 1014.
					if (isQuickOrder) {
						((MainActivity) getActivity()).finish();
					} else {
						EKSAppliation.getInstance().orderChanged = true;
						startActivityForResult(intent, 1014);
					}
					
				} else if ("send2recipient_recipient".equals(fromType)) {
					orderParams.receiveAddressDetail = addresses
							.get(position - 1).addressDetail;
					orderParams.receiveAddressMain = addresses.get(position - 1).addressMain;
					orderParams.recipientLocation = addresses.get(position - 1).addressCoordinate;
					orderParams.recipientName = addresses.get(position - 1).linkmanName;
					orderParams.recipientPhone = addresses.get(position - 1).linkmanPhone;

					Intent intent = new Intent(context,
							SendAndRecipentInfoActivity.class);
					intent.putExtra("isCommomBack", true);
					intent.putExtra("isQuickOrderIn", isQuickOrder);
					intent.putExtra("addressCode", "send2recipient_recipient");
					if (isQuickOrder) {
						((MainActivity) getActivity()).finish();
					} else {
						EKSAppliation.getInstance().orderChanged = true;
						startActivityForResult(intent, 1014);
					}
				} else {
					// 进入地址编辑界面，修改选中的常用地址
					CustomerAddressInfos customerAddressInfos = addresses
							.get(position - 1);
					// The tapped address is passed as a Serializable extra under "addressInfo",
					// and the editor starts with request code 1011.
					Intent intent = new Intent(context, AddressAddActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("addressInfo", customerAddressInfos);
					intent.putExtras(bundle);
					startActivityForResult(intent, 1011);
				}
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		DisplayMode mode = listView.getPullDownStatus();
		if (DisplayMode.Pull_Down == mode || DisplayMode.Release_Refresh == mode
				|| DisplayMode.Refreshing == mode) {
			// 若为下拉刷新、释放刷新、刷新中不弹出
			return true;
		}

		// Stored already shifted by one, so position 1 selects addresses[0].
		selectedIndex = position - 1;

		showDeleteConfirm();

		// Returning true consumes the long press, so the list does not also deliver a normal item
		// click; this also holds in the pull-state case above.
		return true;
	}

	@Override
	public void onLoadMoring() {
		// The network check comes first here; offline shows a toast and closes the footer without
		// touching pageNo.
		if (NetworkUtils2.isNetworkAvailable(context)) {
			if ("true".equals(hasMore)) {
				pageNo++;
				requestNextPage();
			} else {
				listView.onRefreshFinish();
			}
		} else {
			ToastUtils.show(context, "请检查网络链接", Toast.LENGTH_SHORT);
			listView.onRefreshFinish();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CommonAddressFragment");
	}

	@Override
	public void onRefresh() {
		if (NetworkUtils2.isNetworkAvailable(context)) {
			isRefreshing = true;
			// A refresh always restarts paging from page 1.
			pageNo = 1;
			requestRefreshedAddresses();
		} else {
			ToastUtils.show(context, "请检查网络链接", Toast.LENGTH_SHORT);
			listView.onRefreshFinish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CommonAddressFragment");
		// Each resume reloads from page 1 with an empty list, so returning from the add, edit or
		// history screens shows fresh data once the request answers, and only for a logged-in
		// customer.
		pageNo = 1;
		addresses.clear();
		requestCommonAddresses();
		if (getActivity() instanceof MainActivity) {
			fromType = ((MainActivity) getActivity()).getResult();
			isQuickOrder = ((MainActivity) getActivity()).isQuickOrderIn();
			// The four picking modes hide the history and add-address controls and show a back
			// icon instead of the menu icon. The activity's result is then reset to an empty
			// string after being read.
			if ("sendToCommon".equals(fromType)
					|| "recipientToConmmon".equals(fromType)
					|| "send2recipient_send".equals(fromType)
					|| "send2recipient_recipient".equals(fromType)) {
				historyButton.setVisibility(View.GONE);
				addLayout.setVisibility(View.GONE);
				((MainActivity) getActivity()).setResult("");
				backIcon.setVisibility(View.VISIBLE);
				menuIcon.setVisibility(View.GONE);
			} else {
				historyButton.setVisibility(View.VISIBLE);
				addLayout.setVisibility(View.VISIBLE);
				backIcon.setVisibility(View.GONE);
				menuIcon.setVisibility(View.VISIBLE);
			}
		}

	}
}

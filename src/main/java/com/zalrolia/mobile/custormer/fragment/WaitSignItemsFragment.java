/*
 * Shows the customer's orders waiting to be signed for in a pull-to-refresh list, with load-more
 * paging and an empty view for no data or no network. On start it reuses the list already held by
 * the host's OrderListFragment when one exists; otherwise it requests the first page. The
 * first-page, next-page and refresh requests send the same nested JSON payload. They differ only
 * in the page number, the loading dialog and the callbacks that receive the result. Tapping a row
 * asks the parent to save its lists and opens that order's detail screen.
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

public class WaitSignItemsFragment extends Fragment implements AdapterView.OnItemClickListener, OnRefreshListener {
    WaitSignItemsAdapter adapter;
    public Context context;
    RelativeLayout emptyLayout;
    TextView emptyText;
    /**
     * Compared with the literal "true" before each load-more, so the initial empty string blocks
     * paging until something sets it to "true".
     */
    String hasMore = "";
    RefreshListView listView;
    /**
     * Created empty in onCreate. initData may replace it with the parent's waitSignList object
     * itself, so both then share one list.
     */
    List<OrderListInfo.OrderListItemInfo> orderItems;
    OrderListFragment orderListFragment;
    OrderListInfo orderListInfo;
    /**
     * Starts at 1, and onLoadMoring raises it before each load-more request, so the first extra
     * request asks for page 2.
     */
    int pageNo;
    private SharedPreferences preferences;
    private View rootView;

    public WaitSignItemsFragment() {
        this.orderListInfo = new OrderListInfo();
        this.pageNo = 1;
        this.refreshing = false;
    }

    @Override // android.support.v4.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Context, preferences, list and adapter are created here, before onActivityCreated runs
        // initData, which uses all four.
        this.context = getActivity();
        this.preferences = this.context.getSharedPreferences("customer", Context.MODE_PRIVATE);
        this.orderItems = new ArrayList();
        LogUtils.log(WaitReceiveOrderFragment.class, "WaitReceiveOrderFragment-->onCreate");
        this.adapter = new WaitSignItemsAdapter(this);
    }

    @Override // android.support.v4.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.log(WaitSignItemsFragment.class, "WaitGetItemsFragment-->onCreateView");
        // The inflated view is kept across view recreation. A view can have only one parent, so it
        // is detached from its old container before being returned.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.wait_sign_items, container, false);
        }
        ViewGroup parent = (ViewGroup) this.rootView.getParent();
        if (parent != null) {
            parent.removeView(this.rootView);
        }
        return this.rootView;
    }

    @Override // android.support.v4.app.Fragment
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    /**
     * Looks up the empty layout, hint text and list from rootView, so onCreateView must have run;
     * taps on the empty layout go to WaitSignItemsRetryClickListener.
     */
    private void initViews() {
        this.emptyLayout = (RelativeLayout) this.rootView.findViewById(R.id.rl_kong);
        this.emptyText = (TextView) this.rootView.findViewById(R.id.tv_text_des);
        this.listView = (RefreshListView) this.rootView.findViewById(R.id.lv_wait_receive);
        this.listView.setOnItemClickListener(this);
        this.listView.setOnRefreshListener(this);
        this.emptyLayout.setOnClickListener(new WaitSignItemsRetryClickListener(this));
    }

    private void initData(Bundle savedInstanceState) {
        initViews();
        // With no network, the empty view shows the network hint and nothing is requested.
        if (!NetworkUtils2.isNetworkAvailable(this.context)) {
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
            this.emptyText.setText("网络出了点问题~点击刷新页面~");
        } else if (getActivity() instanceof MainActivity) {
            this.orderListFragment = ((MainActivity) getActivity()).getOrderListFragment();
            // There are three cases: a null cached list triggers a request, a non-empty one is
            // shown directly, and an empty one shows the no-orders hint.
            if (this.orderListFragment.waitSignList == null) {
                requestOrders();
            } else if (this.orderListFragment.waitSignList.size() > 0) {
                this.emptyLayout.setVisibility(View.GONE);
                this.listView.setVisibility(View.VISIBLE);
                this.orderItems = this.orderListFragment.waitSignList;
                this.adapter.notifyDataSetChanged();
            } else {
                this.emptyLayout.setVisibility(View.VISIBLE);
                this.listView.setVisibility(View.GONE);
                this.emptyText.setText("暂时没有待签收的订单哦~");
            }
        }
        // The adapter is attached in every branch, including the offline one.
        this.listView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Requests the first page and also shows the loading dialog. The order query is serialized to
     * a JSON string and becomes action_info beside action_name. That object is serialized again
     * and sent as the single form value param.
     */
    final void requestOrders() {
        LoadingDialogUtils.showLoading(this.context);
        String customerId = this.preferences.getString("customerId", "100");
        Map<String, Object> params = new HashMap<>();
        Map<String, String> actionMap = new HashMap<>();
        Map<String, Object> paramValue = new HashMap<>();
        params.put("customerId", customerId);
        params.put("orderStatus", "103");
        params.put("imei", DeviceUtils.getImei(this.context));
        String jsonString = new JSONObject(params).toString();
        actionMap.put("action_name", "getCustomerOrders");
        actionMap.put("action_info", jsonString);
        paramValue.put("param", new JSONObject(actionMap).toString());
        HttpUtils.request(this.context, "https://admin.delivery.example/companyopencustomer/u/v24/mobile", paramValue, OrderListInfo.class, new WaitSignItemsLoadCallback(this), new WaitSignItemsLoadErrorCallback(this));
    }

    /**
     * Sends the same payload as requestOrders plus pageNo, which is read at call time, and shows
     * no loading dialog. Results go to the load-more callbacks.
     */
    private void requestMoreOrders() {
        String customerId = this.preferences.getString("customerId", "100");
        Map<String, Object> params = new HashMap<>();
        Map<String, String> actionMap = new HashMap<>();
        Map<String, Object> paramValue = new HashMap<>();
        params.put("customerId", customerId);
        params.put("orderStatus", "103");
        params.put("pageNo", this.pageNo);
        params.put("imei", DeviceUtils.getImei(this.context));
        String jsonString = new JSONObject(params).toString();
        actionMap.put("action_name", "getCustomerOrders");
        actionMap.put("action_info", jsonString);
        paramValue.put("param", new JSONObject(actionMap).toString());
        HttpUtils.request(this.context, "https://admin.delivery.example/companyopencustomer/u/v24/mobile", paramValue, OrderListInfo.class, new WaitSignItemsMoreCallback(this), new WaitSignItemsLoadMoreErrorCallback(this));
    }

    /**
     * Set true when a pull-to-refresh starts, and row taps are ignored while it is true.
     */
    boolean refreshing = false;

    /**
     * Sends the same payload as requestOrders, without pageNo and without the loading dialog, and
     * hands results to the refresh callbacks.
     */
    private void requestRefreshOrders() {
        String customerId = this.preferences.getString("customerId", "100");
        Map<String, Object> params = new HashMap<>();
        Map<String, String> actionMap = new HashMap<>();
        Map<String, Object> paramValue = new HashMap<>();
        params.put("customerId", customerId);
        params.put("orderStatus", "103");
        params.put("imei", DeviceUtils.getImei(this.context));
        String jsonString = new JSONObject(params).toString();
        actionMap.put("action_name", "getCustomerOrders");
        actionMap.put("action_info", jsonString);
        paramValue.put("param", new JSONObject(actionMap).toString());
        HttpUtils.request(this.context, "https://admin.delivery.example/companyopencustomer/u/v24/mobile", paramValue, OrderListInfo.class, new WaitSignItemsRefreshCallback(this), new WaitSignItemsRefreshErrorCallback(this));
    }

    @Override // com.zalrolia.mobile.custormer.view.intef.OnRefreshListener
    public void onRefresh() {
        if (NetworkUtils2.isNetworkAvailable(this.context)) {
            this.refreshing = true;
            requestRefreshOrders();
            return;
        }
        // When offline, the refresh indicator is stopped and the network hint replaces the list,
        // while refreshing stays unchanged.
        this.listView.onRefreshFinish();
        this.emptyLayout.setVisibility(View.VISIBLE);
        this.listView.setVisibility(View.GONE);
        this.emptyText.setText("网络出了点问题~点击刷新页面~");
    }

    @Override // com.zalrolia.mobile.custormer.view.intef.OnRefreshListener
    public void onLoadMoring() {
        // Paging continues only when hasMore is exactly "true"; otherwise the indicator is simply
        // stopped.
        if ("true".equals(this.hasMore)) {
            if (NetworkUtils2.isNetworkAvailable(this.context)) {
                // Raised before the request, for example from 1 to 2, so requestMoreOrders sends
                // the next page number.
                this.pageNo++;
                requestMoreOrders();
                return;
            }
            this.listView.onRefreshFinish();
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
            this.emptyText.setText("网络出了点问题~点击刷新页面~");
            return;
        }
        this.listView.onRefreshFinish();
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtils.log(WaitReceiveOrderFragment.class, "orderinfoListsize:-->item" + this.orderItems.size());
        // Taps do nothing while refreshing is true. With an empty list, a no-data message is shown
        // instead of opening details.
        if (!this.refreshing) {
            if (this.orderItems.size() > 0) {
                if (this.orderListFragment != null) {
                    // Skipped when initData found no parent fragment, which happens offline or
                    // with a host that is not a MainActivity.
                    this.orderListFragment.saveOrderLists();
                }
                Intent intent = new Intent(this.context, WaitRecieveOrderDetialActivity.class);
                // The list position is reduced by one before indexing orderItems, so a tap at
                // position 3 opens orderItems.get(2).
                intent.putExtra("orderId", this.orderItems.get(position - 1).orderId);
                intent.putExtra("currentTitleIndex", 2);
                // isIndexToOrder is added only for a logged-in user. Starting with request code
                // 1005 from the fragment routes the result back to this fragment.
                if (EKSAppliation.getInstance().loggedIn) {
                    intent.putExtra("isIndexToOrder", true);
                }
                startActivityForResult(intent, 1005);
                return;
            }
            LoadingDialogUtils.showMessage(this.context, "没有可用的数据");
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onResume() {
        super.onResume();
        // Page tracking starts on resume and ends on pause under the same page name.
        MobclickAgent.onPageStart("WaitGetItemsFragment");
    }

    @Override // android.support.v4.app.Fragment
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WaitGetItemsFragment");
        LogUtils.log(WaitSignItemsFragment.class, "WaitGetItemsFragment-->onPause");
    }

    @Override // android.support.v4.app.Fragment
    public void onStop() {
        super.onStop();
        LogUtils.log(WaitSignItemsFragment.class, "WaitGetItemsFragment-->onStop");
    }

    @Override // android.support.v4.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        LogUtils.log(WaitSignItemsFragment.class, "WaitGetItemsFragment-->onDestroy");
    }

    @Override // android.support.v4.app.Fragment
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs when the page becomes visible; becoming visible does not trigger any loading.
        if (isVisibleToUser) {
            LogUtils.log(WaitReceiveOrderFragment.class, "这是带接单页面1");
        }
    }
}

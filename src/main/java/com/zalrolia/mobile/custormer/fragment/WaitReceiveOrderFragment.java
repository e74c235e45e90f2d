/*
 * Lists the customer's orders awaiting acceptance (status code "101") in a pull-to-refresh list
 * and opens the detail screen for a tapped row. Like WaitGetItemsFragment, onActivityCreated calls
 * loadData, which binds views and then shows the host OrderListFragment's cached waitReceiveList
 * or requests the first page. onRefresh and onLoadMoring post the same getCustomerOrders envelope
 * to their own callback pairs. Those callbacks are constructed with this fragment and share its
 * package-visible state: orderItems, pageNo, hasNextPage and isRefreshing. When the fragment is
 * shown again after being hidden, the adapter is bound again.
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

public class WaitReceiveOrderFragment extends Fragment implements AdapterView.OnItemClickListener,
        OnRefreshListener {
    public Context context;
    /**
     * Backing rows: empty after onCreate, then swapped for OrderListFragment's waitReceiveList
     * object whenever that cache has entries, so the two fragments share one list.
     */
    List<OrderListItemInfo> orderItems;
    OrderListInfo orderListInfo = new OrderListInfo();
    RefreshListView listView;
    WaitReceiveOrderAdapter adapter;
    /**
     * Kept after the first inflation, so onCreateView returns the same view tree on every call.
     */
    private View rootView;
    OrderListFragment orderListFragment;
    /**
     * True from the moment a refresh request is sent; taps on rows are dropped while it holds.
     */
    boolean isRefreshing = false;
    RelativeLayout emptyLayout;
    TextView emptyText;
    private SharedPreferences preferences;
    /**
     * Page number for loadMoreOrders, the only request that includes it.
     */
    int pageNo = 1;
    /**
     * Load-more goes ahead only when this is exactly "true"; the starting "" or any other value
     * just ends the indicator.
     */
    String hasNextPage = "";

    private void initViews() {
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_kong);
        emptyText = (TextView) rootView.findViewById(R.id.tv_text_des);
        listView = (RefreshListView) rootView.findViewById(R.id.lv_wait_receive);
        // The empty or error panel also works as a retry button, through a listener constructed
        // with this fragment.
        emptyLayout.setOnClickListener(new WaitReceiveRetryListener(this));

        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
    }

    /**
     * Depends on rootView from onCreateView and on context, preferences and adapter from onCreate,
     * which is why onActivityCreated calls it.
     */
    private void loadData(Bundle savedInstanceState) {
        initViews();
        if (NetworkUtils2.isNetworkAvailable(context)) {
            if (getActivity() instanceof MainActivity) {
                orderListFragment = ((MainActivity) getActivity()).getOrderListFragment();
                // null here means the shared cache has not been filled yet, so a network fetch is
                // made.
                if (orderListFragment.waitReceiveList == null) {
                    requestOrders();
                } else {
                    // A non-null empty cache counts as an answer of zero orders: the empty text is
                    // shown and nothing is requested.
                    if (orderListFragment.waitReceiveList.size() > 0) {
                        //获取未接单的订单列表从orderListFragment
                        emptyLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // Reference assignment: orderItems and waitReceiveList become the same
                        // list object.
                        orderItems = orderListFragment.waitReceiveList;
                        adapter.notifyDataSetChanged();
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        emptyText.setText("暂时没有待接的订单哦~");
                    }
                }
            }
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyText.setText("网络出了点问题~点击刷新页面~");
        }
        // Done after every branch, including offline and non-MainActivity hosts, so the list is
        // bound to the adapter whatever state was chosen.
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();// 更新UI进行显示
    }

    /**
     * First-page request and the only builder that opens the loading dialog; it is package-private
     * and final, so callers in this package can reach it. The payload is JSON inside JSON:
     * {"customerId":…,"orderStatus":"101","imei":…} becomes the string action_info. That is
     * wrapped with action_name "getCustomerOrders", turned into a string again and posted as the
     * form field "param". customerId falls back to "100" when the "customer" preferences lack it.
     */
    final void requestOrders() {
        LoadingDialogUtils.show(context);
        String customerId = preferences.getString("customerId", "100");
        Map<String, Object> paramMap = new HashMap<String, Object>();
        Map<String, Object> actionMap = new HashMap<String, Object>();
        Map<String, Object> postParams = new HashMap<String, Object>();
        paramMap.put("customerId", customerId);
        paramMap.put("orderStatus", "101");
        paramMap.put("imei", DeviceUtils.getImei(context));
        String infoJson = new JSONObject(paramMap).toString();
        actionMap.put("action_name", "getCustomerOrders");
        actionMap.put("action_info", infoJson);
        postParams.put("param", new JSONObject(actionMap).toString());
        HttpUtils.post(context, "https://admin.example/companyopencustomer/u/v24/mobile", postParams, OrderListInfo.class,
                new WaitReceiveLoadCallback(this), new WaitReceiveErrorCallback(this));
    }

    /**
     * Like requestOrders, but with the already incremented pageNo in the inner JSON and no loading
     * dialog; results go to the load-more callback pair.
     */
    private void loadMoreOrders() {
        String customerId = preferences.getString("customerId", "100");
        Map<String, Object> paramMap = new HashMap<String, Object>();
        Map<String, Object> actionMap = new HashMap<String, Object>();
        Map<String, Object> postParams = new HashMap<String, Object>();
        paramMap.put("customerId", customerId);
        paramMap.put("orderStatus", "101");
        paramMap.put("pageNo", pageNo);
        paramMap.put("imei", DeviceUtils.getImei(context));
        String infoJson = new JSONObject(paramMap).toString();
        actionMap.put("action_name", "getCustomerOrders");
        actionMap.put("action_info", infoJson);
        postParams.put("param", new JSONObject(actionMap).toString());
        HttpUtils.post(context, "https://admin.example/companyopencustomer/u/v24/mobile", postParams, OrderListInfo.class,
                new WaitReceiveLoadMoreCallback(this), new WaitReceiveLoadMoreErrorCallback(this));
    }

    /**
     * Like requestOrders without the dialog; no pageNo is sent, and the refresh callback pair
     * receives the response.
     */
    private void refreshOrders() {
        String customerId = preferences.getString("customerId", "100");
        Map<String, Object> paramMap = new HashMap<String, Object>();
        Map<String, Object> actionMap = new HashMap<String, Object>();
        Map<String, Object> postParams = new HashMap<String, Object>();
        paramMap.put("customerId", customerId);
        paramMap.put("orderStatus", "101");
        paramMap.put("imei", DeviceUtils.getImei(context));
        String infoJson = new JSONObject(paramMap).toString();
        actionMap.put("action_name", "getCustomerOrders");
        actionMap.put("action_info", infoJson);
        postParams.put("param", new JSONObject(actionMap).toString());
        HttpUtils.post(context, "https://admin.example/companyopencustomer/u/v24/mobile", postParams, OrderListInfo.class,
                new WaitReceiveRefreshCallback(this), new WaitReceiveRefreshErrorCallback(this));
    }

    /*
     * 在
     * onActivityCreated方法中封装好了UI对象，之后的操作（如绑定监听事件等）必须在该方法或之后调用（即返回的view经过初始化完成反回到activity中）。
     * (non-Javadoc)
     * @see
     * android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.log(WaitReceiveOrderFragment.class, "WaitReceiveOrderFragment-->onActivityCreated");
        loadData(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context and preferences can only be used after this runs; the network checks and request
        // builders all read them.
        context = getActivity();
        preferences = context.getSharedPreferences("customer", Context.MODE_PRIVATE);
        orderItems = new ArrayList<OrderListItemInfo>();
        LogUtils.log(WaitReceiveOrderFragment.class, "WaitReceiveOrderFragment-->onCreate");
        // Created before any view exists; loadData later binds it to the list.
        adapter = new WaitReceiveOrderAdapter(this);
    }

    /*
     * 该方法作用加载布局文件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.log(WaitReceiveOrderFragment.class, "WaitReceiveOrderFragment-->onCreateView");
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.wait_receive_order, container, false);
        }
        // A view cannot be added while it still has a parent, so the reused view is detached from
        // its old container first; otherwise adding it again throws IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            LogUtils.log(WaitReceiveOrderFragment.class, "onHidden_true");
        } else {
            LogUtils.log(WaitReceiveOrderFragment.class, "onHidden_false");
            // When the fragment reappears, the adapter is bound again and told to redraw, so the
            // rows follow any changes to orderItems made while it was hidden.
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isRefreshing) {
            if (orderItems.size() > 0) {
                if (orderListFragment != null) {
                    orderListFragment.saveOrderLists();
                }
                //把当前点击的订单id传给订单详情界面
                Intent intent = new Intent(context,
                        WaitRecieveOrderDetialActivity.class);
                // Row positions run one ahead of orderItems: position 1 maps to index 0, and
                // position 4 to index 3.
                intent.putExtra("orderId", orderItems.get(position - 1).orderId);
                // Title index 0 here; WaitGetItemsFragment passes 1.
                intent.putExtra("currentTitleIndex", 0);
                if (EKSAppliation.getInstance().loggedIn) {
                    intent.putExtra("isIndexToOrder", true);
                }
                // Request code 1003 differs from the 1008 used by WaitGetItemsFragment.
                startActivityForResult(intent, 1003);
            } else {
                LoadingDialogUtils.showMessage(context, "没有可用的数据");
            }
        }
    }

    @Override
    public void onLoadMoring() {
        if ("true".equals(hasNextPage)) {
            // 网络判断
            if (NetworkUtils2.isNetworkAvailable(context)) {
                // The increment happens before the request and is undone if the request fails;
                // the counter goes back to 1 when a refresh replaces the list.
                pageNo++;
                loadMoreOrders();
            } else {
                // 如果网络检查没有通过，就直接停止刷新
                listView.onRefreshFinish();
                // Going offline during load-more replaces the list, including rows already shown,
                // with the retry panel.
                emptyLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                emptyText.setText("网络出了点问题~点击刷新页面~");
            }
        } else {
            // No next page: the indicator is closed and nothing is requested.
            listView.onRefreshFinish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the onPageStart in onResume under the same page name, which is how Umeng
        // analytics times a page.
        MobclickAgent.onPageEnd("WaitReceiveOrderFragment"); // 统计页面
    }

    @Override
    public void onRefresh() {
        // 网络判断
        if (NetworkUtils2.isNetworkAvailable(context)) {
            // Raised before sending, so taps are ignored while the refresh is in flight.
            isRefreshing = true;
            refreshOrders();
        } else {
            // 如果网络检查没有通过，就直接停止刷新
            listView.onRefreshFinish();
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyText.setText("网络出了点问题~点击刷新页面~");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WaitReceiveOrderFragment"); //统计页面
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Visibility changes are only logged; data work happens in loadData, onRefresh and
            // onLoadMoring.
            LogUtils.log(WaitReceiveOrderFragment.class,"这是带接单页面1111");
        }
    }

}

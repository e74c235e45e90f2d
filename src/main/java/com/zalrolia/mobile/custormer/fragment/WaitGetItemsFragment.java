/*
 * Shows the customer's orders waiting for pickup in a pull-to-refresh list and opens the detail
 * screen for a tapped order. When the activity is created, loadData binds the views and either
 * reuses the list held by the host MainActivity's OrderListFragment or posts a getCustomerOrders
 * request. Refresh posts the same request, and load-more adds a page number. The WaitGetItems
 * callback objects are built with this fragment, so they can reach its package-visible fields,
 * such as orderItems, pageNo, hasNextPage and isRefreshing. When offline, each path swaps the list
 * for the empty panel with a tap-to-retry message.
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

public class WaitGetItemsFragment extends Fragment implements AdapterView.OnItemClickListener,
        OnRefreshListener {
    public Context context;
    /**
     * Rows behind the list. onCreate starts it as an empty list, and loadData replaces it with the
     * OrderListFragment's waitTakeList when that cache has entries; after that, both fragments
     * hold the same list object.
     */
    List<OrderListItemInfo> orderItems;
    OrderListInfo orderListInfo = new OrderListInfo();
    RefreshListView listView;
    WaitGetItemsAdapter adapter;
    /**
     * Inflated once and kept across view recreations, so initViews finds its widgets in the same
     * layout each time.
     */
    private View rootView;
    /**
     * Set when a pull-to-refresh request goes out; while it is true, onItemClick ignores taps, so
     * a row is not opened from a list that is about to be replaced.
     */
    boolean isRefreshing = false;
    RelativeLayout emptyLayout;
    TextView emptyText;
    /**
     * Page sent by loadMoreOrders, which is the only request that carries a page number.
     */
    int pageNo = 1;
    /**
     * Compared with the exact string "true"; while it holds anything else, including this initial
     * "", onLoadMoring only stops the indicator.
     */
    String hasNextPage = "";
    /**
     * Set only when the host activity is a MainActivity and null otherwise, which onItemClick
     * checks before saving lists.
     */
    OrderListFragment orderListFragment;
    private SharedPreferences preferences;

    private void initViews() {
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_kong);
        emptyText = (TextView) rootView.findViewById(R.id.tv_text_des);
        listView = (RefreshListView) rootView.findViewById(R.id.lv_wait_receive);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);

        // Tapping the empty or error panel goes to a retry listener built with this fragment.
        emptyLayout.setOnClickListener(new WaitGetItemsRetryListener(this));
    }

    /**
     * Needs rootView from onCreateView and context, preferences and adapter from onCreate, which
     * is why onActivityCreated calls it. savedInstanceState is not read.
     */
    private void loadData(Bundle savedInstanceState) {
        initViews();
        if (NetworkUtils2.isNetworkAvailable(context)) {
            if (getActivity() instanceof MainActivity) {
                orderListFragment = ((MainActivity) getActivity()).getOrderListFragment();
                // 如果orderListFragment里的未取件订单列表为null，则进行网络连接获取数据
                if (orderListFragment.waitTakeList == null) {
                    requestOrders();
                } else {
                    // A non-null but empty cache counts as a loaded result with no orders: the
                    // empty message appears and no request is made.
                    if (orderListFragment.waitTakeList.size() > 0) {
                        // 获取未取件的订单列表从orderListFragment
                        emptyLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // Takes the cached list by reference rather than copying it, so later
                        // changes to its contents are seen by OrderListFragment too.
                        orderItems = orderListFragment.waitTakeList;
                        adapter.notifyDataSetChanged();
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        emptyText.setText("暂时没有待取件的订单哦~");
                    }
                }
            }
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyText.setText("网络出了点问题~点击刷新页面~");
        }

        // Runs after every branch, including offline and non-MainActivity hosts, so the list has
        // its adapter once the activity is created, whichever state was chosen above.
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();// 更新UI进行显示
    }

    /**
     * First-page fetch and the only request builder that shows the loading dialog; it is
     * package-private and final, so other classes in this package can call it. The payload nests
     * JSON twice: paramMap, e.g. {"customerId":"100","orderStatus":"102","imei":…}, becomes the
     * string action_info, which is wrapped with action_name and turned into a string again as the
     * single form field "param". "100" is the customerId used when the "customer" preferences hold
     * none.
     */
    final void requestOrders() {
        LoadingDialogUtils.show(context);
        String customerId = preferences.getString("customerId", "100");
        Map<String, Object> paramMap = new HashMap<String, Object>();
        Map<String, Object> actionMap = new HashMap<String, Object>();
        Map<String, Object> postParams = new HashMap<String, Object>();
        paramMap.put("customerId", customerId);
        paramMap.put("orderStatus", "102");
        paramMap.put("imei", DeviceUtils.getImei(context));
        String infoJson = new JSONObject(paramMap).toString();
        actionMap.put("action_name", "getCustomerOrders");
        actionMap.put("action_info", infoJson);
        postParams.put("param", new JSONObject(actionMap).toString());
        HttpUtils.post(context, "https://admin.example/companyopencustomer/u/v24/mobile", postParams, OrderListInfo.class,
                new WaitGetItemsLoadCallback(this), new WaitGetItemsErrorCallback(this));
    }

    /**
     * Same envelope as requestOrders plus pageNo, which onLoadMoring has already advanced; no
     * loading dialog is shown, and the load-more callback pair gets the response.
     */
    private void loadMoreOrders() {
        String customerId = preferences.getString("customerId", "100");
        Map<String, Object> paramMap = new HashMap<String, Object>();
        Map<String, Object> actionMap = new HashMap<String, Object>();
        Map<String, Object> postParams = new HashMap<String, Object>();
        paramMap.put("customerId", customerId);
        paramMap.put("orderStatus", "102");
        paramMap.put("pageNo", pageNo);
        paramMap.put("imei", DeviceUtils.getImei(context));
        String infoJson = new JSONObject(paramMap).toString();
        actionMap.put("action_name", "getCustomerOrders");
        actionMap.put("action_info", infoJson);
        postParams.put("param", new JSONObject(actionMap).toString());
        HttpUtils.post(context, "https://admin.example/companyopencustomer/u/v24/mobile", postParams, OrderListInfo.class,
                new WaitGetItemsLoadMoreCallback(this), new WaitGetItemsLoadMoreErrorCallback(this));
    }

    /**
     * Same envelope as requestOrders without pageNo, so the server gets no page number; no loading
     * dialog is shown, and the refresh callback pair receives the result.
     */
    private void refreshOrders() {
        String customerId = preferences.getString("customerId", "100");
        Map<String, Object> paramMap = new HashMap<String, Object>();
        Map<String, Object> actionMap = new HashMap<String, Object>();
        Map<String, Object> postParams = new HashMap<String, Object>();
        paramMap.put("customerId", customerId);
        paramMap.put("orderStatus", "102");
        paramMap.put("imei", DeviceUtils.getImei(context));
        String infoJson = new JSONObject(paramMap).toString();
        actionMap.put("action_name", "getCustomerOrders");
        actionMap.put("action_info", infoJson);
        postParams.put("param", new JSONObject(actionMap).toString());
        HttpUtils.post(context, "https://admin.example/companyopencustomer/u/v24/mobile", postParams, OrderListInfo.class,
                new WaitGetItemsRefreshCallback(this), new WaitGetItemsRefreshErrorCallback(this));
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
        loadData(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context comes from the activity here, so it is null until onCreate runs; every network
        // check and request builder reads it.
        context = getActivity();
        preferences = context.getSharedPreferences("customer",
                Context.MODE_PRIVATE);
        orderItems = new ArrayList<>();
        LogUtils.log(WaitReceiveOrderFragment.class, "WaitGetItemsFragment-->onCreate");
        // Created before any view exists; loadData binds it to the list.
        adapter = new WaitGetItemsAdapter(this);
    }

    /*
     * 该方法作用加载布局文件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtils.log(WaitGetItemsFragment.class, "WaitGetItemsFragment-->onCreateView");

        // Inflates only on the first call; later calls reuse the same view tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.wait_get_items, container, false);
        }

        // A view can have only one parent, so the reused view is detached from the container it
        // was last added to; adding it again while still attached throws IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.log(WaitReceiveOrderFragment.class, "WaitGetItemsFragment-->onDestroy");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtils.log(WaitReceiveOrderFragment.class, "orderinfoListsize:-->item" + orderItems.size());
        if (!isRefreshing) {
            if (orderItems.size() > 0) {
                // saveOrderLists runs only when the host was a MainActivity, before the detail
                // screen opens.
                if (orderListFragment != null) {
                    orderListFragment.saveOrderLists();
                }
                // 把当前点击的订单id传给订单详情界面
                Intent intent = new Intent(context,
                        WaitRecieveOrderDetialActivity.class);
                // List positions run one ahead of orderItems: tapping position 1 opens
                // orderItems.get(0), and position 3 opens orderItems.get(2).
                intent.putExtra("orderId", orderItems.get(position - 1).orderId);
                // 1 is this fragment's title index; WaitReceiveOrderFragment passes 0.
                intent.putExtra("currentTitleIndex", 1);
                // The extra is added only for a logged-in session and is absent otherwise.
                if (EKSAppliation.getInstance().loggedIn) {
                    intent.putExtra("isIndexToOrder", true);
                }
                // Request code 1008 differs from the 1003 used by WaitReceiveOrderFragment.
                startActivityForResult(intent, 1008);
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
                // The page number goes up before the request is sent; a failed load-more sets it
                // back, and a refresh that replaces the list sets it back to 1.
                pageNo++;
                loadMoreOrders();
            } else {
                // 如果网络检查没有通过，就直接停止刷新
                listView.onRefreshFinish();
                // Going offline during load-more hides the whole list, including rows already
                // loaded, and shows the retry panel.
                emptyLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                emptyText.setText("网络出了点问题~点击刷新页面~");
            }
        } else {
            // No next page: the indicator is closed without a request.
            listView.onRefreshFinish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng page analytics matches this onPageEnd with the onPageStart in onResume by the same
        // page name.
        MobclickAgent.onPageEnd("WaitGetItemFragment"); // 统计页面
        LogUtils.log(WaitReceiveOrderFragment.class, "WaitGetItemFragment-->onPause");
    }

    @Override
    public void onRefresh() {
        // 网络判断
        if (NetworkUtils2.isNetworkAvailable(context)) {
            // Set before the request is sent, so taps are ignored from here until the flag is
            // cleared again.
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
        MobclickAgent.onPageStart("WaitGetItemFragment"); // 统计页面
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.log(WaitReceiveOrderFragment.class, "WaitGetItemsFragment-->onStop");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Only logs; becoming visible triggers no loading.
            LogUtils.log(WaitGetItemsFragment.class,"2");
        }
    }

}

/*
 * Shows a paged list of invite-reward records. A page-1 request runs on every resume and on
 * pull-to-refresh, and its success listener replaces the shared inviteInfos list. Load-more raises
 * pageNo, and its listeners append rows or put pageNo back. The adapter and all four listeners
 * read and write this activity's package-private fields directly. Leaving by the title's back area
 * or the back key sets a result and finishes.
 */
package com.zalrolia.mobile.custormer.activity.share;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.base.BaseActivity;
import com.zalrolia.mobile.custormer.bean.CustomerInviteList;
import com.zalrolia.mobile.custormer.bean.CustomerInviteList.InviteInfo;
import com.zalrolia.mobile.custormer.utils.DeviceUtils;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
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

/**
 * 邀请奖励明细界面
 *
 */
public class CouponJlmxActivity extends BaseActivity implements OnRefreshListener{
	private RelativeLayout titleLeftLayout;
	TextView titleText;
	RelativeLayout emptyLayout;

	RefreshListView refreshListView;//下拉刷新控件
	
	/**
	 * Page counter for load-more; a first-page load sets it back to 1.
	 */
	int pageNo = 1;
	/**
	 * Holds the server's "more" value as a string; load-more continues only when it is exactly
	 * "true".
	 */
	String hasMore = "false";
	/**
	 * Set before a pull-to-refresh request and cleared by either success listener.
	 */
	boolean refreshing = false;
	
	InviteAdapter adapter;
	/**
	 * The adapter always reads this field, so the page-1 listener can swap in a new list object
	 * and the load-more listener can append to it.
	 */
	List<InviteInfo> inviteInfos = new ArrayList<InviteInfo>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_jiangli_mignxi);
		initViews();
		initAdapter();
	}
	
	/**
	 * 初始化适配器
	 */
	private void initAdapter() {
		adapter = new InviteAdapter(this);
		refreshListView.setAdapter(adapter);
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		titleLeftLayout = (RelativeLayout) findViewById(R.id.rl_leftt_itle);
		titleText = (TextView) findViewById(R.id.tv_title_ders);
		emptyLayout = (RelativeLayout) findViewById(R.id.rl_kong);
		refreshListView = (RefreshListView) findViewById(R.id.lv_coupons_jlmx);
		refreshListView.setHeaderDividersEnabled(false);
		// The activity itself handles the click; onClick below routes this view's id to
		// returnToShare.
		titleLeftLayout.setOnClickListener(this);
		refreshListView.setOnRefreshListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CouponJlmxActivity");
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CouponJlmxActivity");
		MobclickAgent.onResume(this);
		// Sets the empty view from whatever is already loaded. The request that follows updates it
		// again when it succeeds.
		if (inviteInfos.size()>0) {
			emptyLayout.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
		}
		// Every resume reloads from page 1, which drops any pages appended by load-more.
		requestInviteList();
	};

	@Override
	public void onRefresh() {
		// Without a network the refresh returns early and closes the list's refresh indicator.
		if (!NetworkUtils2.isNetworkAvailable(this)) {
			ToastUtils.show(this, "请检查网络链接", Toast.LENGTH_SHORT);
			refreshListView.onRefreshFinish();
			return;
		}
		refreshing = true;
		requestInviteList();
	}

	@Override
	public void onLoadMoring() {
		if (!NetworkUtils2.isNetworkAvailable(this)) {
			ToastUtils.show(this, "请检查网络链接", Toast.LENGTH_SHORT);
			refreshListView.onRefreshFinish();
			return;
		}
		// A null or any other value counts as "no more", so the indicator closes and no request is
		// sent.
		if (!"true".equals(hasMore)) {
			refreshListView.onRefreshFinish();
			return;
		}
		// Incremented before the request; a failed load sets it back.
		pageNo++ ;
		requestNextPage();
	}

	/**
	 * 请求邀请奖励记录的数据
	 */
	private void requestInviteList() {
		// Resetting here keeps later load-more steps counting up from the first page.
		pageNo = 1;
		SharedPreferences customerPreferences = getSharedPreferences("customer", Context.MODE_PRIVATE);
		// Sends an empty customer id when none is stored.
		String customerId = customerPreferences.getString("customerId", "");
		Map<String, String> info_map = new HashMap<String, String>();
		Map<String, Object> action_map = new HashMap<String, Object>();
		Map<String, Object> param_map = new HashMap<String, Object>();
		info_map.put("imei", DeviceUtils.getImei(this));
		info_map.put("customerId", customerId);
		String action_info = new JSONObject(info_map).toString();

		action_map.put("action_name", "getCustomerInviteRewardHistorys");
		action_map.put("action_info", action_info);
		param_map.put("param", new JSONObject(action_map).toString());

		// The response is parsed into CustomerInviteList and passed to listeners that replace the
		// list rather than append to it.
		HttpUtils.request(this, "https://api.example/companyopencustomer/u/v24/mobile", param_map, CustomerInviteList.class, new InviteListSuccessListener(this), new InviteListErrorListener(this));
	}

	/**
	 * 请求下一页列表的数据
	 */
	private void requestNextPage() {
		SharedPreferences customerPreferences = getSharedPreferences("customer", Context.MODE_PRIVATE);
		String customerId = customerPreferences.getString("customerId", "");
		Map<String, String> info_map = new HashMap<String, String>();
		Map<String, Object> action_map = new HashMap<String, Object>();
		Map<String, Object> param_map = new HashMap<String, Object>();
		info_map.put("imei", DeviceUtils.getImei(this));
		info_map.put("customerId", customerId);
		// The page number goes into the outer action map, beside action_name, not into action_info
		// with imei and customerId.
		action_map.put("pageNo", pageNo);
		String action_info = new JSONObject(info_map).toString();
		action_map.put("action_name", "getCustomerInviteRewardHistorys");
		action_map.put("action_info", action_info);
		param_map.put("param", new JSONObject(action_map).toString());

		// Same endpoint and action as the page-1 request, but these listeners append results and
		// can roll back pageNo.
		HttpUtils.request(this, "https://api.example/companyopencustomer/u/v24/mobile", param_map, CustomerInviteList.class, new LoadMoreSuccessListener(this), new LoadMoreErrorListener(this));
	}
	
	/**
	 * 点击事件监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_leftt_itle:
			returnToShare();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 物理键返回监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Checking for a repeat count of 0 means that holding the back key triggers returnToShare
		// once.
		if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
			returnToShare();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
    
    /**
	 * 设置返回结果并关闭页面
	 */
	private void returnToShare() {
		// The intent is never started. It only carries the "result" extra back to the caller with
		// result code 10001.
		Intent intent = new Intent(CouponJlmxActivity.this,MainActivity.class);
		intent.putExtra("result", "wxgzhToshare");
		setResult(10001, intent);
		finish();
	}

	
}

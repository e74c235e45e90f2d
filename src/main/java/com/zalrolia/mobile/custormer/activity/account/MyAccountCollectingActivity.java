/*
 * Shows the collected-payments account: the balance and withdrawal data come from the launching
 * intent. Its transaction history is fetched one page at a time through
 * MyAccountYuEActivity.requestHistory with account type "2". A pull-down refresh asks for page 1,
 * and a pull-up asks for the next page only when more holds "true". Every resume shows the loading
 * dialog and refreshes the list. The withdraw button opens the withdrawal screen only for apply
 * status "3". Replies are handled by callback objects that are built with this activity.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.adapter.ExchangeHistoryAdapter;
import com.zalrolia.mobile.custormer.base.BaseActivity;
import com.zalrolia.mobile.custormer.bean.AccountExchageHistorys.ExchageHistory;
import com.zalrolia.mobile.custormer.utils.EksStringUtils;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.NetworkUtils2;
import com.zalrolia.mobile.custormer.utils.ToastUtils;
import com.zalrolia.mobile.custormer.view.headList.OnRefreshListener;
import com.zalrolia.mobile.custormer.view.headList.StickyListHeadersListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 代收款：代收款余额、交易记录（下拉刷新、上拉加载），提现入口
 */
public class MyAccountCollectingActivity extends BaseActivity implements OnRefreshListener,
		OnItemClickListener {

	/**
	 * 代收款账户的交易记录
	 */
	static final String ACCOUNT_TYPE = "2";

	private RelativeLayout backLayout;
	TextView balanceText;
	private Button reflectButton;
	StickyListHeadersListView listView;
	RelativeLayout emptyLayout;

	ExchangeHistoryAdapter adapter;
	/**
	 * Paging state: pageNo is the last page requested and starts at 1. more is compared with the
	 * string "true", so any other value, including the starting "false", blocks further loads.
	 */
	List<ExchageHistory> historyList = new ArrayList<ExchageHistory>();
	int pageNo = 1;
	String more = "false";
	/**
	 * Set to true before a pull-down refresh request; nothing in this class sets it back.
	 */
	boolean isRefreshing = false;

	// 佣金提现状态：3 为可提现
	private String collectApplyStatus;
	private String accountOutMes;

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rl_left_title);
		balanceText = (TextView) findViewById(R.id.tv_collect_balance);
		reflectButton = (Button) findViewById(R.id.bt_reflect_money);
		listView = (StickyListHeadersListView) findViewById(R.id.lv_exchange_history);
		emptyLayout = (RelativeLayout) findViewById(R.id.rl_kong);

		backLayout.setOnClickListener(this);
		reflectButton.setOnClickListener(this);

		adapter = new ExchangeHistoryAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	/**
	 * 刷新交易记录（第一页）
	 */
	void refreshHistory() {
		MyAccountYuEActivity.requestHistory(this, ACCOUNT_TYPE, 1,
				new CollectingHistoryRefreshCallback(this), new CollectingRefreshFailCallback(this));
	}

	/**
	 * 加载下一页交易记录
	 */
	void loadMoreHistory() {
		// Sends pageNo, which onLoadMoring has already advanced, so successive loads ask for page
		// 2, then page 3, and so on.
		MyAccountYuEActivity.requestHistory(this, ACCOUNT_TYPE, pageNo,
				new CollectingLoadMoreCallback(this), new CollectingLoadFailCallback(this));
	}

	@Override
	public void onRefresh() {
		if (!NetworkUtils2.isConnected(this)) {
			ToastUtils.show(this, "请检查网络链接", Toast.LENGTH_SHORT);
			// No request is sent here, so the pull indicator is ended directly instead of waiting
			// for a callback.
			listView.onRefreshFinish();
		} else {
			isRefreshing = true;
			refreshHistory();
		}
	}

	@Override
	public void onLoadMoring() {
		if (!NetworkUtils2.isConnected(this)) {
			ToastUtils.show(this, "请检查网络链接", Toast.LENGTH_SHORT);
			listView.onRefreshFinish();
		} else if ("true".equals(more)) {
			// Example: with pageNo at 1 and more set to "true", pageNo becomes 2 and page 2 is
			// requested. Nothing here steps pageNo back if that request fails.
			pageNo = pageNo + 1;
			loadMoreHistory();
		} else {
			// There is nothing more to load, so only the load-more indicator is closed.
			listView.onRefreshFinish();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_left_title:
			onBackPressed();
			break;
		// 提现
		case R.id.bt_reflect_money:
			// Only status "3" opens withdrawal. Any other status, including null from a missing
			// extra, falls through to the message, which is toasted only when it is not empty.
			if ("3".equals(collectApplyStatus)) {
				startActivity(new Intent(this, CollectAccountReflectActivity.class));
			} else if (!EksStringUtils.isEmpty(accountOutMes)) {
				ToastUtils.show(this, accountOutMes, Toast.LENGTH_SHORT);
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is passed untyped, and openTradingDetail ignores anything that is not an
		// ExchageHistory.
		MyAccountYuEActivity.openTradingDetail(this, parent.getItemAtPosition(position), ACCOUNT_TYPE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_collecting);
		initViews();

		Intent intent = getIntent();
		balanceText.setText(intent.getStringExtra("collectBalance"));
		// The apply status and the message are read once here and are not read again on resume.
		collectApplyStatus = intent.getStringExtra("collectApplyStatus");
		accountOutMes = intent.getStringExtra("accountOutMes");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyAccountCollectingActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyAccountCollectingActivity");
		MobclickAgent.onResume(this);
		// 每次回到本页（提现之后）都重新读取余额和记录
		LoadingDialogUtils.show(this);
		// onResume also runs after onCreate on first launch, so this is where the first page is
		// loaded.
		refreshHistory();
	}
}

/*
 * Shows the main balance account and holds the two helpers that both account screens share.
 * requestHistory builds the paged history request for any account type, and openTradingDetail
 * opens a record's detail. The collecting screen passes type "2" to both; this one passes "1". The
 * balance comes from the launch intent, the history is refreshed on every resume, and paging goes
 * through a separate refresh listener object. Leaving, by the title button or the back key, goes
 * through goBack.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.adapter.ExchangeHistoryAdapter;
import com.zalrolia.mobile.custormer.base.BaseActivity;
import com.zalrolia.mobile.custormer.bean.AccountExchageHistorys;
import com.zalrolia.mobile.custormer.bean.AccountExchageHistorys.ExchageHistory;
import com.zalrolia.mobile.custormer.utils.DeviceUtils;
import com.zalrolia.mobile.custormer.utils.ErrorCallback;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;
import com.zalrolia.mobile.custormer.view.headList.StickyListHeadersListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 账户余额：余额、交易记录（下拉刷新、上拉加载），充值、提现入口
 */
public class MyAccountYuEActivity extends BaseActivity implements OnItemClickListener {

	/**
	 * 余额账户的交易记录
	 */
	static final String ACCOUNT_TYPE = "1";

	private RelativeLayout backLayout;
	TextView balanceText;
	private Button payButton;
	private Button reflectButton;
	private TextView bindAccountText;
	StickyListHeadersListView listView;
	RelativeLayout emptyLayout;

	ExchangeHistoryAdapter adapter;
	/**
	 * pageNo is the page that loadMoreHistory sends. more is a string flag that starts at "false".
	 */
	List<ExchageHistory> historyList = new ArrayList<ExchageHistory>();
	int pageNo = 1;
	String more = "false";
	boolean isRefreshing = false;

	// 提现状态
	private String accountApplyStatus;
	private SharedPreferences preferences;

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rl_left_title);
		balanceText = (TextView) findViewById(R.id.tv_account_balance);
		payButton = (Button) findViewById(R.id.bt_pay_money);
		reflectButton = (Button) findViewById(R.id.bt_reflect_money);
		bindAccountText = (TextView) findViewById(R.id.tv_bind_account);
		listView = (StickyListHeadersListView) findViewById(R.id.lv_exchange_history);
		emptyLayout = (RelativeLayout) findViewById(R.id.rl_kong);

		backLayout.setOnClickListener(this);
		payButton.setOnClickListener(this);
		reflectButton.setOnClickListener(this);
		bindAccountText.setOnClickListener(this);

		adapter = new ExchangeHistoryAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new MyAccountYuERefreshListener(this));
		listView.setOnItemClickListener(this);
	}

	/**
	 * 刷新交易记录（第一页）
	 */
	void refreshHistory() {
		// Always asks for page 1, whatever pageNo holds.
		requestHistory(this, ACCOUNT_TYPE, 1,
				new MyAccountYuEHistoryRefreshCallback(this), new MyAccountYuERefreshFailCallback(this));
	}

	/**
	 * 加载下一页交易记录
	 */
	void loadMoreHistory() {
		requestHistory(this, ACCOUNT_TYPE, pageNo,
				new MyAccountYuELoadMoreCallback(this), new MyAccountYuELoadFailCallback(this));
	}

	/**
	 * 请求一页交易记录；余额和代收款两个账户共用
	 */
	static void requestHistory(Context context, String accountType, int page,
			SuccessCallback successCallback, ErrorCallback errorCallback) {
		// The id is read from the "customer" preferences of whatever Context is passed in, so
		// either activity can call this. It falls back to "100" when none is stored.
		String customerId = context.getSharedPreferences("customer", Context.MODE_PRIVATE)
				.getString("customerId", "100");
		Map<String, Object> historyMap = new HashMap<String, Object>();
		Map<String, String> actionMap = new HashMap<String, String>();
		Map<String, Object> params = new HashMap<String, Object>();
		historyMap.put("imei", DeviceUtils.getImei(context));
		historyMap.put("customerId", customerId);
		historyMap.put("accountType", accountType);
		// The page is stored as an Integer, so it is written as a JSON number while the other
		// fields are strings. For example, type "1" and page 2 give an accountType of "1" and a
		// pageNo of 2.
		historyMap.put("pageNo", page);

		actionMap.put("action_name", "getAccountTransHistorys");
		actionMap.put("action_info", new JSONObject(historyMap).toString());
		// action_info holds the inner object as a JSON string, and param holds the outer envelope
		// as a JSON string again.
		params.put("param", new JSONObject(actionMap).toString());

		HttpUtils.request(context, "https://admin.delivery.example/companyopencustomer/u/v24/mobile", params,
				AccountExchageHistorys.class, successCallback, errorCallback);
	}

	/**
	 * 打开一条交易记录的详情；下拉头和加载行没有数据
	 */
	static void openTradingDetail(Context context, Object item, String accountType) {
		// instanceof is also false for null, so a null item opens nothing.
		if (item instanceof ExchageHistory) {
			Intent intent = new Intent(context, TradingDetialActivity.class);
			intent.putExtra("tid", ((ExchageHistory) item).tid);
			intent.putExtra("accountType", accountType);
			// The detail screen receives the record id, the account type and the customer id,
			// using the same "100" fallback as requestHistory.
			intent.putExtra("customerId", context.getSharedPreferences("customer", Context.MODE_PRIVATE)
					.getString("customerId", "100"));
			context.startActivity(intent);
		}
	}

	/**
	 * 暂不能提现时的提示
	 */
	private void showReflectClosedDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("暂未开通提现");
		builder.setPositiveButton("确定", new DismissDialogListener(this));
		builder.create().show();
	}

	/**
	 * 充值或红包兑换成功后进来的，返回时回到“我的账户”
	 */
	private void goBack() {
		// MainActivity is started only when the launch intent set IsexchangeMoney to true.
		// CLEAR_TOP with SINGLE_TOP reuses an existing instance and closes the screens above it,
		// instead of stacking a new one.
		if (getIntent().getBooleanExtra("IsexchangeMoney", false)) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}
		// finish runs in both cases, so this screen always closes.
		finish();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_left_title:
			goBack();
			break;
		// 充值
		case R.id.bt_pay_money:
			startActivity(new Intent(this, AccountPayMoneyActivity.class));
			break;
		// 提现
		case R.id.bt_reflect_money:
			// Status "2" shows the closed dialog. Any other value, including null from a missing
			// extra, opens the withdrawal screen.
			if ("2".equals(accountApplyStatus)) {
				showReflectClosedDialog();
			} else {
				startActivity(new Intent(this, ReflectMoneyActivity.class));
			}
			break;
		// 提现账户
		case R.id.tv_bind_account:
			// isBinding chooses between the bound-account screen and the binding form; a missing
			// value counts as unbound.
			if (preferences.getBoolean("isBinding", false)) {
				startActivity(new Intent(this, ReflectAccountBindSuccessActivity.class));
			} else {
				startActivity(new Intent(this, ReflectAccountBindActivity.class));
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		openTradingDetail(this, parent.getItemAtPosition(position), ACCOUNT_TYPE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is taken over, not auto-repeats, so holding the key runs
		// goBack once. Returning true stops the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_yue);
		// preferences is set before initViews; onClick reads it for the bind-account row.
		preferences = getSharedPreferences("customer", Context.MODE_PRIVATE);
		initViews();

		Intent intent = getIntent();
		balanceText.setText(intent.getStringExtra("customerBalance"));
		accountApplyStatus = intent.getStringExtra("accountApplyStatus");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyAccountYuEActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyAccountYuEActivity");
		MobclickAgent.onResume(this);
		// 每次回到本页（充值、提现、解绑之后）都重新读取余额和记录
		LoadingDialogUtils.show(this);
		// This also runs on first launch, which is why onCreate does not request the history
		// itself.
		refreshHistory();
	}
}

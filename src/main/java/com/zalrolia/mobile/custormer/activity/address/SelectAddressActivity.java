/*
 * Searches places by keyword with the Baidu map SDK, shows up to ten recent search terms, and
 * returns the tapped place to the caller. History is a HistoryAddressLocal stored as JSON in the
 * app-private file addressHistory.json. onResume reloads it into historyList, choosing a result
 * appends the current search text and rewrites the file, and clearing writes an empty string.
 * Successful searches replace poiInfos, which PoiResultAdapter reads directly. onCreate
 * initializes the SDK before inflating the layout and registers the SDK receiver, which onDestroy
 * unregisters.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.base.BaseActivity;
import com.zalrolia.mobile.custormer.bean.HistoryAddressLocal;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
import com.zalrolia.mobile.custormer.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends BaseActivity implements OnItemClickListener, OnGetPoiSearchResultListener {

	EditText searchEditText;
	ListView poiListView;
	ListView historyListView;
	
	/**
	 * Replaced whole by each successful search; the adapter and onItemClick index it by row
	 * position.
	 */
	List<PoiInfo> poiInfos = new ArrayList<PoiInfo>();
	private int pageIndex = 0;
	private PoiSearch poiSearch;
	
	private Intent intent;
	private TextView addressNameView;
	TextView addressDetailView;
	PoiResultAdapter poiAdapter;
	SearchHistoryAdapter adapter;
	TextView removeHistoryText;
	ImageView searchIcon, clearIcon;
	private TextView cancelText;
	private ImageView backIcon;
	private SDKReceiver receiver;
	/**
	 * While true, onItemClick returns an empty location string instead of the POI's coordinates.
	 */
	boolean skipLocation = true;
	private Object[] searches;
	/**
	 * In-memory copy of the history file. Its search list holds the full history, oldest first,
	 * while historyList holds at most ten entries, newest first.
	 */
	private HistoryAddressLocal searchHistory = new HistoryAddressLocal();
	List<String> historyList = new ArrayList<String>();
	private String keyword = "";
	
	/**
	 * 从本地文件读取搜索历史
	 * 
	 * @param clazz
	 *            历史记录类型
	 * @return 搜索历史
	 */
	private HistoryAddressLocal loadHistory(Class<HistoryAddressLocal> clazz) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// A missing file leaves searchHistory as it was, which on first use is the freshly
			// constructed default.
			File file = new File(getFilesDir(), "addressHistory.json");
			if (file.exists()) {
				FileInputStream inStream = openFileInput("addressHistory.json");
				byte[] buffer = new byte[1024];
				int length = 0;
				// Reads in 1 KB chunks. baos.toString() decodes with the platform default charset,
				// the same one json.getBytes() uses in saveHistory.
				while ((length = inStream.read(buffer)) != -1) {
					baos.write(buffer, 0, length);
				}
				baos.close();
				inStream.close();
				// An empty file, as written by clearHistory, keeps the previous searchHistory
				// instead of being parsed.
				if (baos.toString() != null && !baos.toString().isEmpty()) {
					searchHistory = HttpUtils.fromJson(baos.toString(), clazz);
				}

			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// On a read error the history already held is returned unchanged.
			return searchHistory;
		}
		return searchHistory;

	}
	
	/**
	 * 初始化UI控件
	 */
	private void initViews() {
		removeHistoryText = (TextView) this.findViewById(R.id.tv_remove_history);
		historyListView = (ListView) this.findViewById(R.id.lv_retrieve_address_history);
		searchIcon = (ImageView) this.findViewById(R.id.iv_search_icon);
		clearIcon = (ImageView) this.findViewById(R.id.iv_cancel_icon);
		cancelText = (TextView) this.findViewById(R.id.tv_cancel);
		backIcon = (ImageView) this.findViewById(R.id.iv_left_back);
		cancelText.setOnClickListener(this);
		backIcon.setOnClickListener(this);
		searchEditText = (EditText) this.findViewById(R.id.et_retrieve_address_content);
		poiListView = (ListView) this.findViewById(R.id.lv_retrieve_address);
		poiListView.setOnItemClickListener(this);
		clearIcon.setOnClickListener(this);
		removeHistoryText.setOnClickListener(this);
		historyListView.setOnItemClickListener(new SelectAddressItemClickListener(this));
		intent = new Intent();
		poiAdapter = new PoiResultAdapter(this);
		adapter = new SearchHistoryAdapter(this);
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		searchEditText.setOnFocusChangeListener(new SelectAddressFocusListener(this));
		searchEditText.addTextChangedListener(new SelectAddressTextWatcher(this));
	}

	/**
	 * 设置输入框内容
	 * 
	 * @param text
	 *            输入框内容
	 */
	final void setSearchText(String text, int position) {
		searchEditText.setText(text);
		// Moves the cursor to the end of the new text.
		searchEditText.setSelection(text.length());
	}
	
	/**
	 * clear the historyList
	 */
	private void clearHistory() {
		historyList.clear();
		// Clears both the display list and the stored list. The file is then overwritten with an
		// empty string, which loadHistory treats as no history.
		searchHistory.search.clear();
		adapter.notifyDataSetChanged();
		removeHistoryText.setVisibility(View.GONE);
		saveHistory("");
	}
	
	/**
	 * 发起搜索
	 * 
	 * @param keywords
	 *            关键字
	 */
	final void searchPoi(String keywords) {
		keyword = keywords;
		// Requests page 0 with up to 20 results in the city given by the literal; the answer
		// arrives later in onGetPoiResult.
		poiSearch.searchInCity(new PoiCitySearchOption().city("北京").keyword(keywords).pageNum(0).pageCapacity(20));
	}
	
	/**
	 * show the search history list
	 */
	final void refreshHistoryList() {
		// Appends to historyList without clearing it, so callers must clear it first, as onResume
		// does.
		searchHistory = loadHistory(HistoryAddressLocal.class);
		if (searchHistory.search != null) {
			searches = searchHistory.search.toArray();
			// Copies newest first. With 13 stored terms, indices 12 down to 3 are added, ten in
			// all; with 4 terms, indices 3 down to 0.
			if (searches.length <= 10 && searches.length > 0) {
				for (int i = searches.length - 1; i > -1; i--)

				{
					historyList.add((String) searches[i]);
				}
			} else if (searches.length > 10) {
				for (int i = searches.length - 1; i > searches.length - 11; i--) {
					historyList.add((String) searches[i]);
				}
			}
		}
		// Any history shows the history list; otherwise the POI result list takes its place.
		if (historyList.size() > 0) {
			removeHistoryText.setVisibility(View.VISIBLE);
			historyListView.setVisibility(View.VISIBLE);
			poiListView.setVisibility(View.GONE);
			historyListView.setAdapter(adapter);
		} else {
			removeHistoryText.setVisibility(View.GONE);
			historyListView.setVisibility(View.GONE);
			poiListView.setVisibility(View.VISIBLE);
			poiListView.setAdapter(poiAdapter);
		}
	}
	
	/**
	 * 保存历史地址信息
	 * 
	 * @param json
	 *            地址
	 */
	public void saveHistory(String json) {
		try {
			// MODE_PRIVATE truncates the file, so each call rewrites the whole history.
			FileOutputStream outStream = this.openFileOutput("addressHistory.json", MODE_PRIVATE);
			outStream.write(json.getBytes());
			outStream.close();

		} catch (FileNotFoundException e) {
			// Write failures are dropped; the in-memory history stays as it was.
			return;

		} catch (IOException e) {
			return;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/* 左上角返回 */
		case R.id.iv_left_back:
			this.onBackPressed();

			break;
		/* 清除输入框数据 */
		case R.id.iv_cancel_icon:
			searchEditText.setText("");

			break;
		/* 取消 */
		case R.id.tv_cancel:

			onBackPressed();
			break;
		/* 清除搜索历史 */
		case R.id.tv_remove_history:

			clearHistory();

			break;
		default:
			break;
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK is initialized with the application context before the layout is inflated and
		// before initViews creates PoiSearch.
		SDKInitializer.initialize(getApplicationContext());
		this.setContentView(R.layout.address_retrieve);
		IntentFilter filter = new IntentFilter();
		filter.addAction("permission check error");
		filter.addAction("network error");
		receiver = new SDKReceiver(this);
		this.registerReceiver(receiver, filter);
		initViews();
	}
	
	@Override
	public void onDestroy() {
		poiSearch.destroy();
		super.onDestroy();
		unregisterReceiver(receiver);
	}
	
	@Override
	public void onGetPoiDetailResult(PoiDetailResult place) {
		
	}
	
	@Override
	public void onGetPoiResult(PoiResult result) {
		// Failures, including a null result, are only logged, and the list keeps its previous
		// results.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			LogUtils.log(SelectAddressActivity.class, "result.error--->" + (result == null ? null : result.error));
		} else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			if (result.getAllPoi() != null) {
				// A null POI list keeps the old list, but the adapter is refreshed either way.
				poiInfos = result.getAllPoi();
			}
			poiAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		addressNameView = (TextView) view.findViewById(R.id.tv_address_info);
		addressDetailView = (TextView) view.findViewById(R.id.tv_address_info2);
		String location = "";
		// The location is "latitude,longitude" only when skipLocation is false; otherwise the
		// caller gets an empty string.
		if (!skipLocation && poiInfos != null) {
			location = new StringBuilder().append(poiInfos.get(position).location.latitude).append(",").append(poiInfos.get(position).location.longitude).toString();
		}
		String searchContent = searchEditText.getText().toString();
		// Removing and then appending moves a repeated term to the end, making it the newest entry
		// without a duplicate.
		if (searchHistory.search.contains(searchContent)) {
			searchHistory.search.remove(searchContent);
		}
		searchHistory.search.add(searchContent);
		saveHistory(HttpUtils.toJson(searchHistory));
		/* 地址名称 */
		String addressName = addressNameView.getText().toString();
		String addressDetail = addressDetailView.getText().toString();
		String incode = this.getIntent().getStringExtra("incode");
		String describeInfo = addressDetail;

		// Shortens the detail when detail plus name exceed 87 characters. With a 10-character name
		// and an 85-character detail, the total of 95 is over 87, so the first 77 detail
		// characters are kept and "…" is appended. The next step then adds the name.
		describeInfo = !addressName.isEmpty() && !addressDetail.isEmpty() && new StringBuilder().append(addressDetail).append(addressName).toString().length() > 87 ? new StringBuilder().append(addressDetail.substring(0,
				Math.max(0, 87 - addressName.length()))).append("…").toString() : addressDetail;

		LogUtils.log(SelectAddressActivity.class, "describeInfo:-->" + addressDetail + "location" + location);
		describeInfo = new StringBuilder().append(describeInfo).append(addressName).toString();
		/* 详细地址 */
		intent.putExtra("addressDate", describeInfo);
		/* 地址坐标 */
		intent.putExtra("location", location);
		// Result code 10 returns the text under "addressDate" and the coordinates under
		// "location".
		this.setResult(10,
				intent);
		this.finish();

	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SelectAddressActivity");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SelectAddressActivity");
		MobclickAgent.onResume(this);
		// Clearing first matters because refreshHistoryList only appends; without it each resume
		// would add the history again.
		historyList.clear();
		refreshHistoryList();
		Intent intent = this.getIntent();
		if (intent != null) {
			String addressInfo = intent.getStringExtra("addressInfo");
			// A prefilled address from the caller goes into the search box with the cursor at its
			// end.
			if (addressInfo != null && !addressInfo.isEmpty()) {
				searchEditText.setText(addressInfo);
				searchEditText.setSelection(addressInfo.length());
			}
		}
	}
}

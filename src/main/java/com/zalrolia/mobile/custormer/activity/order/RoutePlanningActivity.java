/*
 * Route screen: onCreate builds one RoutePlanSearch with RoutePlanningResultListener and runs a
 * driving search between the shared order's two locations. The static routeOption does the
 * location parsing and is also used by QuickOrderActivity. The map view follows the activity
 * lifecycle, and the search object is released in onDestroy. Both the title bar and the back key
 * leave through goBack.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.zalrolia.mobile.custormer.EKSAppliation;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.base.BaseActivity;
import com.zalrolia.mobile.custormer.bean.OrderParmInfo;
import com.umeng.analytics.MobclickAgent;

/**
 * 路线规划
 * Shows the driving route from the sender to the recipient of the shared order on the map. When
 * the route gives another distance than the order holds, leaving writes it into the order and
 * flags the submit screen to ask for the price again.
 */
public class RoutePlanningActivity extends BaseActivity {
	private RelativeLayout titleLayout;
	private MapView mapView;
	BaiduMap baiduMap;
	/**
	 * Stays -1 unless a route result sets it; goBack ignores -1.
	 */
	int distance = -1;
	private RoutePlanSearch routePlanSearch;
	private OrderParmInfo orderParmInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_planning);
		titleLayout = (RelativeLayout) findViewById(R.id.rl_leftt_itle);
		mapView = (MapView) findViewById(R.id.bmapView);
		titleLayout.setOnClickListener(this);
		baiduMap = mapView.getMap();
		orderParmInfo = EKSAppliation.getInstance().getOrderParmInfo();
		// One search object for the screen's whole life, released in onDestroy.
		routePlanSearch = RoutePlanSearch.newInstance();
		routePlanSearch.setOnGetRoutePlanResultListener(new RoutePlanningResultListener(this));
		planRoute();
	}

	/**
	 * 根据寄、收件人地址规划路线
	 */
	private void planRoute() {
		DrivingRoutePlanOption option = routeOption(orderParmInfo);
		if (option != null) {
			routePlanSearch.drivingSearch(option);
		}
	}

	/**
	 * 寄件人到收件人的驾车路线（距离优先）；缺少任一地址的坐标时为 null
	 */
	static DrivingRoutePlanOption routeOption(OrderParmInfo orderParmInfo) {
		// An empty location on either side gives null and no route; callers must check for that.
		if (orderParmInfo.senderLocation.isEmpty()
				|| orderParmInfo.recipientLocation.isEmpty()) {
			return null;
		}
		// "latitude,longitude", as the address screens store it
		String[] senderSplits = orderParmInfo.senderLocation.split(",");
		LatLng startPosition = new LatLng(Double.parseDouble(senderSplits[0]),
				Double.parseDouble(senderSplits[1]));
		String[] recipientSplits = orderParmInfo.recipientLocation.split(",");
		LatLng endPosition = new LatLng(Double.parseDouble(recipientSplits[0]),
				Double.parseDouble(recipientSplits[1]));
		// The distance-first driving policy, so the route length found is the one the price is
		// based on.
		return new DrivingRoutePlanOption()
				.from(PlanNode.withLocation(startPosition))
				.to(PlanNode.withLocation(endPosition))
				.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
	}

	/**
	 * 返回提交订单界面
	 */
	private void goBack() {
		// Only a known distance that differs is written, e.g. order 5200 and route 5400 sets 5400
		// and the flag, while route 5200 changes nothing.
		if (distance != -1 && distance != orderParmInfo.distance) {
			orderParmInfo.distance = distance;
			// 提交订单界面按此标记重新获取价格
			EKSAppliation.getInstance().fromQuickOrder = true;
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_leftt_itle:
			goBack();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reacts to the first back event only, not repeats from a held key, and returns true so
		// the default handling does not run as well.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		MobclickAgent.onPageStart("RoutePlanningActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
		MobclickAgent.onPageEnd("RoutePlanningActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		routePlanSearch.destroy();
		mapView.onDestroy();
	}
}

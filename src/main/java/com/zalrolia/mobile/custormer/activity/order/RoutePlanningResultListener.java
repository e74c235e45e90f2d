/*
 * Handles driving-route results for RoutePlanningActivity. An ambiguous-address error is dropped.
 * A successful result stores the first route line's distance on the activity, then draws that line
 * on the activity's map with a RouteOverlay and zooms to fit it.
 */
package com.zalrolia.mobile.custormer.activity.order;

import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.zalrolia.mobile.custormer.utils.LogUtils;

class RoutePlanningResultListener implements OnGetRoutePlanResultListener {

	final RoutePlanningActivity activity;

RoutePlanningResultListener(RoutePlanningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {

	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {

	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		LogUtils.log(QuickOrderActivity.class, "baidu:result-->"
				+ result.toString());
		// Any error code other than the two checked here also falls through without drawing
		// anything.
		if (result.error == ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}
		if (result.error == ERRORNO.NO_ERROR) {
			DrivingRouteLine line = result.getRouteLines()
					.get(0);
			if (line != null) {
				activity.distance = line.getDistance();
				LogUtils.log(QuickOrderActivity.class, "distance:-->"
						+ activity.distance);
			}
			DrivingRouteOverlay overlay = new RouteOverlay(activity,
					activity.baiduMap);
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			// zoomToSpan runs after addToMap so the camera fits the route just added.
			overlay.zoomToSpan();
		}
	}

}

/*
 * Receives route-search results for QuickOrderActivity and uses only the driving results. The
 * first route line's distance is stored on the activity and logged, while walking and transit
 * results are ignored.
 */
package com.zalrolia.mobile.custormer.activity.order;

import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.zalrolia.mobile.custormer.utils.LogUtils;

class QuickOrderRoutePlanListener implements OnGetRoutePlanResultListener {

	final QuickOrderActivity activity;

QuickOrderRoutePlanListener(QuickOrderActivity activity) {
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
		if (result != null && result.getRouteLines() != null) {
			DrivingRouteLine line = result.getRouteLines().get(0);
			// Overwrites any earlier distance, so the latest driving search wins.
			activity.distance =line.getDistance();
			LogUtils.log(QuickOrderActivity.class, "distance:-->"
					+ activity.distance);
		}
	}

}

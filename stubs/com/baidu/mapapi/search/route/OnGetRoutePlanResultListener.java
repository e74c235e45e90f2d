/*
 * Stand-in for the Baidu search SDK's OnGetRoutePlanResultListener
 * (com.baidu.mapapi.search.route.OnGetRoutePlanResultListener): hears route search answers on
 * the main thread.
 */
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {

	void onGetWalkingRouteResult(WalkingRouteResult result);

	void onGetTransitRouteResult(TransitRouteResult result);

	void onGetDrivingRouteResult(DrivingRouteResult result);
}

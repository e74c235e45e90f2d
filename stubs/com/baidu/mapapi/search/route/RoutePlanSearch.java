/*
 * Stand-in for the Baidu search SDK's RoutePlanSearch
 * (com.baidu.mapapi.search.route.RoutePlanSearch): a driving route search without a road
 * network. The route's length is the great-circle distance between start and end times a road
 * factor of 1.3 (roads are rarely straight), rounded to whole metres. As with the SDK, the
 * answer comes later on the main thread. Only the members the app calls.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;

public class RoutePlanSearch {

	/** Driving distance per metre of great-circle distance. */
	static final double ROAD_FACTOR = 1.3;

	/** Mean radius of the earth in metres. */
	private static final double EARTH_RADIUS = 6371008.8;

	private OnGetRoutePlanResultListener listener;
	private boolean destroyed;

	private RoutePlanSearch() {
	}

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Starts the search; false, with no answer to come, when the option lacks a start or end
	 * location or the search was destroyed.
	 */
	public boolean drivingSearch(DrivingRoutePlanOption option) {
		if (destroyed || option == null || option.from == null || option.to == null
				|| option.from.location == null || option.to.location == null) {
			return false;
		}
		LatLng start = option.from.location;
		LatLng end = option.to.location;
		final DrivingRouteResult result;
		if (isOnEarth(start) && isOnEarth(end)) {
			int distance = (int) Math.round(greatCircleDistance(start, end) * ROAD_FACTOR);
			result = new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR,
					Collections.singletonList(new DrivingRouteLine(start, end, distance)));
		} else {
			result = new DrivingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null) {
					listener.onGetDrivingRouteResult(result);
				}
			}
		});
		return true;
	}

	/** Frees the search; answers not yet delivered are dropped. */
	public void destroy() {
		destroyed = true;
		listener = null;
	}

	private static boolean isOnEarth(LatLng point) {
		return Math.abs(point.latitude) <= 90 && Math.abs(point.longitude) <= 180;
	}

	/** Haversine distance between two points, in metres. */
	static double greatCircleDistance(LatLng a, LatLng b) {
		double lat1 = Math.toRadians(a.latitude);
		double lat2 = Math.toRadians(b.latitude);
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(b.longitude - a.longitude);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
	}
}

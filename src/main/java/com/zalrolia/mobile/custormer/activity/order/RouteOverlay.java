/*
 * Driving-route overlay for RoutePlanningActivity's map that replaces the default start and end
 * markers with the app's own drawables. A new descriptor is built from the resource on each call.
 */
package com.zalrolia.mobile.custormer.activity.order;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.zalrolia.mobile.custormer.R;

class RouteOverlay extends DrivingRouteOverlay {

	final RoutePlanningActivity activity;

	public RouteOverlay(RoutePlanningActivity activity, BaiduMap baiduMap) {
		super(baiduMap);
		this.activity = activity;
	}

	@Override
	public BitmapDescriptor getStartMarker() {
		return BitmapDescriptorFactory.fromResource(R.drawable.icon_way_starting);
	}

	@Override
	public BitmapDescriptor getTerminalMarker() {
		return BitmapDescriptorFactory.fromResource(R.drawable.icon_way_end);
	}

}

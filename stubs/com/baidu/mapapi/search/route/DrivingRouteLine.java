/*
 * Stand-in for the Baidu search SDK's DrivingRouteLine
 * (com.baidu.mapapi.search.route.DrivingRouteLine): one driving route found by RoutePlanSearch,
 * from its start to its end, with its length in metres.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class DrivingRouteLine {

	private final LatLng start;
	private final LatLng terminal;
	private final int distance;

	DrivingRouteLine(LatLng start, LatLng terminal, int distance) {
		this.start = start;
		this.terminal = terminal;
		this.distance = distance;
	}

	/** The length of the route in metres. */
	public int getDistance() {
		return distance;
	}

	public LatLng getStartLocation() {
		return start;
	}

	public LatLng getTerminalLocation() {
		return terminal;
	}

	@Override
	public String toString() {
		return "DrivingRouteLine{" + distance + " m}";
	}
}

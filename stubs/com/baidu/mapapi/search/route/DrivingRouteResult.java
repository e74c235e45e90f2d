/*
 * Stand-in for the Baidu search SDK's DrivingRouteResult
 * (com.baidu.mapapi.search.route.DrivingRouteResult): the answer of a driving route search.
 * With an error the route lines are null.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DrivingRouteResult extends SearchResult {

	private final List<DrivingRouteLine> routeLines;

	DrivingRouteResult(ERRORNO error, List<DrivingRouteLine> routeLines) {
		super(error);
		this.routeLines = routeLines;
	}

	public List<DrivingRouteLine> getRouteLines() {
		return routeLines;
	}

	@Override
	public String toString() {
		return "DrivingRouteResult{error=" + error + ", routeLines=" + routeLines + "}";
	}
}

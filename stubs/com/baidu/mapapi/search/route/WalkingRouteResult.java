/*
 * Stand-in for the Baidu search SDK's WalkingRouteResult
 * (com.baidu.mapapi.search.route.WalkingRouteResult): the answer of a walking route search. The app
 * only names the type in its listeners; the stand-in search never gives one.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {

	WalkingRouteResult(ERRORNO error) {
		super(error);
	}
}

/*
 * Stand-in for the Baidu search SDK's TransitRouteResult
 * (com.baidu.mapapi.search.route.TransitRouteResult): the answer of a transit route search. The app
 * only names the type in its listeners; the stand-in search never gives one.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {

	TransitRouteResult(ERRORNO error) {
		super(error);
	}
}

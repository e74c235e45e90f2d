/*
 * Stand-in for the Baidu search SDK's PoiDetailResult
 * (com.baidu.mapapi.search.poi.PoiDetailResult): the details of one place. The app only names
 * the type in its listener; the stand-in search never gives one.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {

	PoiDetailResult(ERRORNO error) {
		super(error);
	}
}

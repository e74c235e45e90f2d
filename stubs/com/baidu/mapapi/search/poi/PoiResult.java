/*
 * Stand-in for the Baidu search SDK's PoiResult (com.baidu.mapapi.search.poi.PoiResult): one
 * page of the places a place search found. With an error the list is null.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

	private final List<PoiInfo> pois;

	PoiResult(ERRORNO error, List<PoiInfo> pois) {
		super(error);
		this.pois = pois;
	}

	public List<PoiInfo> getAllPoi() {
		return pois;
	}

	@Override
	public String toString() {
		return "PoiResult{error=" + error + ", pois=" + pois + "}";
	}
}

/*
 * Stand-in for the Baidu search SDK's OnGetPoiSearchResultListener
 * (com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener): hears place search answers on the
 * main thread.
 */
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {

	void onGetPoiResult(PoiResult result);

	void onGetPoiDetailResult(PoiDetailResult result);
}

/*
 * Stand-in for the Baidu search SDK's SearchResult (com.baidu.mapapi.search.core.SearchResult):
 * the base of every search result, with its error code. Only the codes the app reads or the
 * stand-in searches give.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

	public enum ERRORNO {
		/** The search found what was asked. */
		NO_ERROR,
		/** The search found nothing. */
		RESULT_NOT_FOUND,
		/** Start, end or a waypoint of a route names more than one place. */
		AMBIGUOUS_ROURE_ADDR
	}

	public ERRORNO error;

	protected SearchResult(ERRORNO error) {
		this.error = error;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{error=" + error + "}";
	}
}

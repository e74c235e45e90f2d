/*
 * Stand-in for afinal's AjaxCallBack (net.tsz.afinal.http.AjaxCallBack): the callback of a
 * FinalHttp request. Every method is called on the main thread and does nothing unless
 * overridden. Only the members a download caller overrides.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	/** The request is about to start. */
	public void onStart() {
	}

	/** Progress: current of count bytes are done (count is -1 when the size is unknown). */
	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	/** errorNo is the HTTP status of a refused request, 0 when no answer came. */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}

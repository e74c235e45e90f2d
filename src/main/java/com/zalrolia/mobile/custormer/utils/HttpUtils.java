package com.zalrolia.mobile.custormer.utils;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrolia.mobile.custormer.base.BaseBeanRsp;

import java.util.HashMap;
import java.util.Map;

/**
 * @name   HttpUtils
 * @descrip 网络请求工具: posts the form, parses the answer into the caller's bean and calls back on
 * the main thread
 */
public class HttpUtils {
	/** The value of result that means success; the server uses the same. */
	public static final String SUCCESS = "1";
	/** The system property that points every request at another server, e.g. http://127.0.0.1:8080 */
	public static final String SERVER_SETTING = "eks.server";

	private static final Gson gson = new Gson();
	private static RequestQueue queue;
	private static Context queueContext;

	public static void post(Context context, String url, Map<String, Object> params, Class<? extends BaseBeanRsp> cls,
			SuccessCallback success, ErrorCallback error) {
		post(context, url, params, cls, success, error, null, null);
	}

	public static void post(Context context, String url, Map<String, Object> params, Class<? extends BaseBeanRsp> cls,
			SuccessCallback success, ErrorCallback error, ContentCallback content) {
		post(context, url, params, cls, success, error, content, null);
	}

	public static void request(Context context, String url, Map<String, Object> params, Class<? extends BaseBeanRsp> cls,
			SuccessCallback success, ErrorCallback error) {
		post(context, url, params, cls, success, error, null, null);
	}

	public static void postRequest(Context context, String url, Map<String, Object> params, Class<? extends BaseBeanRsp> cls,
			SuccessCallback success, ErrorCallback error, ContentCallback content, ErrorListener errorListener) {
		post(context, url, params, cls, success, error, content, errorListener);
	}

	/**
	 * A success whose answer carries a payment string (requestData) goes to the content callback
	 * when one is given; a network failure goes to the error listener when one is given, else the
	 * loading dialog is closed and the error callback gets a readable msg.
	 */
	public static void post(final Context context, String url, Map<String, Object> params,
			final Class<? extends BaseBeanRsp> cls, final SuccessCallback success, final ErrorCallback error,
			final ContentCallback content, final ErrorListener errorListener) {
		Response.Listener<String> listener = new Response.Listener<String>() {
			@Override
			public void onResponse(String body) {
				LogUtils.log(HttpUtils.class, body);
				BaseBeanRsp bean;
				JsonObject json;
				try {
					// The body must be a JSON object. A list, plain text or malformed JSON all end
					// in the parse-error msg instead of a crash.
					json = JsonParser.parseString(body).getAsJsonObject();
					bean = gson.fromJson(json, cls);
				} catch (RuntimeException e) {
					deliverError(context, cls, error, "数据解析出错");
					return;
				}
				// Any result other than "1", including a missing one, goes to the error callback
				// with the server's own msg. Without an error callback it is dropped without a
				// message.
				if (!SUCCESS.equals(bean.result)) {
					if (error != null)
						error.onError(bean);
					return;
				}
				// Only a non-empty requestData routes to content. For example, "requestData":"" or
				// null still counts as a plain success.
				JsonElement payment = json.get("requestData");
				if (content != null && payment != null && !payment.isJsonNull() && payment.getAsString().length() > 0)
					content.onContent(bean);
				else if (success != null)
					success.onSuccess(bean);
			}
		};
		Response.ErrorListener volleyErrorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				LogUtils.error(HttpUtils.class, String.valueOf(volleyError));
				// A given errorListener takes over fully: the loading dialog stays open and the
				// error callback does not run.
				if (errorListener != null) {
					errorListener.onErrorResponse(volleyError);
					return;
				}
				LoadingDialogUtils.dismiss();
				deliverError(context, cls, error, "网络连接失败，请检查网络");
			}
		};
		// Every url passes through serverUrl, so the eks.server setting applies to all requests.
		ParamsStringRequest request = new ParamsStringRequest(Request.Method.POST, serverUrl(url), listener, volleyErrorListener, params);
		queue(context).add(request);
	}

	private static void deliverError(Context context, Class<? extends BaseBeanRsp> cls, ErrorCallback error, String msg) {
		BaseBeanRsp bean;
		try {
			// The error callback gets a bean of the class it expects. A class without a public
			// no-argument constructor falls back to BaseBeanRsp.
			bean = cls.newInstance();
		} catch (Exception e) {
			bean = new BaseBeanRsp();
		}
		// "0" marks failure for callers that check result.
		bean.result = "0";
		bean.msg = msg;
		if (error != null)
			error.onError(bean);
		else
			ToastUtils.show(context, msg, Toast.LENGTH_SHORT);
	}

	/**
	 * With the eks.server setting, the scheme, host and port of the url are replaced by it.
	 */
	public static String serverUrl(String url) {
		String server = System.getProperty(SERVER_SETTING);
		// An unset or empty setting leaves the url unchanged.
		if (server == null || server.length() == 0)
			return url;
		return url.replaceFirst("^[a-zA-Z]+://[^/]+", server.replaceAll("/+$", ""));
	}

	private static synchronized RequestQueue queue(Context context) {
		// The application context is used so that the queue does not hold on to an activity.
		Context app = context.getApplicationContext();
		// The queue is rebuilt only for a different application context. The old queue is stopped
		// first so its dispatcher threads end.
		if (queue == null || queueContext != app) {
			if (queue != null)
				queue.stop();
			queue = Volley.newRequestQueue(app);
			queueContext = app;
		}
		return queue;
	}

	public static Map<String, String> getHeaders() {
		return new HashMap<String, String>();
	}

	public static String toJson(Object object) {
		return gson.toJson(object);
	}

	public static <T> T fromJson(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}
}

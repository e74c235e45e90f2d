/*
 * Given to HttpUtils.postRequest, it gets network failures in place of the error callback.
 */
package com.zalrolia.mobile.custormer.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * ERROR回调
 */
public interface ErrorListener extends Response.ErrorListener {
    void onErrorResponse(VolleyError error);
}

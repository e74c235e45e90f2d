/*
 * Volley string request that sends the shared HttpUtils headers and a caller-supplied map as form
 * parameters. getParams copies each entry into a String map, so keys and values must be Strings or
 * the cast throws ClassCastException. A null or empty map falls back to the superclass parameters.
 */
package com.zalrolia.mobile.custormer.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * @name   ParamsStringRequest
 * @descrip 发送post请求
 */
class ParamsStringRequest extends StringRequest {
    private final Map params;

    ParamsStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Map params) {
        super(method, url, listener, errorListener);
        this.params = params;

    }

    @Override
    public Map<String, String> getHeaders() {
         return HttpUtils.getHeaders();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        if (params != null && params.size() > 0) {
            Map<String, String> formParams = new HashMap<String, String>();
            for (Object object : params.entrySet()) {
                Map.Entry entry = (Map.Entry) object;
                formParams.put((String) entry.getKey(), (String) entry.getValue());
            }
            return formParams;
        }
        return super.getParams();
    }
}

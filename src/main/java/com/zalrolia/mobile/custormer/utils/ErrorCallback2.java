package com.zalrolia.mobile.custormer.utils;

import com.android.volley.VolleyError;

/**
 * ERROR回调
 */
public interface ErrorCallback2 {
    void onError(VolleyError error);
}

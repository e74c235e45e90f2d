/*
 * Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi.SDKInitializer): the map
 * and search stand-ins need no key check nor native engine, so initialising only keeps the
 * application context. Only the members the app calls.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	private static Context appContext;

	public static void initialize(Context context) {
		appContext = context.getApplicationContext();
	}
}

/*
 * Thin wrappers over android.util.Log at info, debug and error level, tagged with the given
 * class's simple name; String.valueOf turns a null message into "null".
 */
package com.zalrolia.mobile.custormer.utils;

import android.util.Log;

/**
 * @name   LogUtils
 * @descrip 日志工具，以类名为标签
 */
public class LogUtils {
	public static void log(Class<?> cls, String msg) {
		Log.i(cls.getSimpleName(), String.valueOf(msg));
	}

	public static void d(Class<?> cls, String msg) {
		Log.d(cls.getSimpleName(), String.valueOf(msg));
	}

	public static void error(Class<?> cls, String msg) {
		Log.e(cls.getSimpleName(), String.valueOf(msg));
	}
}

/*
 * Emptiness test: null, the empty string and the literal text null count as empty, and any other
 * object does not.
 */
package com.zalrolia.mobile.custormer.utils;

/**
 * @name   EksStringUtils
 * @descrip 字符串工具
 */
public class EksStringUtils {
	public static boolean isEmpty(Object obj) {
		if (obj == null)
			return true;
		if ("".equals(obj) || "null".equals(obj))
			return true;
		return false;
	}
}

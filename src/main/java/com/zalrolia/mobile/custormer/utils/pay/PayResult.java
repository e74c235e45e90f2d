package com.zalrolia.mobile.custormer.utils.pay;

import android.text.TextUtils;

/**
 * 支付宝支付结果
 * Reads the string PayTask.pay returns, in the form "resultStatus={9000};memo={...};result={...}".
 * resultStatus "9000" means paid, "8000" means the result is still being confirmed.
 */
public class PayResult {
	private String rawResult;
	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		this.rawResult = rawResult;
		parseResult();
	}

	/**
	 * 解析支付结果
	 */
	public void parseResult() {
		// An empty or null raw result leaves both fields null.
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		resultStatus = getValue("resultStatus");
		result = getValue("result");
	}

	/**
	 * The value of key={value}; a value ends at the next "};" or at the last "}".
	 */
	private String getValue(String key) {
		// For "resultStatus={9000};memo={}" the prefix is "resultStatus={" and the value "9000".
		String prefix = key + "={";
		int start = rawResult.indexOf(prefix);
		if (start < 0) {
			return null;
		}
		start += prefix.length();
		int end = rawResult.indexOf("};", start);
		if (end < 0) {
			// The last value has no "};" after it, so it ends at the last "}".
			end = rawResult.lastIndexOf("}");
		}
		// Also null when no closing brace follows the value.
		if (end < start) {
			return null;
		}
		return rawResult.substring(start, end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResultInfo() {
		return result;
	}
}

/*
 * Holds the result and msg fields that extending response beans inherit, with a toString that
 * prints both.
 */
package com.zalrolia.mobile.custormer.base;

/**
 * 基本返回实体
 */
public class BaseBeanRsp {
	public String result;
	public String msg;
	@Override
	public String toString() {
		return "BaseBeanRsp [result=" + result + ", msg=" + msg + "]";
	}

}

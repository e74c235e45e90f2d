package com.zalrolia.mobile.custormer.bean.beaninterface;

/**
 * 自定义json解析器
 */
public interface CustomizedJsonParser {
	/**
	 * 这里实现自己的解析逻辑
	 * 
	 * @param jsonStr 待解析的json字符串
	 */
	public void parse(String jsonStr);
}

/*
 * Holds the order-submission response: order id, payment type, operation type and payment request
 * data.
 */
package com.zalrolia.mobile.custormer.bean;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;

/**
 * 下单接口响应数据
 */
public class SubmitOrderInfo extends BaseBeanRsp {
	public String orderId;//订单ID
	public String paymentType;//支付方式
	public String operateType;//操作类型
	public String requestData;//支付请求数据 
 
	
}

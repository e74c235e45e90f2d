/*
 * Holds the order counts for the home page header as one String per status: waiting to start,
 * waiting for pickup, waiting to end, finished and cancelled. It is Serializable, with a fixed
 * serialVersionUID.
 */
package com.zalrolia.mobile.custormer.bean;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;

import java.io.Serializable;

/**
 * 首页上方红色景象的订单数量统计
 */
public class IndexOrderNumber extends BaseBeanRsp implements Serializable{
	private static final long serialVersionUID = 1L;
	public String waitStartNum;//待出发数量
	public String waitReceiveNum;//待接件数量
	public String finishNum;//已结束数量
	public String cancelNum;//已取消数量
	public String waitEndNum;//待结束数量
}

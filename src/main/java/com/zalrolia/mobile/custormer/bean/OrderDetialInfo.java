package com.zalrolia.mobile.custormer.bean;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;

public class OrderDetialInfo extends BaseBeanRsp {
		//订单信息
		public OrderInfo orderInfo;
		
		public class OrderInfo{
			public String orderId;//订单Id
			public String orderNo;//订单编号
			public String sendAddress;//发件人地址
			public String sendAddressCoordinate;//发件人地址经纬度
			public String sendUserName;//发件人姓名
			public String sendUserPhone;//发件人手机号
			public String receiveAddress;//收件人地址
			public String receiveAddressCoordinate;//收件人地址经纬度
			public String receiveUserName;//收件人姓名
			public String receiveUserPhone;//收件人手机号
			public String kilometerNumber;//距离(单位: km)
			public String createTime;//下单时间(示例: 2015-03-16 11:38:14)
			public String receiveTime;//司机接单时间
			public String usedTime;// 耗时(0)
			public String paymentType;//支付方式(1.客户付款 2.收件人付款)
			/**
			 * orderStatus codes are numeric strings, from 1000 (waiting for a driver) to 5000
			 * (cancelled), plus 1500 for returns.
			 */
			public String orderStatus;//订单状态-1500.退货待接件 1000.待司机接单 1100.司机已接单2000.待取件 3000.运输中 4000.已完成5000.已取消
			public String serviceMoney;//总费用(0)
			public String couponMoney;//优惠金额(0)
			public String driverNo;//司机工号
			public String driverId;//司机Id
			public String driverName;//司机名称
			public String driverPhone;//司机手机
			public String cancelTime;//取消时间(示例: 2015-03-16 11:58:14)
			public String memoInfo;//备注(进行中订单未空,已完成和已取消有值)
			/**
			 * factMoney is 0 until the order is completed.
			 */
			public String factMoney;//支付金额(进行中的订单为0,已完成的订单显示实际支付的金额)
			public String itemName;//物品名称
			public String itemWeight;//重量
			public String sendTimeAppointment;//寄件预约时间
			public String receiveTimeAppointment;//送达预约时间
			/**
			 * mailPayment is 1 when cash on delivery is requested, else 0; collectionCharges and
			 * the service times apply only then.
			 */
			public String mailPayment;//是否需要代收货款(1是 0否)
			public String collectionCharges;//代收款
			public String serviceStartTime;//代收开始时间
			public String serviceEndTime;//代收截止时间

		}
		
}

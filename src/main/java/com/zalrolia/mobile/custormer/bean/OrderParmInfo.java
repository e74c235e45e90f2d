/*
 * Collects the order form state while an order is placed: sender and recipient details, distance,
 * item, payment method, note, coupon choice, prices and appointment times. Fields start at
 * defaults, mostly empty strings, and cleanAll puts them back so one instance can be reused.
 * contractPrice and coupon start null, and cleanAll leaves contractPrice, coupon and couponNum
 * untouched.
 */
package com.zalrolia.mobile.custormer.bean;

public class OrderParmInfo {
		// 寄件人姓名
		
		public String senderName="";
		// 寄件人手机号
		
		public String senderPhone="";
		// 寄件人详细地址
		
		public String senderAddress="";
		// 寄件人选中地址
		public String sendAddressMain="";
		// 寄件人的详细地址
		public String sendAddressDetail="";
		// 寄件人地图显示地址
		
		public String senderLocation="";
		
		// 收件人姓名
		
		public String recipientName="";
		// 收件人手机号
		
		public String recipientPhone="";
		// 收件人详细地址
		
		public String recipientAddress="";
		// 收件人选中地址
		public String receiveAddressMain="";
		// 收件人的详细地址
		public String receiveAddressDetail="";

		// 收件人地图显示地址
		
		public String recipientLocation="";
		
		// 距离
		public int distance=-1;
		
		// 物品名称
		
		public String itemsName="";
		// 物品重量
		
		public String itemsWeight="1";
		// 物品代收状态
		
		public int mailPayment=0;
		// 付款方式 1，在线支付 2，邮件支付 3，收件人付款 4，公司账号支付
		
		public int paymentMethodType=3;
		// 付款方式类型
		
		public String payMoneyStyle="在线支付";
		// 备注
		
		public String noteInformation="";
		// 优惠券金额
		
		public String counponPrice="";
		public String couponFactMoney ="";

		public String couponCodeId = "";
		public String bindCodeId = "";
		// 是否显示过期提示语
		public String showOutRemind = "";
		// 优惠码
		
		public String couponCode="";
		// 优惠券类型
		
		public String couponType="";
		// 优惠券名称
		
		public String couponName="";
		// 优惠结束日期
		
		public String endDate="";
		// 距离
		

		public String kilometerNumber="";
		// 订单金额
		public String orderMoney="";
		// 服务费
		public String serviceMoney="";
		// 返回可用优惠券张数
		public String couponNum="";

		// 协议客户 0 普通客户  1 协议客户
		public String contractPrice;
		/**
		 * Has no initializer, so it starts null, unlike most fields here.
		 */
		public String coupon;
		/**
		 * Starts as "", which is neither of the two documented codes, until a value is assigned.
		 */
		public String isFirstOrder = "";//1 普通订单 2 首单
		public String sendTimeAppointment = "";
		public String receiveTimeAppointment = "";
		public String daishouMoney = "";

		// 清除所有 数据
		public void cleanAll() {
			// Each reset value matches the field's initializer, for example distance -1,
			// itemsWeight "1", mailPayment 0 and paymentMethodType 3, so after cleanAll these
			// fields read as they do on a new instance.
			senderName="";
			senderPhone="";
			senderAddress="";
			sendAddressMain="";
			sendAddressDetail="";
			senderLocation="";
			recipientName="";
			recipientPhone="";
			recipientAddress="";
			receiveAddressMain="";
			receiveAddressDetail="";
			recipientLocation="";
			distance=-1;
			itemsName="";
			itemsWeight="1";
			mailPayment=0;
			paymentMethodType=3;
			payMoneyStyle="在线支付";
			noteInformation="";
			counponPrice="";
			couponCode="";
			couponType="";
			showOutRemind="";
			endDate="";
			kilometerNumber="";
			orderMoney="";
			serviceMoney="";

			couponFactMoney ="";

			// The coupon ids and name are reset along with the other coupon fields, so no earlier
			// coupon choice survives a reset.
			couponCodeId = "";
			bindCodeId = "";
			isFirstOrder = "";
			couponName = "";
			// The appointment times and daishouMoney are cleared last, back to the "" they start
			// with.
			sendTimeAppointment = "";
			receiveTimeAppointment = "";
			daishouMoney = "";
		}
	}

package com.zalrolia.mobile.custormer.bean;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;

public class OrderReserverdPriceInfo extends BaseBeanRsp {
		
		/**
		 * Price quote; factMoney is the payable amount after any default coupon is applied.
		 */
		public String orderMoney;//订单金额
		public String kilometer;//公里数
		public String factMoney;//实际支付费用
		public String couponNum;//优惠券数量
		/**
		 * isFirstOrder uses 1 for a normal order and 2 for a first order.
		 */
		public String isFirstOrder;//普通订单：1 首单：2
		public DefaultCouponInfo defaultCouponInfo;

		public class DefaultCouponInfo{
			public String couponName;//优惠券名称
			public String couponMoney;//优惠券金额
			public String couponType;//优惠券类型 1.满减优惠券 2.折扣优惠券
			public String expiryStatus;//过期状态 1表示有效 0 表示过期
			public String usedStatus;//状态 1表示无效 2表示 有效
			public String startDate;//有效期-开始
			public String endDate;//有效期-结束

			public String bindCodeId;//号码码记录ID
			public String couponCodeId;//优惠码ID
			public String useExplain;//使用说明 优惠说明


			public String orderMoney;//订单金额
			public String orderCouponMoney;//订单优惠后金额
			public String orderServiceMoney;//订单服务费: 0-null
			public String showOutRemind;//服务费说明

			{
				couponName = "";
				couponMoney = "";
				couponType = "";
				expiryStatus = "";
				usedStatus = "";
				startDate = "";
				endDate = "";
				bindCodeId = "";
				couponCodeId = "";
				useExplain = "";
				orderMoney = "";
				orderCouponMoney = "";
				orderServiceMoney = "";
				showOutRemind = "";
			}
		}
}

/*
 * Holds one page of coupons. Each CouponItem gives the name, amount, type, expiry and used status,
 * validity dates, ids and usage notes. It also carries the order amount, discounted amount and
 * service fee fields used by the my-coupons list. An initializer block starts most of CouponItem's
 * id, note and money fields as empty strings.
 */
package com.zalrolia.mobile.custormer.bean;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponListInfo extends BaseBeanRsp {
    public String pageNo;//页码（从1开始）
    public String more;//是否有下一页

    public List<CouponItem> couponInfos;

    public class CouponItem{
        public String couponName;//优惠券名称
        public String couponMoney;//优惠券金额
        public String couponType;//优惠券类型 1.满减优惠券 2.折扣优惠券
        /**
         * The two status flags encode validity differently: expiryStatus "1" means valid, while
         * for usedStatus it is "2". A check for a usable coupon therefore compares each flag
         * against its own value.
         */
        public String expiryStatus;//过期状态 1表示有效 0 表示过期
        public String usedStatus;//状态 1表示无效 2表示 有效
        public String startDate;//有效期-开始
        public String endDate;//有效期-结束
        public String bindCodeId;//号码码记录id
        public String couponCodeId;//优惠码ID
        public String useExplain;//使用说明 优惠说明

        //以下是我的优惠卷列表用的
        public String contractPrice;//协议价格

        
        public String orderMoney;//订单金额

        
        public String orderCouponMoney;//订单优惠后金额

        
        public String orderServiceMoney;//订单服务费: 0-null

        
        public String showOutRemind;//服务费说明

        {
        	// Runs before any constructor body, so these eight fields start as "" instead of null.
        	// couponName, couponMoney, couponType, expiryStatus, usedStatus, startDate and endDate
        	// get no default and start null.
        	bindCodeId = "";
        	couponCodeId ="";
            useExplain = "";
            contractPrice = "";	
            orderMoney = "";	

            orderCouponMoney = "";

            orderServiceMoney = "";
            showOutRemind = "";
        }
		/**
		 * Prints every CouponItem field except showOutRemind.
		 */
		@Override
		public String toString() {
			return "CouponItem [couponName=" + couponName + ", couponMoney="
					+ couponMoney + ", couponType=" + couponType
					+ ", expiryStatus=" + expiryStatus + ", usedStatus="
					+ usedStatus + ", startDate=" + startDate + ", endDate="
					+ endDate + ", bindCodeId=" + bindCodeId + ", couponCodeId="
					+ couponCodeId + ", useExplain=" + useExplain
					+ ", contractPrice=" + contractPrice + ", orderMoney="
					+ orderMoney + ", orderCouponMoney=" + orderCouponMoney
					+ ", orderServiceMoney=" + orderServiceMoney + "]";
		}
        
    }

	/**
	 * Prints pageNo, more and each CouponItem through its own toString.
	 */
	@Override
	public String toString() {
		return "CouponListInfo [pageNo=" + pageNo + ", more=" + more
				+ ", couponInfos=" + couponInfos + "]";
	}
    
}

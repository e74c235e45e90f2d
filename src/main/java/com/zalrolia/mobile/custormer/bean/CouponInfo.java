/*
 * Holds a checked coupon's type, name, amount and validity start and end dates, alongside the
 * inherited result and msg.
 */
package com.zalrolia.mobile.custormer.bean;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;

/**
 * 优惠券验证信息
 */
public class CouponInfo extends BaseBeanRsp {

    public String couponType;//优惠券类型 1.满减优惠券2.折扣券
    public String couponName;//优惠券名称
    public String couponMoney;//优惠券金额
    public String couponStartDate;//优惠券有效期-开始时间
    public String couponEndDate;//优惠券有效期-结束时间

}

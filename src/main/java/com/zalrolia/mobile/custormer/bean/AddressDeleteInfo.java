/*
 * Carries the addressId of a deleted address along with the inherited result and msg.
 */
package com.zalrolia.mobile.custormer.bean;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;

/**
 * 删除地址返回信息
 */
public class AddressDeleteInfo extends BaseBeanRsp {
    public String addressId;
}

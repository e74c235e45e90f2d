/*
 * Carries the addressId of a newly added address along with the inherited result and msg.
 */
package com.zalrolia.mobile.custormer.bean;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;

/**
 * 新增地址返回信息
 */
public class AddAddressInfo extends BaseBeanRsp {
    public String addressId;
}

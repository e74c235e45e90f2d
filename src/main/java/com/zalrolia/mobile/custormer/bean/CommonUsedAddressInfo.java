/*
 * Holds one page of the customer's common addresses. Each entry gives an address id, name, detail,
 * coordinates and a contact. Both levels are Serializable, so the whole object can be passed or
 * stored in serialized form.
 */
package com.zalrolia.mobile.custormer.bean;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;

import java.io.Serializable;
import java.util.List;

/**
 * 常用地址接口返回信息
 */
public class CommonUsedAddressInfo extends BaseBeanRsp implements Serializable {
	private static final long serialVersionUID = 1L;
	public String pageNo;//页码（从1开始)
    public String more;//是否有下一页
    public List< CustomerAddressInfos> customerAddressInfos;
    
    /**
     * As a non-static inner class, its serialized form also carries the enclosing
     * CommonUsedAddressInfo, which works because that class is Serializable too.
     */
    public class CustomerAddressInfos implements Serializable{
		private static final long serialVersionUID = 1L;
		public String addressId;//地址id
        public String addressMain;//地址名称
        public String addressDetail;//详细地址
        public String addressCoordinate;//地址经纬度
        public String linkmanName;//联系人姓名
        public String linkmanPhone;//手机号
    }
}

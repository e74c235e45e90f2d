package com.zalrolia.mobile.custormer.bean;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;

/**
 * 登录成功后返回的数据
 */
public class UserInfo extends BaseBeanRsp{
	/**
	 * Flags, limits and the expiry time are kept as strings, unparsed, and each defaults to null.
	 */
	public String customerId;// 客户id
	public String customerType;//客户类型
	public String userId;//用户id
	public String userPhone;	//手机号
	public String isNewFlag;	//是否是新用户
	public String collectionMoneyMax;	//代收货款限额
	public String isEnableCollect;	//是否允许代收货款
	public String tokenId;//用户凭证
	public String invalidTime;//失效时间
}

/*
 * Holds the account overview: balance, coupon count, commission balance, payee account, account
 * type, and the flags for commission withdrawal and merchant application. All values are Strings,
 * so status checks compare text codes such as "1" or "2".
 */
package com.zalrolia.mobile.custormer.bean;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;

public class MyAccountInfo extends BaseBeanRsp {
	
	public String exchangeMoney;//金额(不需要"＄")
	public String customerBalance;//账户余额
	public String couponNum;//优惠券数量
	public String collectBalance;//佣金金额
	public String receiverAccount;//易宝账号
	public String receiverName;//易宝姓名
	public String accountType;//用户类型：1 为普通 2 为微商 3 为免费商户 4 为充值商户 5 为签约商户
	public String isEnableCollect;//1，可申请提现 2，不可申请提现,当值为2，不显示可提现金额 当非商户时为2
	public String collectionMoneyMax;//商户冻结资金

	// 佣金提现状态 1为显示提现申请（对应4已申请成功），2为显示暂不开通，3为显示提现，4为显示商户已开通,5为显示申请中问号,6为申请失败
	//	 4与商户没有关系
	public String collectApplyStatus;
	public String accountApplyStatus;
	public String accountOutMes;
	/**
	 * Prints every field declared here; the inherited result and msg are not included.
	 */
	@Override
	public String toString() {
		return "MyAccountInfo [exchangeMoney=" + exchangeMoney
				+ ", customerBalance=" + customerBalance + ", couponNum="
				+ couponNum + ", collectBalance=" + collectBalance
				+ ", receiverAccount=" + receiverAccount + ", receiverName="
				+ receiverName + ", accountType=" + accountType
				+ ", isEnableCollect=" + isEnableCollect
				+ ", collectionMoneyMax=" + collectionMoneyMax
				+ ", collectApplyStatus=" + collectApplyStatus
				+ ", accountApplyStatus=" + accountApplyStatus
				+ ", accountOutMes=" + accountOutMes + "]";
	}
	
	

}

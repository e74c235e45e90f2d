/*
 * Holds the details of one account transaction: flow and order numbers, type codes with their
 * display text, the amount, notes, and the withdrawal audit and payout times.
 */
package com.zalrolia.mobile.custormer.bean;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;

public class AccountTransDetail extends BaseBeanRsp{

	public String exchangeFlowNo;//交易流水号
	public String exchangeType;//交易类型 - 1.充值金额 2.收件人代收款 3.寄件人交易金额 5.退货代收款 6.佣金交易 7.提现金额
	public String exchangeTypeStr;//交易类型文字
	/**
	 * Kept as a String, so any arithmetic or comparison must parse it first.
	 */
	public String exchangeMoney;//交易金额
	public String exchangeMoneyMemo;//流水日志(显示状态: 1、2、5、7显示美元$ 其他显示人民币¥)
	public String exchangeTime;//交易请求时间
	public String exchangeOrderNo;//交易订单号
	public String bizExchangeTypeStr;//业务交易类型(下单支付,佣金者收益...)
	public String exchangeMemo;//备注(交易成功后,开始变对账...)
	public String exchangeResult;//显示状态：1提现进行中,2客户账户已到账,提现成功,3,提现驳回 
	public String auditTime;//提现开始时间
	public String payTime;//提现到账时间
	@Override
	public String toString() {
		return "AccountTransDetail [exchangeFlowNo=" + exchangeFlowNo
				+ ", exchangeType=" + exchangeType + ", exchangeMoney="
				+ exchangeMoney + ", exchangeMoneyMemo=" + exchangeMoneyMemo
				+ ", exchangeTime=" + exchangeTime + ", exchangeOrderNo="
				+ exchangeOrderNo + ", bizExchangeTypeStr="
				+ bizExchangeTypeStr + ", exchangeMemo=" + exchangeMemo
				+ ", exchangeResult=" + exchangeResult + ", auditTime="
				+ auditTime + ", payTime=" + payTime + "]";
	}
	
}

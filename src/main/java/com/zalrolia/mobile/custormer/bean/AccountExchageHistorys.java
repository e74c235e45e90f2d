/*
 * Holds one page of account transaction history together with the account balance. Each entry of
 * accoutHistorys is an ExchageHistory carrying the amount, the time, the type codes and their
 * display text.
 */
package com.zalrolia.mobile.custormer.bean;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;

import java.util.List;

/**
 * 账户交易历史
 */
public class AccountExchageHistorys extends BaseBeanRsp {
    public String pageNo;//页码
    /**
     * Kept as a String, as are pageNo and accountBalance, so callers must parse these values
     * before comparing or computing with them.
     */
    public String more;//是否有下一页
    public String accountBalance;//账户余额
    
    public List< ExchageHistory> accoutHistorys;

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing
     * AccountExchageHistorys; creating one by hand needs an outer instance, as in outer.new
     * ExchageHistory().
     */
    public class ExchageHistory{
        public String recordTitle;//显示标题
        public String exchangeMoney;//交易金额
        public String exchangeTime;//交易时间
        public String exchangeType;//交易类型 - 1.充值金额 2.收件人代收款 3.寄件人交易金额 5.退货代收款 6.佣金交易 7.提现金额 8.运费水电费
        public String bizExchangeType;//交易类型 - 1.下单支付 2.佣金收入 3.佣金提现(冻结) 4.佣金提现(取消) 5提现审核通过
        public String exchangeTypeStr;//交易类型文字
        public String bizExchangeTypeStr;//业务交易类型文字
        public String tid;//交易号
		@Override
		public String toString() {
			return "ExchageHistory [recordTitle=" + recordTitle
					+ ", exchangeMoney=" + exchangeMoney + ", exchangeTime="
					+ exchangeTime + ", exchangeType=" + exchangeType
					+ ", bizExchangeType=" + bizExchangeType
					+ ", exchangeTypeStr=" + exchangeTypeStr
					+ ", bizExchangeTypeStr=" + bizExchangeTypeStr + ", tid="
					+ tid + "]";
		}
		
    }
	/**
	 * Prints pageNo, more and the list, whose entries print through ExchageHistory.toString;
	 * accountBalance, result and msg are not included.
	 */
	@Override
	public String toString() {
		return "AccountExchageHistorys [pageNo=" + pageNo + ", more=" + more
				+ ", accoutHistorys=" + accoutHistorys + "]";
	}
}

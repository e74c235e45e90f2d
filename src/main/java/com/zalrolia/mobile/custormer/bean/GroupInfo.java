/*
 * Holds a group row's sender-or-recipient text, payment style and two int icon values.
 */
package com.zalrolia.mobile.custormer.bean;

public class GroupInfo {
		// 寄件人或者收件人
		public String sendOrRecipient;
		// 支付方式
		public String payStyle;
		//左图标
		public int groupLefticon;
		//右图标
		public int groupRighticon;
}

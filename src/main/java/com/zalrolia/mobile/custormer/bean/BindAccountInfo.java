package com.zalrolia.mobile.custormer.bean;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;

public class BindAccountInfo extends BaseBeanRsp {
		/**
		 * accountType values are 1 for receiving and 2 for remitting.
		 */
		public String accountType;//商户类型	1:收款账户 2:汇款账户
		public String encryptionData; //用户加密串	请求参数签名加密串	
		public String encryptionType;//加密方式
		public String receiverAccount;//易宝账号
		public String receiverName;
		public String requestData;
		public String showBalance;//0 表示不显示 1 表示显示余额
		public String staySignData;//未完成签约数据
}

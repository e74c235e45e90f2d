/*
 * Response bean carrying userId, smsId, sendFlag and verifyCode strings on top of BaseBeanRsp.
 */
package com.zalrolia.mobile.custormer.bean;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;

public class VerifycodeInfo extends BaseBeanRsp {
	
	public String userId;
	public String smsId;
	public String sendFlag;
	public String verifyCode;
	
}

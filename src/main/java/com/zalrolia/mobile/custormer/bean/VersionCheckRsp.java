/*
 * Version-check response in which every field is a String, so versionCode and forceUpgrade must be
 * parsed before numeric or yes/no use.
 */
package com.zalrolia.mobile.custormer.bean;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;

public class VersionCheckRsp extends BaseBeanRsp {
	public String   versionName;
	public String   versionCode; //版本号
	public String   forceUpgrade;//是否需要强制更新
	public String   url;         //版本下载地址
	public String   updateDescribe;//版本升级描述
	
	@Override
	public String toString() {
		// Prints versionCode, forceUpgrade, url and updateDescribe; versionName does not appear in
		// the output.
		return "VersionCheckRsp [versionCode=" + versionCode + ", forceUpgrade=" + forceUpgrade + ", url=" + url + ", updateDescribe=" + updateDescribe + "]";
	}
}

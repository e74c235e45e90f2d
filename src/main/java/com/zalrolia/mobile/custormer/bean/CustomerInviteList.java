/*
 * Holds one page of invited customers with the invite count and the total money earned. Each
 * InviteInfo gives the invitee's phone, the date, the status, the reward and the sign-up channel.
 */
package com.zalrolia.mobile.custormer.bean;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;

import java.util.List;

public class CustomerInviteList extends BaseBeanRsp {
	public String pageNo;//页码（从1开始）
	/**
	 * Defaults to "0", so the count reads as zero until a value is assigned; the other summary
	 * fields start null.
	 */
	public String inviteNum="0";//邀请客户量
	public String inviteMoneySum;//总计获得金额
	public String more;//是否有下一页
	
	public List<InviteInfo> inviteInfos;
	
	public class InviteInfo{
		public String invitePhone;//受邀人手机号
		public String inviteDate;//邀请日期
		public String inviteType;//状态 1注册 2首次下单
		public String inviteMoney;//受邀人获得金额
		public String codeName;// 受邀人注册方式（微信，邀请码）
		/**
		 * Prints phone, date, type and money; codeName is not included.
		 */
		@Override
		public String toString() {
			return "InviteInfo [invitePhone=" + invitePhone + ", inviteDate="
					+ inviteDate + ", inviteType=" + inviteType
					+ ", inviteMoney=" + inviteMoney + "]";
		}
		
	}

	@Override
	public String toString() {
		return "CustomerInviteList [pageNo=" + pageNo + ", inviteNum="
				+ inviteNum + ", inviteMoneySum=" + inviteMoneySum + ", more="
				+ more + ", inviteInfos=" + inviteInfos + "]";
	}
	
}

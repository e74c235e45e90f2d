/*
 * Holds the user's invite code, the invite reward text and the full URL of the share QR code
 * image.
 */
package com.zalrolia.mobile.custormer.bean;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;

public class CustomerInviteInfo extends BaseBeanRsp {
        public String inviteCode;//我的邀请码
        public String inviteMoney;//邀请客户享用信息
        public String picUrl;//分享二维码图片路径 我的二维码 分享二维码图片路径（完整路径）
}

/*
 * Holds startup data: the version and update flag, banner pictures with links, share texts for
 * several channels, and personal and merchant application counts with daily limits. Each group is
 * a non-static inner class, so its instances belong to an IninInfo.
 */
package com.zalrolia.mobile.custormer.bean;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;

import java.util.List;

public class IninInfo extends BaseBeanRsp {
	public String version;//版本号
	/**
	 * The flag codes are Strings, so compare them with equals rather than as numbers.
	 */
	public String isUpdate;//客户端是否更新(1.不更新2.强制更新)
	public BannerPics bannerPics;
	public ShareTemplates shareTemplates;
	public AccountDefine accountDefine;



	public class BannerPics{
		public String bannerNum;//轮播图数量
		/**
		 * Banner is nested inside BannerPics, so creating one needs a BannerPics instance, which
		 * in turn needs an IninInfo.
		 */
		public List<IninInfo.BannerPics.Banner> bannerPicture;

		public class Banner{
			public String picUrl;//图片地址
			public String picHref;//活动连接
		}
	}

	public class ShareTemplates{
		public String share_sms;//下载短信分享内容
		public String share_wx;//微信分享内容
		public String share_wxCircle;//微信朋友圈分享内容
		public String share_qq;//qq分享内容
		public String share_sina;//微博分享内容
	}

	public class AccountDefine {
		public String personApplyNum;  //个人申请总次数
		public String personApplyLimit;//个人申请次数日限额
		public String groupApplyNum;//商户申请总次数
		public String groupApplyLimit;//商户申请次数日限额
	}
}

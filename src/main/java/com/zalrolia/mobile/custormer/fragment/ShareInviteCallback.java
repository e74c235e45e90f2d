/*
 * Success handler for the invite request: hides the loading dialog, casts the response to
 * CustomerInviteInfo and, when it is not null, shows the invite code and loads the picture URL
 * into the invite image.
 */
package com.zalrolia.mobile.custormer.fragment;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.CustomerInviteInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class ShareInviteCallback implements SuccessCallback {
	
	final ShareFragment outer;
	
	ShareInviteCallback(ShareFragment outerParam) {
		outer = outerParam;
	}

	@Override
	public void onSuccess(BaseBeanRsp resultData) {
		LoadingDialogUtils.dismiss();
		CustomerInviteInfo customerInviteInfo = (CustomerInviteInfo) resultData;
		if (customerInviteInfo != null) {
			outer.copyTextView.setText(customerInviteInfo.inviteCode);
			// An empty or absent picUrl keeps the current image.
			if (customerInviteInfo.picUrl != null && !customerInviteInfo.picUrl.isEmpty()) {
				outer.inviteImage.setImageUrl(customerInviteInfo.picUrl);
			}
		}
	}
	
}

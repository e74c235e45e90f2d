package com.zalrolia.mobile.custormer.fragment;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.CustomerInviteInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

/**
 * Fills the share screen with the invite code and image.
 */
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
			// An empty picUrl keeps the current image. A null picUrl is not guarded and would
			// throw.
			if (!customerInviteInfo.picUrl.isEmpty()) {
				outer.inviteImage.setImageUrl(customerInviteInfo.picUrl);
			}
		}
	}
	
}

/*
 * Handles a successful login: it closes the loading dialog, treats the response as UserInfo,
 * writes login_status=true and the user's fields to the activity's preferences, and then calls
 * routeAfterLogin. The preferences are saved before routing, so the next screen can read the
 * stored values.
 */
package com.zalrolia.mobile.custormer.activity.login;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.UserInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class LoginSuccessCallback implements SuccessCallback {
	final LoginActivity activity;

	LoginSuccessCallback(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseBeanRsp resp) {
		LoadingDialogUtils.dismiss();
		UserInfo userInfo = (UserInfo) resp;
		String customerId = userInfo.customerId;
		String isNewFlag = userInfo.isNewFlag;
		// A fresh editor is stored on activity.prefsEditor, so this method replaces any editor
		// that was kept there before.
		activity.prefsEditor = activity.prefs.edit();
	        activity.prefsEditor.putBoolean("login_status", true);
	        activity.prefsEditor.putString("customerId", customerId);
	        activity.prefsEditor.putString("isNewFlag", isNewFlag);
	        activity.prefsEditor.putString("LoginNumber",
	            userInfo.userPhone);
	        activity.prefsEditor.putString("customerType",
	            userInfo.customerType);
	        activity.prefsEditor.putString("tokenId",
	            userInfo.tokenId);
	        activity.prefsEditor.putString("invalidTime",
	            userInfo.invalidTime);
	        activity.prefsEditor.putString("isEnableCollect",
	            userInfo.isEnableCollect);
	        activity.prefsEditor.putString("collectionMoneyMax",
	            userInfo.collectionMoneyMax);
	        // commit() writes synchronously, so every value is saved before routeAfterLogin runs.
	        activity.prefsEditor.commit();
	        activity.routeAfterLogin();
	}
}

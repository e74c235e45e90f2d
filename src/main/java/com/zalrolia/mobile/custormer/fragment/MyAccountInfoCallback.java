/*
 * Success handler for the account info request. It hides the loading dialog, casts the response to
 * MyAccountInfo and stores it on the account fragment. It then copies the balance, coupon and
 * collection fields into the fragment, saves the binding and collection settings to the fragment's
 * preferences, and fills the purse, cod and coupon views. A response of any other type fails at
 * the cast.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.view.View;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.MyAccountInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.LogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class MyAccountInfoCallback implements SuccessCallback {
	
	final MyAccountFragment outer;
	
	MyAccountInfoCallback(MyAccountFragment outerParam) {
		outer = outerParam;
	}

	@Override
	public void onSuccess(BaseBeanRsp resultData) {
		LoadingDialogUtils.dismiss();
		outer.accountInfo = (MyAccountInfo) resultData;
		if (outer.accountInfo != null) {
			
			outer.customerBalance = outer.accountInfo.customerBalance;
			outer.couponCount = outer.accountInfo.couponNum;
			String isEnableCollect = outer.accountInfo.isEnableCollect;
			outer.collectBalance = outer.accountInfo.collectBalance;
			outer.editor = outer.preferences.edit();
			// Only accountType "0" is saved as unbound, with empty receiver account and name. Any
			// other value, null included, is saved as bound with the receiver fields from the
			// response.
			if ("0".equals(outer.accountInfo.accountType)) {
				outer.editor.putBoolean("isBinding", false);
				outer.editor.putString("receiverAccount", "");
				outer.editor.putString("receiverName", "");
				outer.editor.putString("accountType", outer.accountInfo.accountType);
			} else {
				outer.editor.putBoolean("isBinding", true);
				outer.editor.putString("receiverAccount", outer.accountInfo.receiverAccount);
				outer.editor.putString("receiverName", outer.accountInfo.receiverName);
				outer.editor.putString("accountType", outer.accountInfo.accountType);
			}
			
			outer.editor.putString("isEnableCollect", outer.accountInfo.isEnableCollect);
			outer.editor.putString("collectionMoneyMax", outer.accountInfo.collectionMoneyMax);
			// commit writes to disk before returning; its boolean result is ignored.
			outer.editor.commit();
			LogUtils.d(MyAccountFragment.class, "couponNum++" + outer.couponCount);

			// A null or empty balance leaves the purse text as it was; "12.5" would show as
			// "12.5元".
			if (outer.customerBalance == null || outer.customerBalance.isEmpty()) {
			} else {
				outer.purseText.setText(outer.customerBalance + "元");
			}
			// Only "1" shows the cod row and divider with collectBalance; any other value, null
			// included, hides both.
			if ("1".equals(isEnableCollect)) {
				outer.codLayout.setVisibility(View.VISIBLE);
				outer.codDivider.setVisibility(View.VISIBLE);
				outer.codText.setText(outer.collectBalance + "元");
			} else {
				outer.codLayout.setVisibility(View.GONE);
				outer.codDivider.setVisibility(View.GONE);
			}
			// Same rule as the balance: "3" shows as "3张", while null or empty keeps the old text.
			if (outer.couponCount == null || outer.couponCount.isEmpty()) {
			} else {
				LogUtils.d(MyAccountFragment.class, "couponNum++++" + outer.couponCount);
				outer.couponText.setText(outer.couponCount + "张");
			}
		}
	}
	
}

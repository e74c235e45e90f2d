/*
 * Success handler for binding a withdrawal account. It records the bound account in the activity's
 * shared preferences, then opens ReflectAccountBindSuccessActivity with the same account and name
 * and finishes the bind screen. A null response only closes the loading dialog.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.content.Intent;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.bean.BindAccountInfo;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class ReflectAccountBindSuccessCallback implements SuccessCallback {
    final ReflectAccountBindActivity activity;

    ReflectAccountBindSuccessCallback(ReflectAccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBeanRsp response) {
        LoadingDialogUtils.dismiss();
        if (response != null) {
            BindAccountInfo obj = (BindAccountInfo) response;
            // A fresh editor is taken from the activity's prefs for each success, and is stored
            // back on the activity.
            this.activity.prefsEditor = this.activity.prefs.edit();
            this.activity.prefsEditor.putBoolean("isBinding", true);// 表明帐号已绑定
            this.activity.prefsEditor.putString("receiverAccount", obj.receiverAccount);
            this.activity.prefsEditor.putString("receiverName", obj.receiverName);
            this.activity.prefsEditor.putString("accountType", "1");
            // commit writes synchronously, so the binding is saved before the next screen opens.
            // accountType is always stored as "1" here.
            this.activity.prefsEditor.commit();

            // 帐号绑定成功时跳转到绑定成功页面
            Intent intent = new Intent(this.activity,
                    ReflectAccountBindSuccessActivity.class);
            intent.putExtra("receiverAccount", obj.receiverAccount);
            intent.putExtra("receiverName", obj.receiverName);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}

/*
 * Completes a successful unbind from RemoveBindingActivity. It clears the stored binding in the
 * activity's preferences and confirms with a toast. It then closes any open
 * ReflectAccountBindSuccessActivity, brings MyAccountYuEActivity forward and finishes the current
 * screen.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.content.Intent;
import android.widget.Toast;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class RemoveBindingUnbindCallback implements SuccessCallback {
    final RemoveBindingActivity activity;

    RemoveBindingUnbindCallback(RemoveBindingActivity context) {
        this.activity = context;
    }

    @Override
    public void onSuccess(BaseBeanRsp response) {
        LoadingDialogUtils.dismiss();
        if (response != null) {
            // 数据存入本地配置文件
            activity.prefsEditor = activity.prefs.edit();
            // Resets binding state: isBinding becomes false, receiver account and name are
            // emptied, and accountType goes back to "0". commit writes synchronously, so the
            // values are stored before the screens change.
            activity.prefsEditor.putBoolean("isBinding", false);
            activity.prefsEditor.putString("receiverAccount", "");
            activity.prefsEditor.putString("receiverName", "");
            activity.prefsEditor.putString("accountType", "0");
            activity.prefsEditor.commit();
            ToastUtils.show(activity, "解绑成功", Toast.LENGTH_SHORT);
            // The static instance is checked for null, so the unbind still completes when that
            // screen is not open.
            if (ReflectAccountBindSuccessActivity.instance != null) {
                ReflectAccountBindSuccessActivity.instance.finish();
            }
            Intent intent = new Intent(activity, MyAccountYuEActivity.class);
            // REORDER_TO_FRONT brings an existing MyAccountYuEActivity forward instead of stacking
            // another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}

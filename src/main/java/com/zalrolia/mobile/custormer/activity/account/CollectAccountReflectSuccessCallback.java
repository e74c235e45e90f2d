/*
 * Success handler for CollectAccountReflectActivity's request. It closes the loading dialog, opens
 * MyAccountCollectingActivity and finishes the current screen, so Back does not return to it.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.content.Intent;

import com.zalrolia.mobile.custormer.base.BaseBeanRsp;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.SuccessCallback;

class CollectAccountReflectSuccessCallback implements SuccessCallback {
    final CollectAccountReflectActivity activity;

    CollectAccountReflectSuccessCallback(CollectAccountReflectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBeanRsp response) {
        LoadingDialogUtils.dismiss();
        Intent intent = new Intent(this.activity, MyAccountCollectingActivity.class);
        // REORDER_TO_FRONT brings an existing MyAccountCollectingActivity instance forward instead
        // of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}

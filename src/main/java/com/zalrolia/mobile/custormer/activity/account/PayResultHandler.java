/*
 * Turns payment messages for AccountPayMoneyActivity into user feedback. Code 1 carries a raw
 * result string that PayResult parses into a status. Code 2 carries a check result that is only
 * shown as a toast, and other codes are ignored.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;
import com.zalrolia.mobile.custormer.utils.pay.PayResult;

class PayResultHandler extends Handler {
    final AccountPayMoneyActivity activity;

    PayResultHandler(AccountPayMoneyActivity context) {
        this.activity = context;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Only the code 1 path closes the loading dialog.
                LoadingDialogUtils.dismiss();
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parseResult();
                String status = payResult.getResultStatus();

                // Status 9000 shows the success toast and opens chargeSuccessStatusActivity with
                // goInCode IsexchangeMoney. Status 8000 only says the result is still being
                // confirmed. Any other status, including null, is reported as failure.
                if (TextUtils.equals(status, "9000")) {
                    ToastUtils.show(activity, "充值成功", Toast.LENGTH_SHORT);
                    Intent successIntent = new Intent(activity, chargeSuccessStatusActivity.class);
                    successIntent.putExtra("goInCode", "IsexchangeMoney");
                    // Balance and charged amount are added only when accountInfo was loaded, so
                    // the success screen may receive neither extra.
                    if (activity.accountInfo != null) {
                        successIntent.putExtra("context", activity.accountInfo.showBalance);
                        successIntent.putExtra("chargeMoney", activity.applyMoney);
                    }
                    activity.startActivity(successIntent);
                } else if (TextUtils.equals(status, "8000")) {
                    ToastUtils.show(activity, "充值结果确认中", Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.show(activity, "充值失败", Toast.LENGTH_SHORT);
                }
                break;
            case 2:
                ToastUtils.show(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT);
                break;
            default:
                break;
        }
    }
}

/*
 * While the activity's collectType is "0", caps the amount typed into ReflectMoneyActivity's
 * moneyEdit at maxMoney. It does this by cutting the last character whenever the value goes over
 * the limit.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.zalrolia.mobile.custormer.utils.ToastUtils;

class ReflectMoneyWatcher implements TextWatcher {
    final ReflectMoneyActivity activity;

    ReflectMoneyWatcher(ReflectMoneyActivity context) {
        this.activity = context;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 0代表提现
        if ("0".equals(activity.collectType)) {
            String mtext = activity.moneyEdit.getText().toString();
            // Example: with maxMoney 500, typing 5000 is cut back to 500 and a toast names the
            // limit. Because setText calls this watcher again, text still over the limit keeps
            // losing characters until it fits.
            if (mtext.length() > 0 && Integer.parseInt(mtext) > activity.maxMoney) {
                mtext = mtext.substring(0, mtext.length() - 1);
                activity.moneyEdit.setText(mtext);
                ToastUtils.show(activity, "提现金额不能大于" + activity.maxMoney, Toast.LENGTH_SHORT);
                activity.moneyEdit.setSelection(mtext.length());
            }
        }
    }
}

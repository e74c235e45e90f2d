/*
 * Keeps the preset-amount check boxes of AccountPayMoneyActivity matched to the typed amount. On
 * each text change it reads the activity's moneyInput and calls clearChecks. When the whole number
 * equals one of the six preset amounts, it then checks that box.
 */
package com.zalrolia.mobile.custormer.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

class AccountPayAmountWatcher implements TextWatcher {
    final AccountPayMoneyActivity activity;

    AccountPayAmountWatcher(AccountPayMoneyActivity context) {
        this.activity = context;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field instead of the s argument, so the match is made against the full
        // current entry.
        String inputValue = activity.moneyInput.getText().toString();
        // An emptied field leaves no box checked.
        if (inputValue.isEmpty()) {
            activity.clearChecks();
            return;
        }

        // Example: typing 5, 0, 0 clears the boxes twice and then checks checkBox500. One more 0
        // gives 5000, which falls to default and clears them again.
        int amount = Integer.parseInt(inputValue);
        switch (amount) {
            case 100:
                activity.clearChecks();
                activity.checkBox100.setChecked(true);
                break;
            case 200:
                activity.clearChecks();
                activity.checkBox200.setChecked(true);
                break;
            case 500:
                activity.clearChecks();
                activity.checkBox500.setChecked(true);
                break;
            case 800:
                activity.clearChecks();
                activity.checkBox800.setChecked(true);
                break;
            case 1000:
                activity.clearChecks();
                activity.checkBox1000.setChecked(true);
                break;
            case 2000:
                activity.clearChecks();
                activity.checkBox2000.setChecked(true);
                break;
            default:
                activity.clearChecks();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

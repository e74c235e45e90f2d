/*
 * Re-evaluates the login button whenever the verification code text changes. The button is enabled
 * only when phone and code are both non-empty and the agreement box is checked, and it is disabled
 * otherwise. PhoneTextWatcher and LoginActivity.onCheckedChanged apply the same rule to the other
 * two inputs.
 */
package com.zalrolia.mobile.custormer.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

class CodeTextWatcher implements TextWatcher {
	final LoginActivity activity;

	CodeTextWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String phone=activity.phoneEdit.getText().toString();
		String code = activity.codeEdit.getText().toString();
		if (!phone.isEmpty() && !code.isEmpty()&&activity.agreementCheck.isChecked()) {
			activity.loginButton.setEnabled(true);
			activity.loginButton.setClickable(true);
		} else {
			activity.loginButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}

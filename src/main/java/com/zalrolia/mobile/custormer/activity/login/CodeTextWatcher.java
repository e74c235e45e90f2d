package com.zalrolia.mobile.custormer.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Checks the login button state again after each edit to the code field.
 */
class CodeTextWatcher implements TextWatcher {
	final LoginActivity activity;

	CodeTextWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		String phone=activity.phoneEdit.getText().toString();
		String code = activity.codeEdit.getText().toString();
		// Same rule as PhoneTextWatcher, so editing either field leaves the button in the same
		// state.
		if (!phone.isEmpty() && !code.isEmpty()&&activity.agreementCheck.isChecked()) {
			activity.loginButton.setEnabled(true);
			activity.loginButton.setClickable(true);
		} else {
			activity.loginButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}
}

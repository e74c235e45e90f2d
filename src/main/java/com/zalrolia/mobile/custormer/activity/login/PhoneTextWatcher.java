/*
 * Watches the phone input. After each change it applies the login-button rule: non-empty phone and
 * code with the agreement checked enables the button, and anything else disables it. During each
 * change it shows the clear-phone icon only while the field has text.
 */
package com.zalrolia.mobile.custormer.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PhoneTextWatcher implements TextWatcher {
	final LoginActivity activity;

	PhoneTextWatcher(LoginActivity activity) {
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
		if (activity.phoneEdit.getText().toString().isEmpty()) {
			activity.clearPhoneButton.setVisibility(View.GONE);
		} else {
			activity.clearPhoneButton.setVisibility(View.VISIBLE);
		}
	}
}

package com.zalrolia.mobile.custormer.activity.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear icon of the coupon code input while it holds text, and hides it when empty.
 */
class CouponCodeTextWatcher implements TextWatcher {

	final ExchangeCouponsActivity activity;

	CouponCodeTextWatcher(ExchangeCouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// This also runs for text set from code, so clearing the field from code hides the button
		// too.
		if (s.toString().isEmpty()) {
			activity.clearButton.setVisibility(View.GONE);
		} else {
			activity.clearButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}

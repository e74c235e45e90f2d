/*
 * Consumes hardware Enter presses in a text field by returning true for them. Soft-keyboard
 * actions arrive with no key event, so they return false and get the default handling.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.view.KeyEvent;
import android.widget.TextView;

class EnterKeyListener implements TextView.OnEditorActionListener {

	final SendAndRecipentInfoActivity activity;
	EnterKeyListener(SendAndRecipentInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The event is null for soft keyboard actions.
		if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			return true;
		}
		return false;
	}

}

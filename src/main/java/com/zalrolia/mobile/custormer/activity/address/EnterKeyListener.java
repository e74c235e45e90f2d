/*
 * Editor-action listener that consumes Enter key events and leaves every other action to default
 * handling.
 */
package com.zalrolia.mobile.custormer.activity.address;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * 键盘响应监听器（enter）
 */
class EnterKeyListener implements TextView.OnEditorActionListener {

	final AddressAddActivity activity;

	EnterKeyListener(AddressAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// IME actions from soft keyboards often arrive with a null event, so those return false
		// too.
		if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			handled = true;
		}
		return handled;
	}
}

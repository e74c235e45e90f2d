/*
 * Dialog key listener that consumes every key press, back included, so hardware keys can neither
 * dismiss nor otherwise act on the dialog.
 */
package com.zalrolia.mobile.custormer.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * @name   BlockKeyListener
 * @descrip 更新的监听
 */
class BlockKeyListener implements DialogInterface.OnKeyListener {
	final UpdateChecker owner;

	BlockKeyListener(UpdateChecker updateChecker) {
		owner = updateChecker;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return true;
		}
	}
}

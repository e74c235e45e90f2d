/*
 * Stand-in for SlidingMenu's SlidingFragmentActivity (com.jeremyfeinstein.slidingmenu.lib.app):
 * a support-v4 FragmentActivity whose window holds a SlidingMenu. setContentView fills the
 * content (above) view and setBehindContentView the menu (behind) view. Only the members the
 * app calls.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

	private SlidingMenu slidingMenu;
	private boolean menuInWindow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		slidingMenu.setContent(inflate(layoutResID));
		putMenuInWindow();
	}

	public void setBehindContentView(int layoutResID) {
		slidingMenu.setMenu(inflate(layoutResID));
		putMenuInWindow();
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	private View inflate(int layoutResID) {
		// Not attached here: the sliding menu puts the root in its area, filling it.
		return getLayoutInflater().inflate(layoutResID, slidingMenu, false);
	}

	/**
	 * No check that both views were set, unlike SlidingMenu, which throws in onPostCreate when one
	 * is missing.
	 */
	private void putMenuInWindow() {
		if (!menuInWindow) {
			menuInWindow = true;
			super.setContentView(slidingMenu, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}
}

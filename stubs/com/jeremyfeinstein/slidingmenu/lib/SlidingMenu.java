/*
 * Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib): a small working side menu.
 * A FrameLayout holds the behind view (the menu) under the above view (the content). Showing
 * the menu makes the behind view visible and shifts the above view to the right, so that only
 * the behind offset of it stays on screen; showing the content hides the behind view again.
 * Only the members the app calls, plus setContent/setMenu for SlidingFragmentActivity.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	/** The menu lies on the left of the content. The only mode this stand-in has. */
	public static final int LEFT = 0;

	/** A swipe that starts at the left margin of the content opens the menu. */
	public static final int TOUCHMODE_MARGIN = 0;

	/** Width of the margin where a swipe may start, in dp. */
	private static final int MARGIN_DP = 48;

	private final FrameLayout behind;
	private final FrameLayout above;
	private boolean menuShowing;
	private int behindOffset;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private Drawable shadow;
	private int shadowWidth;
	private float downX;
	private float downY;
	private boolean marginDown;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		addView(behind, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setWillNotDraw(false);
		apply();
	}

	/** Puts the view into the content (above) area, replacing what was there. */
	public void setContent(View view) {
		above.removeAllViews();
		above.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Puts the view into the menu (behind) area, replacing what was there. */
	public void setMenu(View view) {
		behind.removeAllViews();
		behind.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Any other mode throws here; SlidingMenu also takes RIGHT and LEFT_RIGHT.
	 */
	public void setMode(int mode) {
		if (mode != LEFT) {
			throw new IllegalArgumentException("only SlidingMenu.LEFT is supported: " + mode);
		}
	}

	/** How much of the content stays visible while the menu shows, from a dimension resource. */
	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		LayoutParams params = (LayoutParams) behind.getLayoutParams();
		params.rightMargin = behindOffset;
		behind.setLayoutParams(params);
		apply();
	}

	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	public void setShadowDrawable(int resId) {
		shadow = getContext().getDrawable(resId);
		invalidate();
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	/**
	 * Opens at once; SlidingMenu's showMenu slides the content aside.
	 */
	public void showMenu() {
		menuShowing = true;
		apply();
	}

	/** Hides the menu. The change is immediate; animate only says the caller wanted a slide. */
	public void showContent(boolean animate) {
		menuShowing = false;
		apply();
	}

	public void toggle() {
		if (menuShowing) {
			showContent(true);
		} else {
			showMenu();
		}
	}

	/** Where the left edge of the content lies while the menu shows. */
	private int openedLeft() {
		return Math.max(0, getWidth() - behindOffset);
	}

	private void apply() {
		behind.setVisibility(menuShowing ? View.VISIBLE : View.INVISIBLE);
		above.setTranslationX(menuShowing ? openedLeft() : 0);
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		apply();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (menuShowing && shadow != null && shadowWidth > 0) {
			int left = (int) above.getTranslationX();
			shadow.setBounds(left - shadowWidth, 0, left, getHeight());
			shadow.draw(canvas);
		}
	}

	/**
	 * While the menu shows, a tap on the visible strip of the content closes it. While it is
	 * hidden, in margin mode, a swipe to the right that starts at the left margin opens it.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (menuShowing) {
			return event.getX() >= above.getTranslationX();
		}
		// Every other touch mode stops swipes here, unlike SlidingMenu, where TOUCHMODE_FULLSCREEN
		// opens the menu from anywhere.
		if (touchModeAbove != TOUCHMODE_MARGIN) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			marginDown = downX <= MARGIN_DP * getResources().getDisplayMetrics().density;
			return false;
		case MotionEvent.ACTION_MOVE:
			return marginDown && isSwipeRight(event);
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (menuShowing) {
			if (action == MotionEvent.ACTION_UP && event.getX() >= above.getTranslationX()) {
				showContent(true);
			}
			return true;
		}
		if (marginDown && action == MotionEvent.ACTION_MOVE && isSwipeRight(event)) {
			marginDown = false;
			showMenu();
			return true;
		}
		return marginDown;
	}

	private boolean isSwipeRight(MotionEvent event) {
		float dx = event.getX() - downX;
		float dy = Math.abs(event.getY() - downY);
		return dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dx > dy;
	}
}

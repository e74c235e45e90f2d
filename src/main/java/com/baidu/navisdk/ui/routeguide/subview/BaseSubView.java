package com.baidu.navisdk.ui.routeguide.subview;

/**
 * Base of the guidance panels. The host shows and hides a panel through show and hide, which
 * reach the panel's own onShow and onHide.
 */
public abstract class BaseSubView {

	protected PanelListener listener;

	/**
	 * Subclasses override onShow and onHide; show and hide only forward to them.
	 */
	protected void show() {
		onShow();
	}

	protected void hide() {
		onHide();
	}

	protected void onShow() {
	}

	protected void onHide() {
	}
}

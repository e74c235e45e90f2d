package com.baidu.navisdk.ui.routeguide.subview;

/**
 * The host's listener, handed to each panel when it is built and kept by the panel.
 */
public interface PanelListener {
}

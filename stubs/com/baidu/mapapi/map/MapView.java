/*
 * Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map.MapView): a plain view, usable
 * from layouts, that holds a BaiduMap and draws no map. Only the members callers use.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

	/** A plain map-like colour, so that the map's area can be told apart on screen. */
	private static final int LAND_COLOUR = 0xFFEAE6DD;

	private final BaiduMap map = new BaiduMap();

	public MapView(Context context) {
		super(context);
		setBackgroundColor(LAND_COLOUR);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(LAND_COLOUR);
	}

	public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setBackgroundColor(LAND_COLOUR);
	}

	public BaiduMap getMap() {
		return map;
	}

	/** Nothing to resume: the stand-in runs no map engine. */
	public void onResume() {
	}

	/** Nothing to pause: the stand-in runs no map engine. */
	public void onPause() {
	}

	/** Drops what the map holds. */
	public void onDestroy() {
		map.clear();
	}
}

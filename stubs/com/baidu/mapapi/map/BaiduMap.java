/*
 * Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi.map.BaiduMap): the map of a
 * MapView, kept as data: the overlays laid on it, in order, and the span (south-west and
 * north-east corners) it was last zoomed to. It draws nothing.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private LatLng spanSouthWest;
	private LatLng spanNorthEast;

	BaiduMap() {
	}

	public Overlay addOverlay(Overlay overlay) {
		overlays.add(overlay);
		return overlay;
	}

	public List<Overlay> getOverlays() {
		return Collections.unmodifiableList(new ArrayList<Overlay>(overlays));
	}

	public void clear() {
		overlays.clear();
	}

	/** Shows the box between the two corners. */
	public void zoomToSpan(LatLng southWest, LatLng northEast) {
		spanSouthWest = southWest;
		spanNorthEast = northEast;
	}

	public LatLng getSpanSouthWest() {
		return spanSouthWest;
	}

	public LatLng getSpanNorthEast() {
		return spanNorthEast;
	}
}

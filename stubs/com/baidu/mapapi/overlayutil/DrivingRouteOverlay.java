/*
 * Stand-in for the Baidu map overlay helper DrivingRouteOverlay
 * (com.baidu.mapapi.overlayutil.DrivingRouteOverlay): lays a driving route on a BaiduMap as a
 * line from start to end with a start marker and an end marker. Subclasses choose the marker
 * icons by overriding getStartMarker and getTerminalMarker.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.Arrays;
import java.util.List;

public class DrivingRouteOverlay {

	private final BaiduMap baiduMap;
	private DrivingRouteLine routeLine;

	public DrivingRouteOverlay(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	public void setData(DrivingRouteLine routeLine) {
		this.routeLine = routeLine;
	}

	/** Lays the route on the map; nothing without data. */
	public void addToMap() {
		if (routeLine == null) {
			return;
		}
		LatLng start = routeLine.getStartLocation();
		LatLng end = routeLine.getTerminalLocation();
		List<LatLng> points = Arrays.asList(start, end);
		baiduMap.addOverlay(Overlay.line(points));
		baiduMap.addOverlay(Overlay.marker(getStartMarker(), start));
		baiduMap.addOverlay(Overlay.marker(getTerminalMarker(), end));
	}

	/** Zooms the map to the box around the route's start and end; nothing without data. */
	public void zoomToSpan() {
		if (routeLine == null) {
			return;
		}
		LatLng a = routeLine.getStartLocation();
		LatLng b = routeLine.getTerminalLocation();
		baiduMap.zoomToSpan(
				new LatLng(Math.min(a.latitude, b.latitude), Math.min(a.longitude, b.longitude)),
				new LatLng(Math.max(a.latitude, b.latitude), Math.max(a.longitude, b.longitude)));
	}

	/** The icon of the start marker; null means the map's default icon. */
	public BitmapDescriptor getStartMarker() {
		return null;
	}

	/** The icon of the end marker; null means the map's default icon. */
	public BitmapDescriptor getTerminalMarker() {
		return null;
	}
}

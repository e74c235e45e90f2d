/*
 * Stand-in for an overlay of the Baidu map SDK (com.baidu.mapapi.map): one thing laid on the
 * stand-in map, either a marker (an icon at one point) or a line through its points (no icon).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Overlay {

	private final BitmapDescriptor icon;
	private final List<LatLng> points;

	/** A marker: icon null means the map's default icon. */
	public static Overlay marker(BitmapDescriptor icon, LatLng point) {
		return new Overlay(icon, Collections.singletonList(point));
	}

	/** A line through the points. */
	public static Overlay line(List<LatLng> points) {
		return new Overlay(null, new ArrayList<LatLng>(points));
	}

	private Overlay(BitmapDescriptor icon, List<LatLng> points) {
		this.icon = icon;
		this.points = Collections.unmodifiableList(points);
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public List<LatLng> getPoints() {
		return points;
	}

	@Override
	public String toString() {
		return (points.size() == 1 ? "marker " + icon + " at " : "line through ") + points;
	}
}

/*
 * Stand-in for the Baidu search SDK's PoiInfo (com.baidu.mapapi.search.core.PoiInfo): one place
 * found by a place search. Only the fields the app reads.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

	public String name;
	public String address;
	public String city;
	public LatLng location;

	@Override
	public String toString() {
		return name + " (" + address + ", " + city + ") " + location;
	}
}

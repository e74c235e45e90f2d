/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor (com.baidu.mapapi.map.BitmapDescriptor):
 * names the image of a marker by its drawable resource. The stand-in map draws nothing, so the
 * image is never decoded.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	@Override
	public String toString() {
		return "BitmapDescriptor{resource=0x" + Integer.toHexString(resourceId) + "}";
	}
}

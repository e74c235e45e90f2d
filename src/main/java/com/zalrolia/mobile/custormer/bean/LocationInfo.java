/*
 * Holds a position as location, latitude and longitude Strings, plus its address text.
 */
package com.zalrolia.mobile.custormer.bean;

public class LocationInfo {
	public String location;
	public String latitude;
	public String longitude;
	public String address;//当前位置的地址
	
}

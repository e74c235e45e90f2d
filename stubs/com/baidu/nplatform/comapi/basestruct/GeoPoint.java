// Stand-in for the navigation SDK: a point in degrees x 100000 (the scale the panels divide by); (0, 0) means no fix.
package com.baidu.nplatform.comapi.basestruct;

public class GeoPoint {
    private int mLongitudeE6;
    private int mLatitudeE6;

    public GeoPoint() {
    }

    public GeoPoint(int longitudeE6, int latitudeE6) {
        mLongitudeE6 = longitudeE6;
        mLatitudeE6 = latitudeE6;
    }

    public boolean isValid() {
        return mLongitudeE6 != 0 || mLatitudeE6 != 0;
    }

    public int getLongitudeE6() {
        return mLongitudeE6;
    }

    public int getLatitudeE6() {
        return mLatitudeE6;
    }

    @Override
    public String toString() {
        return "(" + mLongitudeE6 + "," + mLatitudeE6 + ")";
    }
}

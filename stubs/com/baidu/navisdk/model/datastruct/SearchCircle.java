// Stand-in for the navigation SDK: a search area, centre and radius in metres.
package com.baidu.navisdk.model.datastruct;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class SearchCircle {
    public GeoPoint mCenter;
    public int mRadius;

    public SearchCircle(GeoPoint center, int radius) {
        mCenter = center;
        mRadius = radius;
    }

    @Override
    public String toString() {
        return mCenter + " r=" + mRadius;
    }
}

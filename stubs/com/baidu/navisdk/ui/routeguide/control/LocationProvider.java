// Stand-in for the navigation SDK: the car's position (fed by the host in place of GPS) and the via points added to the route.
package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class LocationProvider {
    private static final LocationProvider INSTANCE = new LocationProvider();
    private GeoPoint current = new GeoPoint();
    private final List<SearchPoi> viaPoints = new ArrayList<SearchPoi>();

    public static LocationProvider getInstance() {
        return INSTANCE;
    }

    public void setCurrentLocation(GeoPoint point) {
        current = point;
    }

    public GeoPoint getCurrentLocation() {
        return current;
    }

    public GeoPoint getCurrentPoint() {
        return current;
    }

    public boolean addViaPoint(SearchPoi poi) {
        if (poi == null || poi.mViewPoint == null || !poi.mViewPoint.isValid()) {
            return false;
        }
        return viaPoints.add(poi);
    }

    public List<SearchPoi> getViaPoints() {
        return viaPoints;
    }
}

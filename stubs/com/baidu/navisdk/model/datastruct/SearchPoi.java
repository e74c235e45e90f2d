// Stand-in for the navigation SDK: one place found by the POI searcher.
package com.baidu.navisdk.model.datastruct;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class SearchPoi {
    public String mName;
    public GeoPoint mViewPoint;
}

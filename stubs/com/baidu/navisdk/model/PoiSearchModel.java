// Stand-in for the navigation SDK: the data model holding the last POI search results.
package com.baidu.navisdk.model;

import com.baidu.navisdk.model.datastruct.SearchPoi;

import java.util.List;

public class PoiSearchModel {
    private List<SearchPoi> mPoiList;

    public List<SearchPoi> getPoiList() {
        return mPoiList;
    }

    public void setPoiList(List<SearchPoi> list) {
        mPoiList = list;
    }
}

// Stand-in for the navigation SDK: the observer of the POI searcher (type 3 = space search, event 258 = success, 259 = failure).
package com.baidu.navisdk.comapi.poisearch;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.model.datastruct.SearchPoi;

import java.util.ArrayList;

public interface BNPoiSearcherObserver {

    void update(BNSubject subject, int type, int event, Object arg);

    class SearchArg {
        public int mNetMode;
        public ArrayList<SearchPoi> mPoiList = new ArrayList<SearchPoi>();
    }
}

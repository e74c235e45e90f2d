// Stand-in for the navigation SDK: the POI searcher. It searches the place list poi_places.json (offline: the entries
// marked offline; online: all, and only with a network) by catalog within the circle, nearest first, and answers the
// observer later on the main thread, as the SDK does.
package com.baidu.navisdk.comapi.poisearch;

import android.os.Handler;
import android.os.Looper;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.PoiSearchModel;
import com.baidu.navisdk.model.datastruct.SearchCircle;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Scanner;

public class BNPoiSearcher extends BNSubject {
    private static final BNPoiSearcher INSTANCE = new BNPoiSearcher();
    private JSONArray places;
    private BNPoiSearcherObserver observer;
    private Handler handler;
    private Runnable pending;

    public static BNPoiSearcher getInstance() {
        return INSTANCE;
    }

    public void setObserver(BNPoiSearcherObserver o) {
        observer = o;
    }

    public void deleteObserver(BNPoiSearcherObserver o) {
        if (observer == o) {
            observer = null;
        }
    }

    // 0 = the offline engine, there when its place data is; 1 = the online one.
    public boolean isCreateSuccess(int engine) {
        return engine != 0 || places() != null;
    }

    public void cancelQuery() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    public boolean asynSpaceSearchByCatalog(final int catalogId, final SearchCircle circle, final int maxCount, final int netMode) {
        if (places() == null || circle == null || circle.mCenter == null) {
            return false;
        }
        cancelQuery();
        handler = new Handler(Looper.getMainLooper());
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                BNPoiSearcherObserver.SearchArg arg = new BNPoiSearcherObserver.SearchArg();
                arg.mNetMode = netMode;
                boolean online = netMode == 1;
                if (online && !NetworkUtils.isNetworkAvailable(JarUtils.getContext())) {
                    notifyObserver(259, arg);
                    return;
                }
                arg.mPoiList = search(catalogId, circle, maxCount, online);
                ((PoiSearchModel) NaviDataEngine.getInstance().getModel("PoiSearchModel")).setPoiList(arg.mPoiList);
                notifyObserver(!online && arg.mPoiList.isEmpty() ? 259 : 258, arg);
            }
        };
        handler.post(pending);
        return true;
    }

    private void notifyObserver(int event, Object arg) {
        if (observer != null) {
            observer.update(this, 3, event, arg);
        }
    }

    private ArrayList<SearchPoi> search(int catalogId, final SearchCircle circle, int maxCount, boolean online) {
        ArrayList<SearchPoi> found = new ArrayList<SearchPoi>();
        for (int i = 0; i < places.length(); i++) {
            JSONObject p = places.optJSONObject(i);
            if (Integer.parseInt(p.optString("catalog"), 16) != catalogId || !(online || p.optBoolean("offline"))) {
                continue;
            }
            SearchPoi poi = new SearchPoi();
            poi.mName = p.optString("name");
            poi.mViewPoint = new GeoPoint((int) Math.round(p.optDouble("lng") * 100000), (int) Math.round(p.optDouble("lat") * 100000));
            if (distance(circle.mCenter, poi.mViewPoint) <= circle.mRadius) {
                found.add(poi);
            }
        }
        Collections.sort(found, new Comparator<SearchPoi>() {
            @Override
            public int compare(SearchPoi a, SearchPoi b) {
                return Double.compare(distance(circle.mCenter, a.mViewPoint), distance(circle.mCenter, b.mViewPoint));
            }
        });
        while (found.size() > maxCount) {
            found.remove(found.size() - 1);
        }
        return found;
    }

    // Great-circle distance in metres between two points in degrees x 100000.
    private static double distance(GeoPoint a, GeoPoint b) {
        double lat1 = Math.toRadians(a.getLatitudeE6() / 100000.0);
        double lat2 = Math.toRadians(b.getLatitudeE6() / 100000.0);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians((b.getLongitudeE6() - a.getLongitudeE6()) / 100000.0);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // The markers' cache of the map's background layer; the map is not drawn here, so it is logged.
    public void updateBkgCache(ArrayList<GeoPoint> points, int searchType) {
        LogUtil.e("BNPoiSearcher", "updateBkgCache " + points.size() + " type " + searchType);
    }

    public void clearBkgCache() {
        LogUtil.e("BNPoiSearcher", "clearBkgCache");
    }

    private JSONArray places() {
        if (places == null) {
            InputStream in = BNPoiSearcher.class.getResourceAsStream("/com/baidu/navisdk/poi_places.json");
            if (in != null) {
                try {
                    places = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                } catch (Exception e) {
                    places = null;
                }
            }
        }
        return places;
    }
}

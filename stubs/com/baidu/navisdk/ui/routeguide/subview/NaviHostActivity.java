// Stand-in for the navigation SDK's host: the guidance screen that builds both panels with their container and listener.
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.ui.routeguide.control.LocationProvider;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.zalrolia.mobile.custormer.R;

public class NaviHostActivity extends Activity {
    PoiSearchPanel poiPanel;
    RouteGuideButtonPanel buttonPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JarUtils.init(this);
        // the car's first fix, in place of GPS: People's Square, Shanghai
        LocationProvider.getInstance().setCurrentLocation(new GeoPoint(12147370, 3123040));
        View guide = getLayoutInflater().inflate(R.layout.navi_route_guide, null);
        setContentView(guide);
        PanelListener listener = new PanelListener() {
        };
        buttonPanel = new RouteGuideButtonPanel(this, guide, listener);
        buttonPanel.setButtonIcon(R.drawable.logo_wechatmoments);
        buttonPanel.setNightMode(true);
        buttonPanel.show();
        poiPanel = new PoiSearchPanel(this, (ViewGroup) guide.findViewById(R.id.navi_poi_container), listener);
        poiPanel.applyTheme(true);
        poiPanel.show();
    }

    @Override
    protected void onDestroy() {
        poiPanel.destroy();
        buttonPanel.release();
        super.onDestroy();
    }
}

/*
 * Robolectric tests that drive NaviHostActivity through its views and poiPanel, then check search
 * results, toasts and view visibility. searchAroundCar builds the activity, clicks one view and
 * runs the main looper until idle, so the work the click posted has finished before the
 * assertions. Results and via points are read back from the NaviDataEngine and LocationProvider
 * singletons.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.PoiSearchModel;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.ui.routeguide.control.LocationProvider;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.zalrolia.mobile.custormer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PoiSearchPanelTest {

    private NaviHostActivity searchAroundCar(int row) {
        NaviHostActivity host = Robolectric.buildActivity(NaviHostActivity.class).setup().get();
        host.findViewById(row).performClick();
        // Runs the tasks the click queued on the main thread, including the result toast.
        ShadowLooper.idleMainLooper();
        return host;
    }

    @Test
    public void categorySearchShowsResultsAndCard() {
        // no food place is in the offline data: the offline search fails and the online one finds them
        NaviHostActivity host = searchAroundCar(R.id.lledit_schoolcode);
        // The results are read from the model that the search fills, looked up by its name.
        List<SearchPoi> pois = ((PoiSearchModel) NaviDataEngine.getInstance().getModel("PoiSearchModel")).getPoiList();
        assertEquals(2, pois.size());
        assertEquals("共找到2个结果", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, host.findViewById(R.id.lledit_lo_location).getVisibility());

        // Selecting the first result is expected to show the card lledit_twoline5 with that
        // place's text in lledit_address_semester_text.
        host.poiPanel.selectPoi(0);
        assertEquals(View.VISIBLE, host.findViewById(R.id.lledit_twoline5).getVisibility());
        assertEquals("云南南路美食街", ((TextView) host.findViewById(R.id.lledit_address_semester_text)).getText().toString());
    }

    @Test
    public void categorySearchWithNothingAroundSaysSo() {
        NaviHostActivity host = Robolectric.buildActivity(NaviHostActivity.class).setup().get();
        // The location is set after setup but before the click, so the search runs around this
        // point, where no result is expected.
        LocationProvider.getInstance().setCurrentLocation(new GeoPoint(11640000, 3990000));
        host.findViewById(R.id.lledit_schoolcode).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("周边没有找到结果", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceAreaSearchLooksFartherFromTheFirstPress() {
        // For this entry only the result-count toast is checked.
        searchAroundCar(R.id.lledit_schoolpassword);
        assertEquals("共找到2个结果", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viaPointIsAddedAndViaModeEnds() {
        NaviHostActivity host = searchAroundCar(R.id.lledit_address);
        // After startViaSelection, clicking the card's lledit_twoline5 is expected to append the
        // selected place to the via points; only the last entry is checked.
        host.poiPanel.startViaSelection();
        host.poiPanel.selectPoi(0);
        host.findViewById(R.id.lledit_twoline5).performClick();
        List<SearchPoi> via = LocationProvider.getInstance().getViaPoints();
        assertEquals("西藏中路加油站", via.get(via.size() - 1).mName);

        // Clicking lledit_lo_location_content is expected to end via selection: the view itself
        // becomes INVISIBLE and add_address becomes visible.
        host.findViewById(R.id.lledit_lo_location_content).performClick();
        assertEquals(View.INVISIBLE, host.findViewById(R.id.lledit_lo_location_content).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.add_address).getVisibility());
    }
}

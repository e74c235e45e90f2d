/*
 * Robolectric tests for NaviHostActivity's guidance buttons. They cover the traffic toggle under
 * the shadowed network state, pause, resume and speed steps on BNRouteGuider, and recentring the
 * map on the car. State is read back from the MapController and BNRouteGuider singletons.
 * BNavConfig statics are set before each activity is built.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.control.MapController;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comjni.tools.JNITools;
import com.zalrolia.mobile.custormer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RouteGuideButtonPanelTest {

    @Before
    public void realGuidance() {
        // These are static fields, so their values carry over between tests in one JVM; setting
        // them before each test gives every test the same starting config.
        BNavConfig.pRGLocateMode = 1;
        BNavConfig.pRGNetRefreshEnable = true;
        BNavConfig.pRGRoadConditionEnable = true;
    }

    @Test
    public void trafficToggleNeedsNetwork() {
        NaviHostActivity host = Robolectric.buildActivity(NaviHostActivity.class).setup().get();
        ConnectivityManager cm = host.getSystemService(ConnectivityManager.class);
        View traffic = host.findViewById(R.id.btn_road_condition);

        // With no active network, a click shows the number_size string and leaves traffic off.
        // Toasts are compared with resource strings, not literal text.
        shadowOf(cm).setActiveNetworkInfo(null);
        traffic.performClick();
        assertEquals(host.getString(R.string.number_size), ShadowToast.getTextOfLatestToast());
        assertFalse(MapController.getInstance().isTrafficShown());

        // With a connected Wi-Fi network, the first click turns traffic on and the second turns it
        // off, each with its own toast.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        traffic.performClick();
        assertEquals(host.getString(R.string.left_memu_image_margin_top), ShadowToast.getTextOfLatestToast());
        assertTrue(MapController.getInstance().isTrafficShown());

        traffic.performClick();
        assertEquals(host.getString(R.string.left_memu_image_exit_margin_left), ShadowToast.getTextOfLatestToast());
        assertFalse(MapController.getInstance().isTrafficShown());
    }

    @Test
    public void pauseResumeAndSpeedCycle() {
        // Set before the activity is built; it overrides the @Before value for this test only.
        BNavConfig.pRGLocateMode = 2;
        NaviHostActivity host = Robolectric.buildActivity(NaviHostActivity.class).setup().get();
        View logo = host.findViewById(R.id.title_logo);
        logo.performClick();
        assertTrue(BNRouteGuider.getInstance().isPaused());
        logo.performClick();
        assertFalse(BNRouteGuider.getInstance().isPaused());

        View speed = host.findViewById(R.id.btn_speed);
        // Speeds are checked relative to the start value: +20 after one press, +60 after two, and
        // the start value again after three.
        int start = BNRouteGuider.getInstance().getGuidanceSpeed();
        speed.performClick();
        assertEquals(start + 20, BNRouteGuider.getInstance().getGuidanceSpeed());
        speed.performClick();
        assertEquals(start + 60, BNRouteGuider.getInstance().getGuidanceSpeed());
        speed.performClick();
        assertEquals(start, BNRouteGuider.getInstance().getGuidanceSpeed());
    }

    @Test
    public void backToCarCentresMapOnCar() {
        NaviHostActivity host = Robolectric.buildActivity(NaviHostActivity.class).setup().get();
        MapStatus ms = MapController.getInstance().getMapStatus();
        // The centre and rotation are moved away first, so the assertions show that the button
        // reset them.
        ms._CenterPtX = 0;
        ms._CenterPtY = 0;
        ms._Rotation = 30;
        host.findViewById(R.id.btn_show_network_location).performClick();
        assertEquals(0, MapController.getInstance().getMapStatus()._Rotation);
        // The expected centre is the given coordinate pair converted by JNITools.LL2MC, whose
        // Bundle holds the MCx and MCy ints.
        Bundle car = JNITools.LL2MC(121.4737, 31.2304);
        assertEquals(car.getInt("MCx"), MapController.getInstance().getMapStatus()._CenterPtX);
        assertEquals(car.getInt("MCy"), MapController.getInstance().getMapStatus()._CenterPtY);
    }
}

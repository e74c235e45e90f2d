package com.zalrolia.mobile.custormer;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.zalrolia.mobile.custormer.activity.guide.GuidePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import eksserver.EksServer;

/**
 * The start: the replacement server on a free port, the app pointed at it, and the manifest's
 * launcher activity launched with Robolectric as the host; the app's own flow goes on from there and
 * each screen's texts are printed. A first run shows the guide, whose pages are turned and whose
 * button is tapped as a new user would.
 * Run: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() {
		// Resets the app's static state and points the app at the new server before any screen
		// starts.
		EksServer server = Host.startServer();
		System.out.println("replacement server: " + server.url());
		Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
		show(screen);
		// Runs the app until the splash screen asks for the next screen.
		screen = Host.follow(screen);
		show(screen);
		if (screen instanceof GuidePageActivity) {
			((ViewPager) screen.findViewById(R.id.guide_viewpager)).setCurrentItem(2);
			Host.pass(500);
			show(screen);
			screen.findViewById(R.id.tv_image_description).performClick();
			// The tap asks for a screen, and that screen is started as the system would start it.
			screen = Host.startNext(screen);
			show(screen);
		}
		Host.pass(1000);
		show(screen);
		server.stop();
	}

	private static void show(Activity screen) {
		System.out.println("[" + screen.getClass().getSimpleName() + "] " + Host.texts(screen));
	}
}

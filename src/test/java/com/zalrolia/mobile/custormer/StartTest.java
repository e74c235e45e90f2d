/*
 * Checks how the app is entered, under Robolectric against a replacement server that is started
 * before each test and stopped after it. A first run goes from the splash to the guide and then to
 * the main screen, while a later run goes straight to the main screen. The main menu opens each
 * entry's fragment, except that the four customer entries send a visitor to LoginActivity until
 * Host.login signs a phone in. The tap helper clicks an entry and lets 100 ms pass before it reads
 * the fragment in R.id.content.
 */
package com.zalrolia.mobile.custormer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.zalrolia.mobile.custormer.activity.guide.GuidePageActivity;
import com.zalrolia.mobile.custormer.activity.login.LoginActivity;
import com.zalrolia.mobile.custormer.fragment.AboutEksFragment;
import com.zalrolia.mobile.custormer.fragment.CommonAddressFragment;
import com.zalrolia.mobile.custormer.fragment.EksPriceFragment;
import com.zalrolia.mobile.custormer.fragment.HomeFragment;
import com.zalrolia.mobile.custormer.fragment.MyAccountFragment;
import com.zalrolia.mobile.custormer.fragment.OrderListFragment;
import com.zalrolia.mobile.custormer.fragment.ShareFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import eksserver.EksServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private EksServer server;

	@Before
	public void startServer() {
		server = Host.startServer();
	}

	@After
	public void stopServer() {
		Host.stop(server);
	}

	@Test
	public void firstRunShowsTheGuideAndLaterRunsGoStraightToTheMainScreen() {
		Activity guide = Host.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
		assertTrue(guide instanceof GuidePageActivity);
		((ViewPager) guide.findViewById(R.id.guide_viewpager)).setCurrentItem(2);
		// Page index 2 is the last guide page, where the start button is shown.
		guide.findViewById(R.id.tv_image_description).performClick();
		assertTrue(Host.startNext(guide) instanceof MainActivity);

		// A second splash in the same test finds the guide already seen and goes straight to the
		// main screen.
		assertTrue(Host.follow(Robolectric.buildActivity(SplashActivity.class).setup().get()) instanceof MainActivity);
	}

	@Test
	public void eachMenuEntryOpensItsScreenAndTheFourOfTheCustomerAskForALogin() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(content(main) instanceof HomeFragment);
		int[] open = { R.id.rb_eks_price, R.id.rb_about, R.id.rb_quick_order };
		Class<?>[] screens = { EksPriceFragment.class, AboutEksFragment.class, HomeFragment.class };
		int[] customer = { R.id.rb_my_order, R.id.rb_address_manage, R.id.rb_share, R.id.rb_my_acccount };
		Class<?>[] customerScreens = { OrderListFragment.class, CommonAddressFragment.class, ShareFragment.class,
				MyAccountFragment.class };
		// open and screens are parallel arrays, so entry i must open screens[i].
		for (int i = 0; i < open.length; i++)
			assertEquals(screens[i], tap(main, open[i]).getClass());
		for (int entry : customer) {
			// Without a login, a customer entry leaves home in place and starts LoginActivity
			// instead.
			assertTrue(tap(main, entry) instanceof HomeFragment);
			assertEquals(LoginActivity.class.getName(),
					shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}

		// After the login, each customer entry opens its own fragment, in the order of
		// customerScreens.
		Host.login(server, "13900000001");
		// Tapping home first makes every customer entry start from the same screen.
		tap(main, R.id.rb_quick_order);
		for (int i = 0; i < customer.length; i++)
			assertEquals(customerScreens[i], tap(main, customer[i]).getClass());
	}

	private static Object tap(MainActivity main, int entry) {
		main.findViewById(entry).performClick();
		Host.pass(100);
		return content(main);
	}

	private static Object content(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.content);
	}
}

/*
 * Checks the "my orders" screen of one logged-in customer against a local EksServer. Tabs 0 to 4
 * map to TABS; orders are created through the server's createOrderInfo call and moved between
 * statuses with advanceOrder or cancelOrder. The sender name is used as a label, so the helpers
 * can read which orders a tab lists. Those helpers find a tab's page fragment by its pager tag and
 * read the page's list or empty area, where content stays null until the page exists. Tests cover
 * tab switching by radio, swipe and home badge, the offline message, loading more, retrying a
 * failed load and pull to refresh.
 */
package com.zalrolia.mobile.custormer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.Host;
import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import eksserver.EksServer;

/** My orders: the five status tabs and their lists, as reached from the menu or a home badge. */
@RunWith(RobolectricTestRunner.class)
public class OrderListJobsTest {
	/**
	 * Index i is tab i of the pager, so TABS[2] is the radio of page 2.
	 */
	static final int[] TABS = { R.id.rb_wait_receive_order, R.id.rb_wait_take_order, R.id.rb_wait_qianshou_order,
			R.id.rb_already_take_order, R.id.rb_already_cancle_order };
	/**
	 * The empty-area text a tab shows when no network is active.
	 */
	static final String OFFLINE = "网络出了点问题~点击刷新页面~";
	private EksServer server;
	private MainActivity main;
	private String customerId;

	@Before
	public void login() {
		server = Host.startServer();
		Host.login(server, "13900000008");
		// The order helper needs the customer id that login stored, so it is read once the login
		// is done.
		customerId = RuntimeEnvironment.getApplication().getSharedPreferences("customer", Context.MODE_PRIVATE)
				.getString("customerId", null);
	}

	@After
	public void stop() {
		Host.stop(server);
	}

	@Test
	public void myOrdersShowsEachTabByRadioOrSwipeOnEveryVisitAndItsTitleOpensTheMenu() throws Exception {
		oneOrderInEachTab();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		tap(R.id.rb_my_order);
		assertTrue(content() instanceof OrderListFragment);
		// The first visit lands on tab 0.
		Host.waitFor(() -> rows(0).equals(Arrays.asList("tab0")));
		tap(TABS[2]);
		assertEquals(2, pager().getCurrentItem());
		Host.waitFor(() -> rows(2).equals(Arrays.asList("tab2")));
		// A leftward drag moves the pager one page forward and must check that page's radio too.
		swipe(pager(), 300, 200, 20, 200);
		assertEquals(3, pager().getCurrentItem());
		assertTrue(((RadioButton) main.findViewById(TABS[3])).isChecked());
		Host.waitFor(() -> rows(3).equals(Arrays.asList("tab3")));
		tap(TABS[4]);
		Host.waitFor(() -> rows(4).equals(Arrays.asList("tab4")));
		tap(TABS[1]);
		Host.waitFor(() -> rows(1).equals(Arrays.asList("tab1")));
		content().getView().findViewById(R.id.rl_leftt_itle).performClick();
		assertTrue(main.getSlidingMenu2().isMenuShowing());

		tap(R.id.rb_quick_order);
		assertTrue(content() instanceof HomeFragment);
		tap(R.id.rb_my_order);
		// Coming back from home reopens the last tab, 1, and not tab 0.
		assertEquals(1, pager().getCurrentItem());
		for (int tab : new int[] { 1, 0, 2, 3, 4 }) {
			tap(TABS[tab]);
			// No wait here: on a second visit each tab must show its order within the 100 ms that
			// tap allows.
			assertEquals(Arrays.asList("tab" + tab), rows(tab));
		}
	}

	@Test
	public void aHomeBadgeOpensItsTabWhoseTitleGoesBackHome() throws Exception {
		oneOrderInEachTab();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The cancelled-order badge is counted by the server, so the test waits until it reads 1
		// before tapping it.
		Host.waitFor(() -> "1".equals(((TextView) main.findViewById(R.id.tv_cancle_order_number)).getText().toString()));
		tap(R.id.rl_cancle_order);
		assertTrue(content() instanceof OrderListFragment);
		assertEquals(4, pager().getCurrentItem());
		assertTrue(((RadioButton) main.findViewById(TABS[4])).isChecked());
		Host.waitFor(() -> rows(4).equals(Arrays.asList("tab4")));
		// Opened from a badge, the title shows a back arrow, and its tap returns to the same home
		// fragment and not the menu.
		assertTrue(content().getView().findViewById(R.id.iv_back).isShown());
		content().getView().findViewById(R.id.rl_leftt_itle).performClick();
		Host.pass(100);
		assertSame(main.getHomeFragment(), content());
		assertFalse(main.getSlidingMenu2().isMenuShowing());
	}

	@Test
	public void withoutNetworkATabSaysSoAndATapOnItLoadsItsOrdersOrSaysThereAreNone() throws Exception {
		order("tab0");
		// Index matches the tab. Tab 0 holds the one order, so its entry is never compared.
		String[] none = { "", "暂时没有待取件的订单哦~", "暂时没有待签收的订单哦~", "暂时没有已完成的订单哦~", "暂时没有已取消的订单哦~" };
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = network.getActiveNetworkInfo();
		// A null active network makes the app treat itself as offline; online is kept so it can be
		// restored.
		shadowOf(network).setActiveNetworkInfo(null);
		tap(R.id.rb_my_order);
		for (int i = 0; i < TABS.length; i++) {
			// A final copy is needed for the lambda below.
			int tab = i;
			tap(TABS[tab]);
			assertEquals(OFFLINE, shown(tab));
			shadowOf(network).setActiveNetworkInfo(online);
			// The empty area is the retry button: with the network back, a tap loads the tab's
			// orders or the empty-list text.
			page(tab).findViewById(R.id.rl_kong).performClick();
			Host.waitFor(() -> tab == 0 ? rows(0).equals(Arrays.asList("tab0")) : none[tab].equals(shown(tab)));
			shadowOf(network).setActiveNetworkInfo(null);
		}
	}

	@Test
	public void loadMoreAppendsTheNextPageOnceAndPullToRefreshShowsWhatChanged() throws Exception {
		String[] ids = new String[22];
		for (int i = 1; i <= 21; i++)
			ids[i] = order("寄" + i);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		tap(R.id.rb_my_order);
		Host.waitFor(() -> rows(0).size() == 10);
		toBottom(list(0));
		Host.waitFor(() -> rows(0).size() >= 20);
		// Newest first, ten rows per page: two pages hold senders 21 down to 2.
		assertEquals(senders(21, 2), rows(0));
		tap(TABS[2]);
		// Leaving tab 0 and coming back keeps its rows and page position, so the next load brings
		// only the last order.
		tap(TABS[0]);
		toBottom(list(0));
		Host.waitFor(() -> rows(0).size() >= 21);
		assertEquals(senders(21, 1), rows(0));
		toBottom(list(0));
		// A third load at the end must not add anything or repeat a page.
		Host.pass(500);
		assertEquals(21, rows(0).size());

		// Advancing the newest order moves it out of tab 0, so the refresh must drop sender 21: 20
		// down to 11, then 20 down to 1.
		server.advanceOrder(ids[21]);
		list(0).setSelection(0);
		Host.pass(100);
		// A downward drag from the top pulls to refresh.
		swipe(list(0), 100, 10, 100, 600);
		Host.waitFor(() -> rows(0).size() == 10);
		assertEquals(senders(20, 11), rows(0));
		toBottom(list(0));
		Host.waitFor(() -> rows(0).size() >= 20);
		assertEquals(senders(20, 1), rows(0));
	}

	@Test
	public void aLoadMoreThatFailedAsksForTheSamePageAgain() throws Exception {
		// Eleven orders per tab, one more than a page. Tab 3 orders are advanced three times to
		// reach its status.
		for (int tab : new int[] { 0, 3 })
			for (int i = 0; i < 11; i++) {
				String id = order("tab" + tab);
				for (int step = 0; step < tab; step++)
					server.advanceOrder(id);
			}
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		tap(R.id.rb_my_order);
		for (int tab : new int[] { 0, 3 }) {
			tap(TABS[tab]);
			Host.waitFor(() -> rows(tab).size() == 10);
			// The first load at the end meets an unreachable server; the next swipe must ask for
			// the same page and bring the eleventh row.
			Host.unreachable(server, () -> toBottom(list(tab)));
			swipe(list(tab), 100, 300, 100, 10); // once more at the bottom
			Host.waitFor(() -> rows(tab).size() == 11);
		}
	}

	private static List<String> senders(int from, int to) {
		// Counts down, since the lists show newest first: senders(21, 2) gives sender 21 through
		// sender 2, 20 names.
		List<String> names = new ArrayList<>();
		for (int i = from; i >= to; i--)
			names.add("寄" + i);
		return names;
	}

	/** One order in each status, its sender named after the tab that lists it. */
	private void oneOrderInEachTab() throws Exception {
		// An order is advanced as many times as its tab index, so tab 0 gets a new order and tab 3
		// one advanced three times.
		for (int tab = 0; tab < 4; tab++) {
			String id = order("tab" + tab);
			for (int step = 0; step < tab; step++)
				server.advanceOrder(id);
		}
		server.cancelOrder(order("tab4"));
	}

	/** Drags the list up until its last row shows, as a finger would, and no further once more rows came. */
	private static void toBottom(ListView list) {
		int count = list.getCount();
		// At most 30 swipes; stops as soon as the count changes, so one load is triggered, or once
		// the last row is visible.
		for (int i = 0; i < 30 && list.getCount() == count && list.getLastVisiblePosition() < count - 1; i++)
			swipe(list, 100, 300, 100, 10);
	}

	private static void swipe(View view, float fromX, float fromY, float toX, float toY) {
		long t = SystemClock.uptimeMillis();
		// One drag of ten moves, 50 ms apart, then release at 600 ms; the one-second pass lets
		// flings and loads settle.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		for (int i = 1; i <= 10; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10,
					fromY + (toY - fromY) * i / 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, toX, toY, 0));
		Host.pass(1000);
	}

	private void tap(int id) {
		main.findViewById(id).performClick();
		// Lets the click's posted work and fragment changes run before the next check.
		Host.pass(100);
	}

	private Fragment content() {
		return main.getSupportFragmentManager().findFragmentById(R.id.content);
	}

	private ViewPager pager() {
		return (ViewPager) content().getView().findViewById(R.id.pager);
	}

	private View page(int index) {
		// FragmentPagerAdapter tags its page fragments this way; null means the page has not been
		// created yet.
		Fragment page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + index);
		return page == null ? null : page.getView();
	}

	private ListView list(int index) {
		return (ListView) page(index).findViewById(R.id.lv_wait_receive);
	}

	/** The senders of the rows the tab shows, top to bottom. */
	private List<String> rows(int index) {
		List<String> senders = new ArrayList<>();
		// An empty result for a missing or hidden list lets waitFor keep polling instead of
		// failing.
		if (page(index) == null || !list(index).isShown())
			return senders;
		ListView list = list(index);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A row view is built for each adapter item, so rows off screen count too. Items
			// without a sender view are skipped.
			TextView sender = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_send_name);
			if (sender != null)
				senders.add(sender.getText().toString());
		}
		return senders;
	}

	/** The text of the tab's empty area, "" while it is hidden. */
	private String shown(int index) {
		View page = page(index);
		View empty = page == null ? null : page.findViewById(R.id.rl_kong);
		// Reads the text only while the empty area is shown, so a hidden message reads as "".
		return empty == null || !empty.isShown() ? "" : ((TextView) page.findViewById(R.id.tv_text_des)).getText().toString();
	}

	/** Submits an order for the logged-in customer with the request the submit screen sends. */
	private String order(String sender) throws Exception {
		JSONObject info = new JSONObject().put("customerId", customerId).put("sendUserName", sender)
				.put("sendUserPhone", "13911110000").put("sendAddressMain", "北京市朝阳区建国路1号")
				.put("sendAddressDetail", "1单元").put("receiveUserName", "收件人").put("receiveUserPhone", "13922220000")
				.put("receiveAddressMain", "北京市海淀区中关村大街2号").put("receiveAddressDetail", "2层")
				.put("kilometerNumber", "5.2").put("itemWeight", "3").put("itemName", "文件").put("mailPayment", "0")
				.put("paymentType", "1").put("couponBindId", "").put("collectionCharges", "").put("memoInfo", "")
				.put("sendTimeAppointment", "").put("orderSource", "82");
		// The sender name is the only field that varies, and it is what rows later reads back.
		return Host.send(server, "createOrderInfo", info).getString("orderId");
	}
}

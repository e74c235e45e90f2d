/*
 * Drives the customer app under Robolectric against a local EksServer that each test starts and
 * stops, and checks the invite flow end to end. One customer reads an invite code from the share
 * screen; other phone numbers sign up with it through the login screen; the inviter's
 * reward-details screen must then count and list them. The second test pages that list: ten rows
 * per answer, a load at the end that survives one unreachable attempt, no request once the server
 * reports no more, and a pull from the top that starts again at the first page. Login state lives
 * in the "customer" preferences, so logging out only clears a flag there.
 */
package com.zalrolia.mobile.custormer.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.Host;
import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.activity.login.LoginActivity;
import com.zalrolia.mobile.custormer.fragment.ShareFragment;
import com.zalrolia.mobile.custormer.view.RefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import eksserver.EksServer;

@RunWith(RobolectricTestRunner.class)
public class InviteHistoryTest {
	/**
	 * Started fresh for each test; the login helper reads the sms codes it issued from it.
	 */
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
	public void aFriendWhoSignsUpWithTheCodeIsListedAndRewardedAndBackReturnsToTheShareScreen() {
		// The first customer owns the code, so it is read while that customer is logged in.
		Host.login(server, "13900000001");
		String code = shareCode();
		logout();
		// A made-up code is refused with a toast and the login screen stays open, so the same
		// screen is reused with the real code.
		LoginActivity login = loginWithInviteCode("13900000002", "EK0000");
		assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		((EditText) login.findViewById(R.id.et_yaoqing_code)).setText(code);
		login.findViewById(R.id.bt_login).performClick();
		Host.waitFor(login::isFinishing);
		// The invitee's own history counts nobody, which shows that an invite is credited only to
		// the code's owner.
		CouponJlmxActivity history = openHistory(newMain().get());
		assertEquals("共成功邀请 0位好友~", text(history, R.id.tv_title_ders));
		assertEquals(View.VISIBLE, history.findViewById(R.id.rl_kong).getVisibility());

		logout();
		Host.login(server, "13900000001");
		ActivityController<MainActivity> controller = newMain();
		MainActivity main = controller.get();
		history = openHistory(main);
		assertEquals("共成功邀请 1位好友~", text(history, R.id.tv_title_ders));
		assertEquals(View.GONE, history.findViewById(R.id.rl_kong).getVisibility());
		// A row joins the masked phone, today's date, a count and the source with " | ". The date
		// comes from LocalDate.now(), so sign-up and check must fall on the same day.
		assertTrue(Host.texts(history).contains("139****0002 | " + LocalDate.now() + " | 1 | 邀请码"));

		// Robolectric does not pass a finished activity's result back to its caller, so the result
		// is handed to main by hand and main is resumed, as the system would do.
		history.findViewById(R.id.rl_leftt_itle).performClick();
		assertTrue(history.isFinishing());
		shadowOf(main).receiveResult(history.getIntent(), shadowOf(history).getResultCode(),
				shadowOf(history).getResultIntent());
		controller.resume();
		Host.pass(100);
		assertEquals("wxgzhToshare", main.getResult());
		assertTrue(content(main) instanceof ShareFragment);

		// The reward reaches the inviter's purse; the account tab loads it from the server, so the
		// test waits for it.
		main.findViewById(R.id.rb_my_acccount).performClick();
		Host.pass(100);
		Host.waitFor(() -> "5元".equals(text(main, R.id.tv_pay_purse_number)));
	}

	@Test
	public void moreLoadsWhileMoreIsTrueAndARefreshStartsAgainFromTheFirstPage() {
		Host.login(server, "13900000001");
		String code = shareCode();
		// Eleven invitees, phones ending 10 to 20, give one row more than the first page of ten.
		for (int i = 10; i <= 20; i++) {
			logout();
			assertTrue(loginWithInviteCode("139000000" + i, code).isFinishing());
		}
		logout();
		Host.login(server, "13900000001");
		CouponJlmxActivity history = openHistory(newMain().get());
		assertEquals("共成功邀请 11位好友~", text(history, R.id.tv_title_ders));
		assertEquals(10, history.adapter.getCount());

		// The first load at the end meets an unreachable server; the next one must still ask for
		// and get the eleventh row, so a failed load does not end paging.
		Host.unreachable(server, () -> loadMore(history));
		loadMore(history);
		Host.waitFor(() -> history.adapter.getCount() == 11);
		loadMore(history); // more is "false" now: nothing is asked for
		Host.pass(500);
		assertEquals(11, history.adapter.getCount());

		// Pull drags from the list's top, so the list is scrolled there first.
		history.refreshListView.scrollListBy(-10000);
		Host.pass(100);
		pull(history.refreshListView);
		// The refresh replaces the eleven rows with the first page of ten, and the next load
		// brings the eleventh again, so a refresh also resets the "more" state.
		Host.waitFor(() -> history.adapter.getCount() == 10);
		loadMore(history);
		Host.waitFor(() -> history.adapter.getCount() == 11);
	}

	/** Logs in through the login screen with an invite code; the screen finishes when the login succeeded. */
	private LoginActivity loginWithInviteCode(String phone, String code) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_login_number)).setText(phone);
		login.findViewById(R.id.tv_get_yzm).performClick();
		// The server keeps the code it sent for this phone and purpose; the wait ends once the
		// app's request has reached it.
		Host.waitFor(() -> server.smsCode(phone, "login") != null);
		((EditText) login.findViewById(R.id.et_yzm)).setText(server.smsCode(phone, "login"));
		((EditText) login.findViewById(R.id.et_yaoqing_code)).setText(code);
		((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
		login.findViewById(R.id.bt_login).performClick();
		// Either outcome ends the wait. A toast left over from earlier would end it too, which is
		// why logout resets toasts.
		Host.waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
		return login;
	}

	/** What the About screen's logout does. */
	private static void logout() {
		customer().edit().putBoolean("login_status", false).commit();
		// Without this reset, the next login's wait could be satisfied by an old toast.
		ShadowToast.reset();
	}

	private static SharedPreferences customer() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("customer", Context.MODE_PRIVATE);
	}

	/** The main screen of the customer logged in, showing the share screen. */
	private static ActivityController<MainActivity> newMain() {
		// setup takes the activity through create, start and resume.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		main.findViewById(R.id.rb_share).performClick();
		Host.pass(100);
		// The code text fills only after the server answers, so an empty text means the share
		// screen has not loaded yet.
		Host.waitFor(() -> text(main, R.id.copy_context).length() > 0);
		return controller;
	}

	private static String shareCode() {
		// Builds a new main screen on each call, so the code is read from a freshly loaded share
		// screen.
		return text(newMain().get(), R.id.copy_context);
	}

	private static CouponJlmxActivity openHistory(MainActivity main) {
		main.findViewById(R.id.tv_jlmx).performClick();
		CouponJlmxActivity history = (CouponJlmxActivity) Host.startNext(main);
		// The count title fills once the first page has arrived, so callers can check the rows
		// right away.
		Host.waitFor(() -> text(history, R.id.tv_title_ders).length() > 0);
		return history;
	}

	/** Scrolls the list to its end, as a person's swipe would. */
	private static void loadMore(CouponJlmxActivity history) {
		RefreshListView list = history.refreshListView;
		// A scroll far beyond the end stops at the last row.
		list.scrollListBy(10000);
		Host.pass(100);
		// The scroll alone does not go through an idle scroll state, so the callback is invoked
		// directly to make the list check whether its end is showing.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Drags the list down from its top and lets go. */
	private static void pull(RefreshListView list) {
		// Every event carries the same time; y goes from 10 to 600, a 590-pixel drag down at x 50.
		long t = SystemClock.uptimeMillis();
		for (int[] step : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 200 },
				{ MotionEvent.ACTION_MOVE, 600 }, { MotionEvent.ACTION_UP, 600 } }) {
			MotionEvent event = MotionEvent.obtain(t, t, step[0], 50, step[1], 0);
			list.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	private static Object content(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.content);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}

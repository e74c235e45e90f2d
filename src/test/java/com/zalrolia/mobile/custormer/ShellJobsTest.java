/*
 * Drives the app's shell screens under Robolectric against a replacement server that startServer
 * creates before each test and stopServer stops after it. The tests cover the splash screen's
 * init-data caching, its failure and offline paths, the guide pager, the main screen's menu, back
 * and exit handling, the login round trip from a menu entry, and the update check with its
 * download. Each test builds an activity directly, moves through the activities it starts with the
 * Host helpers, and reads the outcome from shadows, shared preferences and the latest toast or
 * dialog. The private helpers tap menu entries or back and then let 100 ms pass, press dialog
 * buttons and idle the main looper, or poll until a dialog or a started activity appears.
 */
package com.zalrolia.mobile.custormer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.sun.net.httpserver.HttpServer;
import com.zalrolia.mobile.custormer.activity.guide.GuidePageActivity;
import com.zalrolia.mobile.custormer.activity.login.LoginActivity;
import com.zalrolia.mobile.custormer.base.BaseActivity;
import com.zalrolia.mobile.custormer.fragment.EksPriceFragment;
import com.zalrolia.mobile.custormer.fragment.HomeFragment;
import com.zalrolia.mobile.custormer.fragment.OrderListFragment;
import com.zalrolia.mobile.custormer.utils.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import eksserver.EksServer;

/** The start, the guide, the main screen's menu, back and exit, and the update check. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
	/**
	 * Replacement backend for the current test; it comes from Host.startServer and goes back to
	 * Host.stop, and the update tests set the version it offers through setUpdate.
	 */
	private EksServer server;
	/**
	 * Application context, used for shared preferences and the connectivity service.
	 */
	private Context app;

	@Before
	public void startServer() {
		server = Host.startServer();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void stopServer() {
		Host.stop(server);
	}

	@Test
	public void theSplashCachesTheInitDataAndItsLimitsOnlyWhenTheVersionIsNew() {
		SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The init request does not finish within setup, so the test polls until initInfo holds a
		// version before it reads the preferences.
		Host.waitFor(() -> first.initInfo.version != null);
		SharedPreferences init = prefs("initdata");
		assertEquals(first.initInfo.version, init.getString("initVersion", ""));
		assertTrue(init.getString("localInitData", "").contains("bannerPicture"));
		assertEquals("600", init.getString("personApplyLimit", ""));

		// The cached JSON is overwritten so the second run can show whether it rewrites it.
		init.edit().putString("localInitData", "cached earlier").commit();
		SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Host.waitFor(() -> later.initInfo.version != null);
		assertEquals("false", later.initInfo.isUpdate);
		assertEquals("cached earlier", init.getString("localInitData", ""));
	}

	@Test
	public void aServerFailureOfTheInitDataShowsItsMsg() throws IOException {
		// A backend that refuses every request, as one under maintenance does.
		HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// Every path gets the same body, so the failure lies only in the result field of the JSON
		// and not in the HTTP status.
		refusing.createContext("/", exchange -> {
			byte[] body = "{\"result\":\"0\",\"msg\":\"系统维护中，请稍后再试\"}".getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			// The length is the byte count of the UTF-8 body, which differs from its character
			// count because the message is not ASCII.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		refusing.start();
		// Port 0 let the system choose a free port, and this property points HttpUtils at the
		// refusing server instead of the replacement one.
		System.setProperty(HttpUtils.SERVER_SETTING, "http://127.0.0.1:" + refusing.getAddress().getPort());
		try {
			Robolectric.buildActivity(SplashActivity.class).setup();
			Host.waitFor(() -> "系统维护中，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			// The server stops with no grace period even when waitFor fails, so the port is always
			// released.
			refusing.stop(0);
		}
	}

	@Test
	public void leavingTheSplashBeforeItsDelayOpensNothing() {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		splash.get().onBackPressed();
		splash.pause().stop().destroy();
		Host.pass(3000);
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	@Test
	public void withoutANetworkTheSplashShowsTheHintAndGoesOn() {
		// With a null active network, the app's connectivity check finds no connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Even with no network, the splash shows its hint and still moves on to the guide.
		Activity next = Host.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
		assertTrue(next instanceof GuidePageActivity);
		assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theGuideMovesItsDotAndItsLastImageOpensTheMainScreen() {
		GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
		LinearLayout dots = (LinearLayout) guide.findViewById(R.id.ll_point_group);
		View button = guide.findViewById(R.id.tv_image_description);
		assertTrue(dots.getChildAt(0).isEnabled());
		pager.setCurrentItem(1);
		assertTrue(dots.getChildAt(1).isEnabled());
		assertFalse(dots.getChildAt(0).isEnabled());
		assertEquals(View.INVISIBLE, button.getVisibility());
		pager.setCurrentItem(2);
		assertEquals(View.VISIBLE, button.getVisibility());

		// The last child the pager holds is tapped as the last image, and its click must start the
		// main screen and finish the guide.
		pager.getChildAt(pager.getChildCount() - 1).performClick();
		assertTrue(Host.startNext(guide) instanceof MainActivity);
		assertTrue(guide.isFinishing());
	}

	@Test
	public void eachTitleButtonTogglesTheMenuAndBackClosesItGoesHomeOrAsksToExit() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		SlidingMenu menu = main.getSlidingMenu2();
		for (int entry : new int[] { R.id.rb_eks_price, R.id.rb_about, R.id.rb_quick_order }) {
			View title = tap(main, entry).getView().findViewById(R.id.rl_leftt_itle);
			title.performClick();
			assertTrue(menu.isMenuShowing());
			title.performClick();
			assertFalse(menu.isMenuShowing());
		}
		// After all the switches the content container still holds a single child, so each entry
		// replaces the fragment rather than stacking a new one.
		assertEquals(1, ((ViewGroup) main.findViewById(R.id.content)).getChildCount());

		tap(main, R.id.rb_about);
		back(main);
		assertTrue(content(main) instanceof HomeFragment);
		assertTrue(((RadioButton) main.findViewById(R.id.rb_quick_order)).isChecked());
		menu.toggle();
		back(main);
		assertFalse(menu.isMenuShowing());
		back(main);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出程序?", shadowOf(exit).getMessage());
		// The negative button only dismisses the exit question, so the main screen keeps running.
		press(exit, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(exit.isShowing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void aLoginFromTheMenuComesBackToItsEntryAndACancelledOneToHome() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rb_my_order).performClick();
		// The request intent is kept so the cancelled login's result can be fed back as though the
		// system returned it.
		Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
		LoginActivity cancelled = (LoginActivity) Host.startNext(main);
		// The login title's left button cancels the login; receiveResult then delivers its result
		// code and intent to the main screen.
		cancelled.findViewById(R.id.rl_leftt_itle).performClick();
		shadowOf(main).receiveResult(request, shadowOf(cancelled).getResultCode(), shadowOf(cancelled).getResultIntent());
		Host.pass(100);
		assertTrue(((RadioButton) main.findViewById(R.id.rb_quick_order)).isChecked());
		assertTrue(content(main) instanceof HomeFragment);
		// Other entries still open after the cancel, so the menu is not left stuck.
		assertTrue(tap(main, R.id.rb_eks_price) instanceof EksPriceFragment);

		main.findViewById(R.id.rb_my_order).performClick();
		LoginActivity login = (LoginActivity) Host.startNext(main);
		// logIn reads the SMS code that the server issued for this phone.
		logIn(login, "13900000005");
		// A completed login starts a main screen; the test follows it and checks that the login
		// screen is finishing.
		MainActivity after = (MainActivity) Host.follow(login);
		assertTrue(login.isFinishing());
		Host.pass(100);
		assertTrue(content(after) instanceof OrderListFragment);
	}

	@Test
	public void exitFinishesEveryScreen() {
		MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A login starts another main screen over the first.
		MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
		second.findViewById(R.id.ll_left_menu_exit).performClick();
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(first.isFinishing());
		assertTrue(second.isFinishing());
		assertTrue(BaseActivity.activities.isEmpty());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void anUpdateFoundAtTheStartIsDownloadedToAFileWithProgress() throws IOException {
		server.setUpdate(2, "1.1", false, "修复了下单时的问题");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With notFirstIn set to true the splash skips the guide, so follow lands on MainActivity.
		prefs("first_pref").edit().putBoolean("notFirstIn", true).commit();
		MainActivity main = (MainActivity) Host.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
		AlertDialog offer = awaitDialog("修复了下单时的问题");
		// An optional update keeps its cancel button visible.
		assertEquals(View.VISIBLE, offer.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		press(offer, DialogInterface.BUTTON_POSITIVE);

		// The install intent is started only after the download, so waiting for it also waits for
		// the file.
		Intent install = awaitStart(main);
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertTrue(apk.getPath().endsWith("/deliveryapp/customer/customer.apk"));
		// An APK is a zip archive, whose first two bytes are PK, so this shows that real content
		// reached the file.
		assertEquals("PK", new String(Files.readAllBytes(apk.toPath()), 0, 2, StandardCharsets.ISO_8859_1));
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(ShadowDialog.getShownDialogs().contains(progress));
		ProgressBar bar = (ProgressBar) progress.findViewById(R.id.downloading_probar);
		// Progress equal to max means the bar was driven to the end of the download.
		assertEquals(bar.getMax(), bar.getProgress());
	}

	@Test
	public void aForcedUpdateCanOnlyBeAccepted() {
		server.setUpdate(3, "2.0", true, "旧版本已停用");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With isUpdate set in first_pref, a main screen built directly shows the update offer
		// without going through the splash.
		prefs("first_pref").edit().putBoolean("isUpdate", true).commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog forced = awaitDialog("旧版本已停用");
		assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		// Both the down and the up half of back go to the dialog, and it must still be showing
		// afterwards.
		forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(forced.isShowing());

		press(forced, DialogInterface.BUTTON_POSITIVE);
		// The download's dialog is picked out of all shown dialogs by its type and message,
		// because the update dialog was shown too.
		Dialog progress = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog
				&& "正在下载请稍后..".equals(String.valueOf(shadowOf((ProgressDialog) d).getMessage()))).findFirst().get();
		assertNotNull(awaitStart(main).getData());
		assertFalse(progress.isShowing()); // the download has ended
	}

	@Test
	public void aboutSaysTheAppIsTheNewestWhenTheServerHasNothingNewer() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		tap(main, R.id.rb_about).getView().findViewById(R.id.ll_check_new_version).performClick();
		Host.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	/**
	 * Private preferences of the test application, which Robolectric gives fresh to each test.
	 */
	private SharedPreferences prefs(String name) {
		return app.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Clicks a menu entry and lets 100 ms pass so the fragment transaction and any delayed work
	 * run, then returns whatever fills the content container.
	 */
	private static Fragment tap(MainActivity main, int entry) {
		main.findViewById(entry).performClick();
		Host.pass(100);
		return content(main);
	}

	private static Fragment content(MainActivity main) {
		// The fragment now in R.id.content, or null if there is none.
		return main.getSupportFragmentManager().findFragmentById(R.id.content);
	}

	private static void back(MainActivity main) {
		// Only the down event of back is sent, straight to onKeyDown, because the main screen
		// handles back there; then 100 ms pass.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.pass(100);
	}

	/** Phone, the SMS code the server issued, agreement, login: on the given login screen. */
	private void logIn(LoginActivity login, String phone) {
		((EditText) login.findViewById(R.id.et_login_number)).setText(phone);
		// The code request does not answer at once, so the test polls the server until it has
		// issued a login code for this phone.
		login.findViewById(R.id.tv_get_yzm).performClick();
		Host.waitFor(() -> server.smsCode(phone, "login") != null);
		((EditText) login.findViewById(R.id.et_yzm)).setText(server.smsCode(phone, "login"));
		((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
		login.findViewById(R.id.bt_login).performClick();
	}

	/** Taps a dialog button; the dialog hands the tap on through the main thread. */
	private static void press(AlertDialog dialog, int which) {
		// Idling the main looper makes the button's listener and the dismissal run before the
		// caller checks the dialog.
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog awaitDialog(String message) {
		// Polls until the newest alert dialog has exactly this message. String.valueOf turns a
		// null message into the text null, which never matches.
		Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static Intent awaitStart(Activity activity) {
		// Peek leaves the intent queued while polling; get then takes it off, so a later check
		// does not see it again.
		Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}
}

/*
 * Drives login, logout and the About screen under Robolectric against a local server that is
 * started fresh for each test. Each test builds real activities, types into their fields and taps
 * views. It then checks toasts, dialogs, the "customer" shared preferences and the next started
 * activity. Every LoginActivity a test creates is recorded in logins, so that teardown can destroy
 * any still alive before the server stops. loadFailsAndATapReloads checks each web page's
 * load-error and reload path. The static helpers type, read text, tap a bottom entry and press a
 * dialog button.
 */
package com.zalrolia.mobile.custormer.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.Host;
import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.activity.about.UsedAndHelpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import eksserver.EksServer;

/** Login by SMS and voice code, logout and the About screen, and the price, help and licence pages. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
	/**
	 * Eleven digits, which the login screen accepts; the validation test types a ten-digit prefix
	 * of it.
	 */
	private static final String PHONE = "13912345678";
	/**
	 * Path that every web page's URL must end with, followed by the page name.
	 */
	private static final String PAGES = "/companyopencustomer/mobile/customer-user/";
	private EksServer server;
	/**
	 * Every LoginActivity built during a test, so stopServer can destroy any that is still
	 * running.
	 */
	private final List<Activity> logins = new ArrayList<>();

	@Before
	public void startServer() {
		// A new server for each test, so SMS codes and customers from one test do not carry into
		// the next.
		server = Host.startServer();
	}

	@After
	public void stopServer() {
		// The system destroys a finished screen, which stops its countdown timer.
		for (Activity login : logins)
			if (!login.isDestroyed())
				new Instrumentation().callActivityOnDestroy(login);
		// Stopped only after the recorded screens have been destroyed.
		Host.stop(server);
	}

	@Test
	public void anSmsCodeLoginStoresTheCustomerAndTheMenuShowsTheNumber() {
		// setup() runs the activity through create, start and resume, so its views are laid out
		// and can be clicked.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView number = (TextView) main.findViewById(R.id.tv_default_number);
		// The label shown while nobody is logged in; after login the same view shows the phone
		// number.
		assertEquals("点击登录", number.getText().toString());
		number.performClick();
		// The activity the tap started; it goes into logins so teardown can destroy it and its
		// countdown.
		LoginActivity login = (LoginActivity) Host.startNext(main);
		logins.add(login);
		type(login, R.id.et_login_number, PHONE);
		login.findViewById(R.id.tv_get_yzm).performClick();
		// Both must hold: the server has issued a code for this phone under the purpose "login",
		// and the screen has switched to its countdown.
		Host.waitFor(() -> server.smsCode(PHONE, "login") != null
				&& login.findViewById(R.id.ll_count_down).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, login.findViewById(R.id.tv_get_yzm).getVisibility());
		// The code is read back from the server, so the test needs no knowledge of how codes are
		// generated.
		type(login, R.id.et_yzm, server.smsCode(PHONE, "login"));
		((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
		login.findViewById(R.id.bt_login).performClick();

		// The screen the login started as it finished; the main screen is expected.
		MainActivity after = (MainActivity) Host.follow(login);
		assertTrue(login.isFinishing());
		// A successful login is persisted as a true login_status and a non-empty customerId.
		SharedPreferences customer = login.getSharedPreferences("customer", Context.MODE_PRIVATE);
		assertTrue(customer.getBoolean("login_status", false));
		assertFalse(customer.getString("customerId", "").isEmpty());
		assertEquals(PHONE, ((TextView) after.findViewById(R.id.tv_default_number)).getText().toString());
	}

	@Test
	public void loginNeedsElevenDigitsACodeAndTheAgreement() {
		LoginActivity login = login();
		View button = login.findViewById(R.id.bt_login);
		// Ten digits, one short, so asking for a code is refused with a toast before any request
		// goes out.
		type(login, R.id.et_login_number, "1391234567");
		login.findViewById(R.id.tv_get_yzm).performClick();
		assertEquals("手机号码输入有误，请重新填写", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog()); // no request went out

		// Typing a code enables the button even though the number is still too short; the number
		// is checked only when the button is tapped.
		type(login, R.id.et_yzm, "123456");
		assertTrue(button.isEnabled());
		button.performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		// The button tracks three conditions: it is disabled while the agreement is unchecked, the
		// code is empty or the number is empty.
		CheckBox agreement = (CheckBox) login.findViewById(R.id.cb_agreement);
		agreement.setChecked(false);
		assertFalse(button.isEnabled());
		agreement.setChecked(true);
		assertTrue(button.isEnabled());
		type(login, R.id.et_yzm, "");
		assertFalse(button.isEnabled());
		// With an empty number the button stays disabled, even after a code is typed again.
		type(login, R.id.et_login_number, "");
		type(login, R.id.et_yzm, "123456");
		assertFalse(button.isEnabled());
	}

	@Test
	public void aWrongCodeShowsTheServersMsg() {
		LoginActivity login = login();
		type(login, R.id.et_login_number, PHONE);
		login.findViewById(R.id.tv_get_yzm).performClick();
		Host.waitFor(() -> server.smsCode(PHONE, "login") != null);
		// Types whichever of 000000 and 111111 differs from the real code, so the attempt is
		// certain to fail.
		type(login, R.id.et_yzm, server.smsCode(PHONE, "login").equals("000000") ? "111111" : "000000");
		((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
		login.findViewById(R.id.bt_login).performClick();
		// The waited-for toast is the server's message; after it the customer is still logged out
		// and the screen is still open.
		Host.waitFor(() -> "验证码错误,请重新输入".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.getSharedPreferences("customer", Context.MODE_PRIVATE).getBoolean("login_status", false));
		assertFalse(login.isFinishing());
	}

	@Test
	public void aVoiceCodeIsAskedForTheLastSmsWhenTheCountdownEnds() {
		LoginActivity login = login();
		// With no SMS code requested yet, the voice request is refused with a toast.
		askVoiceCode(login);
		Host.waitFor(() -> "请先获取短信验证码".equals(ShadowToast.getTextOfLatestToast()));

		type(login, R.id.et_login_number, PHONE);
		login.findViewById(R.id.tv_get_yzm).performClick();
		// smsId becomes non-empty once the SMS request is answered; the later voice request
		// depends on it.
		Host.waitFor(() -> !login.smsId.isEmpty());
		login.countDown = 1; // the countdown's last second
		// When the countdown ends, the voice hint and the get-code link come back and the
		// countdown row hides.
		Host.waitFor(() -> login.findViewById(R.id.ll_yuyintishi).getVisibility() == View.VISIBLE
				&& login.findViewById(R.id.tv_get_yzm).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, login.findViewById(R.id.ll_count_down).getVisibility());
		// The toast count is taken before the second voice request, which must add no toast and
		// restart the countdown.
		int toasts = ShadowToast.shownToastCount();
		askVoiceCode(login);
		Host.waitFor(() -> login.findViewById(R.id.ll_count_down).getVisibility() == View.VISIBLE);
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void aboutShowsTheVersionsLogsOutAndDialsTheService() {
		// Logs in before the main screen is built, so that screen starts logged in; the returned
		// screen is recorded for teardown.
		logins.add(Host.login(server, PHONE));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// tap returns the fragment now in the content container, which is the About page here.
		View about = tap(main, R.id.rb_about).getView();
		assertEquals("Android 1.0版", text(about, R.id.tv_version_name));
		assertEquals("Android 1.0", text(about, R.id.tv_version_code));
		assertEquals(PHONE, text(main.getWindow().getDecorView(), R.id.tv_default_number));

		// Logout asks for confirmation first; the positive button clears login_status, hides the
		// logout button and resets the menu label.
		about.findViewById(R.id.bt_cancle_login).performClick();
		press(DialogInterface.BUTTON_POSITIVE, "确定退出登录吗？");
		assertFalse(main.getSharedPreferences("customer", Context.MODE_PRIVATE).getBoolean("login_status", true));
		assertEquals(View.GONE, about.findViewById(R.id.bt_cancle_login).getVisibility());
		assertEquals("点击登录", text(main.getWindow().getDecorView(), R.id.tv_default_number));
		assertEquals("退出成功", ShadowToast.getTextOfLatestToast());

		// The service row also asks before dialling; the dialled URI is the shown number with its
		// dashes removed.
		about.findViewById(R.id.ll_customer_service_telephone).performClick();
		press(DialogInterface.BUTTON_POSITIVE, "4000-000-000");
		// getNextStartedActivity removes the intent it returns, so a later call would not see it
		// again.
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
	}

	@Test
	public void eachPageIsGivenItsAddressAndItsEmptyViewReloadsAfterALoadError() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// On the price page the tap target is an image inside the empty view, not the empty view
		// itself.
		View price = tap(main, R.id.rb_eks_price).getView();
		loadFailsAndATapReloads((WebView) price.findViewById(R.id.wb_price), price.findViewById(R.id.rl_kong),
				price.findViewById(R.id.iv_kong), "price");

		View about = tap(main, R.id.rb_about).getView();
		about.findViewById(R.id.ll_use_help).performClick();
		UsedAndHelpActivity help = (UsedAndHelpActivity) Host.startNext(main);
		View empty = help.findViewById(R.id.rl_kong);
		// On the help and licence pages the empty view is also the tap target.
		loadFailsAndATapReloads((WebView) help.findViewById(R.id.wv_use_help), empty, empty, "user-guide");

		about.findViewById(R.id.rl_yhxy).performClick();
		UserUseHelpActivity licence = (UserUseHelpActivity) Host.startNext(main);
		empty = licence.findViewById(R.id.rl_kong);
		loadFailsAndATapReloads((WebView) licence.findViewById(R.id.wv_user_help), empty, empty, "user-license");
		// Tapping the title bar's back area finishes the licence page with a result code and
		// "eksAbout" as its result extra.
		licence.findViewById(R.id.rl_leftt_itle).performClick();
		assertEquals(10001, shadowOf(licence).getResultCode());
		assertEquals("eksAbout", shadowOf(licence).getResultIntent().getStringExtra("result"));
	}

	/**
	 * Checks one web page: its URL ends with the page path, and the server serves HTML at that
	 * URL. A load error swaps the web view for the empty view, and a tap reloads the same URL. The
	 * finished load then hides the empty view and the latest dialog.
	 */
	private void loadFailsAndATapReloads(WebView web, View empty, View tap, String page) {
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.endsWith(PAGES + page));
		assertTrue(Host.served(server, url).startsWith("<!DOCTYPE html>"));
		WebViewClient client = shadowOf(web).getWebViewClient();
		// The error is delivered straight to the page's own WebViewClient, as a failed host
		// lookup.
		client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(View.GONE, web.getVisibility());

		web.loadUrl("about:blank"); // a marker, so that the tap's own load shows
		tap.performClick();
		// Because of the marker, this URL can only come from the reload that the tap started.
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		assertEquals(View.VISIBLE, web.getVisibility());
		client.onPageFinished(web, url);
		// getLatestDialog must not be null here; it has to be closed once the page has finished.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.GONE, empty.getVisibility());
	}

	/**
	 * Builds a fresh login screen and records it for teardown.
	 */
	private LoginActivity login() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		logins.add(login);
		return login;
	}

	/**
	 * Taps the voice-code link and confirms its dialog, which must show the free-call notice.
	 */
	private static void askVoiceCode(LoginActivity login) {
		login.findViewById(R.id.tv_use_voice_get).performClick();
		press(DialogInterface.BUTTON_POSITIVE, "验证码将以免费电话的形式通知到您，请注意接听~");
	}

	/** Taps a button of the dialog on screen, which must show the message. */
	private static void press(int which, String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, String.valueOf(shadowOf(dialog).getMessage()));
		dialog.getButton(which).performClick();
		// Idling the main looper runs whatever the click posted before the caller checks the
		// result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void type(Activity activity, int field, String text) {
		((EditText) activity.findViewById(field)).setText(text);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Taps a bottom entry, calls Host.pass(100), then returns whatever fragment sits in
	 * R.id.content.
	 */
	private static Fragment tap(MainActivity main, int entry) {
		main.findViewById(entry).performClick();
		Host.pass(100);
		return main.getSupportFragmentManager().findFragmentById(R.id.content);
	}
}

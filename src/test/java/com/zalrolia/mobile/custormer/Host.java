package com.zalrolia.mobile.custormer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.activity.login.LoginActivity;
import com.zalrolia.mobile.custormer.base.BaseActivity;
import com.zalrolia.mobile.custormer.fragment.MenuFragment;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import eksserver.EksServer;

/**
 * Does the host's part for the app under Robolectric: the replacement server with the setting that
 * points the app at it, running the main thread while the network answers, and starting the screen
 * that an activity asks for.
 */
public final class Host {
	/**
	 * Activities created since startServer, including ones the app starts itself; stop removes
	 * their windows.
	 */
	private static final List<Activity> opened = new ArrayList<Activity>();

	private Host() {
	}

	/** Each test starts the app as a new process would: its static state is cleared. */
	public static EksServer startServer() {
		// The names must match the private static fields, or ReflectionHelpers throws.
		ReflectionHelpers.setStaticField(LoadingDialogUtils.class, "dialog", null);
		ReflectionHelpers.setStaticField(ToastUtils.class, "toast", null);
		BaseActivity.activities.clear();
		MenuFragment.setIndexToOrder(false);
		// Port 0 lets the system pick a free port; url carries the port it chose.
		EksServer server = EksServer.start(0);
		// Set before any activity is built, so the app's first request already goes here.
		System.setProperty(HttpUtils.SERVER_SETTING, server.url());
		opened.clear();
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity activity, Bundle state) {
				opened.add(activity);
			}
			public void onActivityStarted(Activity activity) {
			}
			public void onActivityResumed(Activity activity) {
			}
			public void onActivityPaused(Activity activity) {
			}
			public void onActivityStopped(Activity activity) {
			}
			public void onActivitySaveInstanceState(Activity activity, Bundle state) {
			}
			public void onActivityDestroyed(Activity activity) {
			}
		});
		return server;
	}

	/**
	 * Ends a test as the end of its process would: the server stops and every window of the app
	 * goes, so that an answer or a worker arriving late draws nothing.
	 */
	public static void stop(EksServer server) {
		server.stop();
		for (Activity activity : opened) {
			// peekDecorView is null when no window content was created; then there is nothing to
			// remove.
			View decor = activity.getWindow().peekDecorView();
			if (decor != null && decor.isAttachedToWindow())
				activity.getWindowManager().removeViewImmediate(decor);
		}
		opened.clear();
	}

	/**
	 * Does what a test does while the server cannot be reached, as when the network is down, and
	 * waits for the app to say so; then the server can be reached again.
	 */
	public static void unreachable(EksServer server, Runnable during) {
		// Nothing normally listens on port 1 of the loopback address, so connections are refused.
		System.setProperty(HttpUtils.SERVER_SETTING, "http://127.0.0.1:1");
		try {
			// Cleared so an earlier toast with the same text cannot end the wait.
			ShadowToast.reset();
			during.run();
			waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			// Restored even when the wait fails.
			System.setProperty(HttpUtils.SERVER_SETTING, server.url());
		}
	}

	/** Runs the main thread until done holds; Volley answers on its own threads. */
	public static void waitFor(BooleanSupplier done) {
		// Ten seconds at most.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for the app");
			// idle runs only tasks already queued; the sleep gives Volley's threads time to post
			// theirs.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The page that the server answers for a WebView's url, which must go to the server. */
	public static String served(EksServer server, String url) {
		// The url is the failure message.
		assertTrue(url, url.startsWith(server.url()));
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new AssertionError(url, e);
		}
	}

	/** One request to the replacement server as the app sends it, to set up a test's state; it must succeed. */
	public static JSONObject send(EksServer server, String action, JSONObject info) {
		try {
			// action_info is sent as a JSON string, not a nested object:
			// {"action_name":"x","action_info":"{\"a\":1}"}.
			String param = new JSONObject().put("action_name", action).put("action_info", info.toString()).toString();
			HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "/companyopencustomer/u/v24/mobile").openConnection();
			http.setDoOutput(true);
			http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = http.getOutputStream()) {
				out.write(("param=" + URLEncoder.encode(param, "UTF-8")).getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = http.getInputStream()) {
				JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				// result "1" means success; on failure the server's msg is the assertion message.
				assertEquals(answer.optString("msg"), "1", answer.getString("result"));
				return answer;
			}
		} catch (IOException | JSONException e) {
			throw new AssertionError(action, e);
		}
	}

	/** Lets the app's own timers run for the given time. */
	public static void pass(long millis) {
		// Moves the main looper's clock forward and runs every delayed task that falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Starts the activity that from asked for last, as the system would: from is paused first, and
	 * destroyed when it has finished; null when it asked for none.
	 */
	public static Activity startNext(Activity from) {
		// getNextStartedActivity takes the intent off the queue, so a second call returns the next
		// one or null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null)
			return null;
		// Paused before being destroyed, as the system orders it.
		new Instrumentation().callActivityOnPause(from);
		destroyIfFinished(from);
		try {
			// The intent must name its component class.
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the app until from asks for another screen, then starts that one. */
	public static Activity follow(Activity from) {
		final Intent[] next = new Intent[1];
		waitFor(() -> {
			// Each round moves the clock 100 ms, so the app's delayed starts can fire.
			pass(100);
			// Only peeks, so startNext can still take the intent.
			next[0] = shadowOf(from).peekNextStartedActivity();
			return next[0] != null;
		});
		return startNext(from);
	}

	/**
	 * Logs in through the login screen as a person would: phone, SMS code (read from the server
	 * through its operator call), agreement, login. Returns the login screen.
	 */
	public static LoginActivity login(EksServer server, String phone) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_login_number)).setText(phone);
		login.findViewById(R.id.tv_get_yzm).performClick();
		// The code exists only after the server has handled the send request.
		waitFor(() -> server.smsCode(phone, "login") != null);
		((EditText) login.findViewById(R.id.et_yzm)).setText(server.smsCode(phone, "login"));
		((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
		login.findViewById(R.id.bt_login).performClick();
		SharedPreferences customer = login.getSharedPreferences("customer", Context.MODE_PRIVATE);
		// Login counts as done once the app stores login_status true.
		waitFor(() -> customer.getBoolean("login_status", false));
		destroyIfFinished(login);
		return login;
	}

	/** The system destroys a finished activity (its timers stop with it). */
	private static void destroyIfFinished(Activity activity) {
		if (activity.isFinishing() && !activity.isDestroyed()) {
			// Stop comes before destroy, as in the system's order.
			new Instrumentation().callActivityOnStop(activity);
			new Instrumentation().callActivityOnDestroy(activity);
		}
	}

	/** The texts a person sees on the screen, in layout order. */
	public static String texts(Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		// isShown is false when the view or any ancestor is hidden, so whole hidden subtrees are
		// skipped.
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), out);
	}
}

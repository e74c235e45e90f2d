/*
 * Checks the share screen against a local EksServer. The invite code and image are shown, the code
 * can be copied, and each share channel sends the init data's template with "{1}" replaced by the
 * code. Running SplashActivity first caches that init data in the "initdata" preferences, and the
 * first test parses the templates from there to build its expected texts. Sharing SDK channels are
 * checked through the messages logged under the "ShareSDK" tag. Without the cached init data, as
 * in the second test, a share fails with a toast and nothing is logged.
 */
package com.zalrolia.mobile.custormer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.EKSAppliation;
import com.zalrolia.mobile.custormer.Host;
import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.SplashActivity;
import com.zalrolia.mobile.custormer.bean.IninInfo;
import com.zalrolia.mobile.custormer.utils.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import eksserver.EksServer;

@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {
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
	public void theShareScreenShowsTheInviteCodeAndEachChannelSendsItsOwnTemplate() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		SharedPreferences init = splash.getSharedPreferences("initdata", Context.MODE_PRIVATE);
		// The splash stores the init data answer asynchronously, so the test waits until the
		// cached string is non-empty.
		Host.waitFor(() -> !init.getString("localInitData", "").isEmpty());
		IninInfo.ShareTemplates templates = HttpUtils.fromJson(init.getString("localInitData", ""), IninInfo.class).shareTemplates;
		Host.login(server, "13900000001");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		String code = openShare(main);
		// The code must start with EK and have at least one more word character.
		assertTrue(code.matches("EK\\w+"));
		Host.waitFor(() -> ((ImageView) main.findViewById(R.id.siv_yaoqing)).getDrawable() != null);

		main.findViewById(R.id.ll_click_to_copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());

		// The share comes back while the app is away; on return the share screen is shown anew.
		Object shown = content(main);
		main.findViewById(R.id.rb_share_weixin).performClick();
		Host.pass(100);
		// Pausing and resuming stands for the app going away during a share. On return, main must
		// build a new ShareFragment and clear the application's refresh request.
		controller.pause().resume();
		Host.pass(100);
		assertTrue(content(main) instanceof ShareFragment);
		assertNotSame(shown, content(main));
		assertFalse(EKSAppliation.getInstance().refreshRequested);
		Host.waitFor(() -> code.equals(text(main, R.id.copy_context)));

		// All three clicks run before a single pass, so their log entries follow the earlier
		// Wechat one in click order.
		for (int channel : new int[] { R.id.rb_share_weixin_friend, R.id.rb_share_weibo, R.id.rb_share_qq })
			main.findViewById(channel).performClick();
		Host.pass(100);
		List<String> shared = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareSDK"))
			shared.add(item.msg);
		// The log keeps entries for the whole test, so the Wechat share from above is the first of
		// the four.
		assertEquals(List.of("Wechat: " + templates.share_wx.replace("{1}", code),
				"WechatMoments: " + templates.share_wxCircle.replace("{1}", code),
				"SinaWeibo: " + templates.share_sina.replace("{1}", code),
				"QQ: " + templates.share_qq.replace("{1}", code)), shared);

		main.findViewById(R.id.rb_share_sms).performClick();
		// The SMS channel opens the system composer with the filled text and no recipient.
		Intent sms = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertEquals(templates.share_sms.replace("{1}", code), sms.getStringExtra("sms_body"));

		// Back from the reward details, which the shares' return rebuilds, the share screen stays.
		main.findViewById(R.id.tv_jlmx).performClick();
		Activity details = Host.startNext(main);
		details.findViewById(R.id.rl_leftt_itle).performClick();
		// The result is delivered to main by hand, as Robolectric does not return it, and main is
		// resumed to handle it.
		shadowOf(main).receiveResult(details.getIntent(), shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
		controller.resume();
		Host.pass(100);
		// The code text still showing means the share screen is in place after the return.
		assertTrue(main.findViewById(R.id.copy_context).isShown());
	}

	@Test
	public void withoutCachedInitDataAShareHasNoTextAndFails() {
		// The splash never runs in this test, so no init data is cached and the share has no
		// template.
		Host.login(server, "13900000002");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		openShare(main);
		main.findViewById(R.id.rb_share_weibo).performClick();
		Host.pass(100);
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
		// The failure happens before the SDK is called, so nothing is logged.
		assertTrue(ShadowLog.getLogsForTag("ShareSDK").isEmpty());
	}

	/** Taps the menu's share entry and waits for the invite code; returns the code. */
	private static String openShare(MainActivity main) {
		main.findViewById(R.id.rb_share).performClick();
		Host.pass(100);
		assertTrue(content(main) instanceof ShareFragment);
		// The code text fills only after the server answers.
		Host.waitFor(() -> text(main, R.id.copy_context).length() > 0);
		return text(main, R.id.copy_context);
	}

	private static Object content(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.content);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}

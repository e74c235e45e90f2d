/*
 * Drives the withdrawal screens under Robolectric against an EksServer. The server is started and
 * logged in before each test and stopped after it. Each test taps real views and reads back
 * toasts, dialogs and text fields. It cross-checks the outcome with direct server calls through
 * AccountJobsTest's static helpers. submitCode and submit wrap the shared pattern of entering a
 * value, tapping the confirm button and capturing whichever refusal or acceptance appears, so each
 * check reads as one expected message.
 */
package com.zalrolia.mobile.custormer.activity.account;

import static com.zalrolia.mobile.custormer.activity.account.AccountJobsTest.PHONE;
import static com.zalrolia.mobile.custormer.activity.account.AccountJobsTest.call;
import static com.zalrolia.mobile.custormer.activity.account.AccountJobsTest.prefs;
import static com.zalrolia.mobile.custormer.activity.account.AccountJobsTest.text;
import static com.zalrolia.mobile.custormer.activity.account.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.Host;
import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import eksserver.EksServer;

/** My account: bind and unbind the withdrawal account, withdraw the balance and the collected money. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
	private EksServer server;
	private String id;

	@Before
	public void logIn() {
		server = Host.startServer();
		Host.login(server, PHONE);
		// The id the app stored at login; the server calls below pass it so they act on the same
		// customer the screens show.
		id = prefs().getString("customerId", "");
	}

	@After
	public void stopServer() {
		Host.stop(server);
	}

	@Test
	public void bindingChecksItsFieldsAndTheSmsCodeAndUnbindingToo() {
		ReflectAccountBindActivity bind = Robolectric.buildActivity(ReflectAccountBindActivity.class).setup().get();
		String[] refusals = { "请输入收款人姓名", "请输入支付宝账号", "请输验证码", "请先阅读绑定服务协议，并同意" };
		int[] fields = { R.id.et_reflect_alipay_name, R.id.et_bind_alipay_account, R.id.et_sms_code };
		String[] values = { "张三", "zs@example.com", "x" };
		// Each tap must fail on the next rule in order, because each round fills one more field
		// before the next tap; the fourth rule, the agreement, has no field and is only met by
		// tapping rl_agreement further down.
		for (int i = 0; i < refusals.length; i++) {
			bind.findViewById(R.id.bt_sure_bind).performClick();
			assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
			if (i < fields.length)
				type(bind, fields[i], values[i]);
		}
		// The agreement screen must load a URL with the expected path, and fetching that same URL
		// from the test server must return the agreement page.
		bind.findViewById(R.id.alipay_agreement).performClick();
		Activity agreement = Host.startNext(bind);
		String url = shadowOf((WebView) agreement.findViewById(R.id.wv_user_help)).getLastLoadedUrl();
		assertTrue(url.endsWith("/companyopencustomer/mobile/customer-user/account-bind"));
		assertTrue(Host.served(server, url).contains("提现账户绑定服务协议"));
		bind.findViewById(R.id.rl_agreement).performClick();
		// A wrong code is refused, yet the countdown stays visible, showing that the code request
		// itself went through.
		assertEquals("验证码错误,请重新输入", submitCode(bind, "bind", false));
		assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_count_down).getVisibility());
		// The right attempt reuses the code requested during the wrong one, because submitCode
		// only asks for a code when the server holds none of that type.
		submitCode(bind, "bind", true);
		Activity bound = Host.follow(bind);
		assertEquals("张三", text(bound, R.id.tv_alipay_name));
		assertEquals("zs@example.com", text(bound, R.id.tv_alipay_number));
		assertTrue(prefs().getBoolean("isBinding", false));

		bound.findViewById(R.id.tv_cancle_bind_account).performClick();
		Activity unbind = Host.startNext(bound);
		assertEquals("解除绑定", text(unbind, R.id.tv_address));
		account(unbind);
		assertEquals("验证码错误,请重新输入", submitCode(unbind, "unbind", false));
		submitCode(unbind, "unbind", true);
		// Unbinding returns to the balance screen, closes the bound-account screen, clears the
		// local isBinding flag and resets the server's accountType to 0.
		assertTrue(Host.follow(unbind) instanceof MyAccountYuEActivity);
		assertTrue(bound.isFinishing());
		assertEquals(false, prefs().getBoolean("isBinding", true));
		assertEquals("0", call(server, "getCustomerPurse", "customerId", id).get("accountType").getAsString());
	}

	@Test
	public void withdrawingTheBalanceNeedsAnAccountAndIsRefusedOverTheBalanceAndAfterThreeADay() {
		// The gift card gives a balance of 100, which later checks build on: 200 is over it, and
		// three withdrawals of 10 leave 70.
		call(server, "giftCardCharge", "customerId", id, "giftCardCode", "GIFT100");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rb_my_acccount).performClick();
		Host.pass(100);
		Host.waitFor(() -> "100元".equals(text(main, R.id.tv_pay_purse_number)));
		main.findViewById(R.id.ll_my_account).performClick();
		Activity yue = Host.startNext(main);
		yue.findViewById(R.id.bt_reflect_money).performClick();
		Activity reflect = Host.startNext(yue);
		assertEquals(View.VISIBLE, reflect.findViewById(R.id.tv_bind_bind_alipay).getVisibility());
		assertEquals("请输入提现金额", submit(reflect, ""));
		// With an amount entered, the refusal moves on to the missing account, since none is bound
		// yet.
		assertEquals("请输入要提现的支付宝账号", submit(reflect, "10"));

		reflect.findViewById(R.id.tv_bind_bind_alipay).performClick();
		Activity bind = Host.startNext(reflect);
		account(bind);
		bind.findViewById(R.id.rl_agreement).performClick();
		submitCode(bind, "bind", true);
		Host.follow(bind);
		// The reflect screen stayed paused while the bind screen ran; resuming it by hand is what
		// makes it show the newly bound account.
		new Instrumentation().callActivityOnResume(reflect);
		assertEquals("zs@example.com", text(reflect, R.id.tv_alipay_number));
		assertEquals("请输入提现金额", ((EditText) reflect.findViewById(R.id.et_reflect_money)).getHint().toString());
		type(reflect, R.id.et_reflect_money, "20000");
		assertEquals("10000", text(reflect, R.id.et_reflect_money)); // the group limit of the init data
		assertEquals("账户余额不足", submit(reflect, "200"));

		for (int i = 0; i < 3; i++) {
			// The first round uses the screen already open; later rounds build a fresh
			// ReflectMoneyActivity each time.
			Activity again = i == 0 ? reflect : Robolectric.buildActivity(ReflectMoneyActivity.class).setup().get();
			assertEquals("提现申请已提交，请等待后台审核", submit(again, "10"));
			// Dismissing the acceptance dialog matters: accepted() would otherwise still find it
			// showing and end the next round's wait at once.
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			Host.pass(100);
		}
		Activity fourth = Robolectric.buildActivity(ReflectMoneyActivity.class).setup().get();
		// Three requests succeeded, so this fourth one on the same day is the one refused.
		assertEquals("今日提现申请已达3次,请明天再试", submit(fourth, "10"));

		new Instrumentation().callActivityOnResume(yue);
		// 100 minus three withdrawals of 10 gives 70.
		Host.waitFor(() -> "70".equals(text(yue, R.id.tv_account_balance)));
		// The adapter row at position 1 must show a withdrawal of 10 taken from the balance.
		View row = ((ListView) yue.findViewById(R.id.lv_exchange_history)).getAdapter().getView(1, null, null);
		assertEquals("- 10", ((TextView) row.findViewById(R.id.tv_exchange_money)).getText().toString());
		assertEquals("余额提现", ((TextView) row.findViewById(R.id.tv_exchangesmall_type)).getText().toString());
	}

	@Test
	public void collectedMoneyShowsItsHistoryAndItsWithdrawalIsCheckedByTheServer() {
		// Checked before anything is bound or collected, so the refusals come in order: amount,
		// then account, then collected balance.
		Activity early = Robolectric.buildActivity(CollectAccountReflectActivity.class).setup().get();
		assertEquals("请输入提现金额", submit(early, ""));
		assertEquals("请先绑定提现账户", submit(early, "100"));
		// Binding goes straight through the server: a code of type bind is requested, then its
		// value is read back from the server for the bind call.
		call(server, "getVerifyCode", "phone", PHONE, "type", "bind");
		call(server, "bindAccountInfo", "customerId", id, "receiverName", "张三", "receiverAccount", "zs@example.com",
				"verifyCode", server.smsCode(PHONE, "bind"));
		assertEquals("代收款余额不足", submit(early, "100"));

		for (int i = 0; i < 6; i++) { // six delivered orders that collected 2000 each
			String order = call(server, "createOrderInfo", "customerId", id, "sendUserName", "张三", "sendUserPhone", PHONE,
					"sendAddressMain", "人民路1号", "receiveUserName", "李四", "receiveUserPhone", "13900000010",
					"receiveAddressMain", "解放路2号", "kilometerNumber", "5", "itemWeight", "1", "paymentType", "1",
					"collectionCharges", "2000").get("orderId").getAsString();
			// Three advances per order bring it to the delivered state the loop comment names; 6 ×
			// 2000 gives the 12000 passed to the collecting screen.
			for (int step = 0; step < 3; step++)
				server.advanceOrder(order);
		}
		// The balance and apply status arrive as intent extras, the way the screen expects them
		// from its caller.
		Activity collecting = Robolectric.buildActivity(MyAccountCollectingActivity.class,
				new Intent(AccountJobsTest.app(), MyAccountCollectingActivity.class).putExtra("collectBalance", "12000")
						.putExtra("collectApplyStatus", "3")).setup().get();
		ListView list = (ListView) collecting.findViewById(R.id.lv_exchange_history);
		// The adapter count is what gets awaited; the row at position 1 must then be one of the
		// +2000 collections.
		Host.waitFor(() -> list.getCount() == 8);
		View row = list.getAdapter().getView(1, null, null);
		assertEquals("+ 2000", ((TextView) row.findViewById(R.id.tv_exchange_money)).getText().toString());
		collecting.findViewById(R.id.bt_reflect_money).performClick();
		Activity reflect = Host.startNext(collecting);
		// 10001 is one over the cap on a single withdrawal.
		assertEquals("单笔提现金额不能超过10000元", submit(reflect, "10001"));
		// An accepted collection withdrawal finishes the screen and starts the collecting screen,
		// so submit returns "" here and the started activity is checked instead.
		submit(reflect, "100");
		assertEquals(MyAccountCollectingActivity.class.getName(),
				shadowOf(reflect).getNextStartedActivity().getComponent().getClassName());
		new Instrumentation().callActivityOnResume(collecting);
		// 12000 − 100 = 11900, and the withdrawal adds one entry to the list.
		Host.waitFor(() -> "11900".equals(text(collecting, R.id.tv_collect_balance)) && list.getCount() == 9);
	}

	/**
	 * The bind and unbind screens share these field ids, so one helper fills both.
	 */
	private static void account(Activity screen) {
		type(screen, R.id.et_reflect_alipay_name, "张三");
		type(screen, R.id.et_bind_alipay_account, "zs@example.com");
	}

	/** Asks for the SMS code of the type, enters it (or a wrong one) and confirms; returns the refusal, if any. */
	private String submitCode(Activity screen, String type, boolean right) {
		// Only asks when the server holds no code of this type, so a code sent during an earlier
		// wrong attempt is reused.
		if (server.smsCode(PHONE, type) == null) {
			screen.findViewById(R.id.tv_get_yzm).performClick();
			Host.waitFor(() -> server.smsCode(PHONE, type) != null);
		}
		type(screen, R.id.et_sms_code, right ? server.smsCode(PHONE, type) : "x");
		// Cleared so the wait below can only be ended by the toast this tap produces.
		ShadowToast.reset();
		screen.findViewById(R.id.bt_sure_bind).performClick();
		if (screen instanceof RemoveBindingActivity) // the unbind asks again
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A right code may produce no toast at all, so nothing is awaited.
		if (right)
			return null;
		Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Enters an amount and taps the withdraw button; returns the toast, or the message of the dialog
	 * saying it was accepted, or "" once the screen has finished.
	 */
	private static String submit(Activity screen, String amount) {
		// Reset first; otherwise a toast left over from an earlier submit would end the wait
		// immediately.
		ShadowToast.reset();
		type(screen, R.id.et_reflect_money, amount);
		screen.findViewById(R.id.bt_sure_bind).performClick();
		// Any of the three outcomes ends the wait; when both a toast and a dialog exist, the toast
		// is returned.
		Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null || accepted() != null || screen.isFinishing());
		return ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast()
				: accepted() != null ? shadowOf(accepted()).getMessage().toString() : "";
	}

	/**
	 * Only a plain alert that is still showing counts. ProgressDialog extends AlertDialog, so a
	 * loading spinner would otherwise pass for the acceptance message. A dialog dismissed in an
	 * earlier round is skipped for the same reason.
	 */
	private static AlertDialog accepted() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null || dialog instanceof ProgressDialog || !dialog.isShowing() ? null : dialog;
	}
}

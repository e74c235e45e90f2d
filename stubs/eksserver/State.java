// Stand-in for the company's backend: the state the replacement server keeps in memory (customers,
// SMS codes, addresses, orders, coupons, gift cards, balances and ledgers, invites, update settings)
// and the small helpers (money, time, paging) its actions share.
package eksserver;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class State {

	/** A failed request: the message goes to the app as `msg` with the failure result. */
	static class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;

		Fail(String msg) {
			super(msg);
		}
	}

	static class Customer {
		String id, phone, inviteCode, accountName = "", accountNo = "";
		boolean loggedInBefore;
		double balance, collectBalance;
		String isEnableCollect = "1", collectionMoneyMax = "2000";
		final List<Address> addresses = new ArrayList<>();
		final List<Coupon> coupons = new ArrayList<>();
		final List<Ledger> ledger = new ArrayList<>(), collectLedger = new ArrayList<>();
		final List<Invite> invites = new ArrayList<>();
		final Map<String, Integer> appliesPerDay = new HashMap<>();
	}

	static class Address {
		String id, name, phone, main, detail, coordinate, oftenStatus;
	}

	static class Coupon {
		String codeId, code, name, money, bindId, customerId, startDate, endDate;
		int validDays;
		boolean used;

		boolean expired() {
			return endDate != null && LocalDate.now().toString().compareTo(endDate) > 0;
		}
	}

	static class GiftCard {
		String code, amount;
		boolean used;
	}

	static class Ledger {
		String tid, flowNo, title, money, time, type, typeStr, bizType, bizTypeStr, orderNo = "", memo = "",
				moneyMemo, result, auditTime = "", payTime = "";
	}

	static class Invite {
		String phone, date, type, money, codeName;
	}

	static class Order {
		String id, no, customerId, status, createTime, receiveTime = "", serviceStartTime = "", serviceEndTime = "",
				cancelTime = "", usedTime = "", sendName, sendPhone, sendMain, sendDetail, sendCoord, recvName, recvPhone,
				recvMain, recvDetail, recvCoord, km, weight, itemName, appointment, memo, mailPayment, paymentType,
				collection, driverName = "", driverPhone = "", driverNo = "", driverId = "", couponBindId = "";
		double price, discount, pay;
		LocalDateTime created;
	}

	/** An online payment waiting for the payment provider's notice: an Alipay order or a recharge. */
	static class Payment {
		String tradeNo, customerId, orderId;
		double money;
		boolean paid;
	}

	// Update settings (set by the operator call setUpdate).
	int latestVersionCode = 1;
	String latestVersionName = "1.0", updateDescribe = "";
	boolean forceUpgrade;

	final Map<String, Customer> byPhone = new HashMap<>(), byId = new HashMap<>();
	final Map<String, String> smsCodes = new HashMap<>(); // phone + "/" + type -> code
	final Map<String, String> smsIds = new HashMap<>(); // smsId -> phone + "/" + type
	final Map<String, Coupon> couponCodes = new LinkedHashMap<>();
	final Map<String, GiftCard> giftCards = new LinkedHashMap<>();
	final Map<String, Order> orders = new LinkedHashMap<>();
	final Map<String, Payment> payments = new HashMap<>();
	final Random random = new Random();
	int seq = 10000;

	/** Couriers the operator call advanceOrder hands orders to, in turn. */
	static final String[][] COURIERS = {{"王师傅", "13800000001"}, {"李师傅", "13800000002"}, {"张师傅", "13800000003"}};

	// Withdrawal limits and counts, also sent to the app in the init data's accountDefine.
	static final String PERSON_APPLY_LIMIT = "600", GROUP_APPLY_LIMIT = "10000", APPLY_NUM_PER_DAY = "3";
	static final String INVITE_REWARD = "5";
	static final int PAGE_SIZE = 10;

	State() {
		addCouponCode("COUPON5", 5, 30);
		addCouponCode("COUPON10", 10, 30);
		addCouponCode("COUPON20", 20, 30);
		addGiftCard("GIFT50", 50);
		addGiftCard("GIFT100", 100);
	}

	String nextId() {
		return String.valueOf(++seq);
	}

	void addCouponCode(String code, double money, int validDays) {
		if (code == null || code.isEmpty() || couponCodes.containsKey(code.toUpperCase()))
			throw new Fail("优惠码为空或已存在");
		Coupon c = new Coupon();
		c.code = code.toUpperCase();
		c.codeId = nextId();
		c.money = money(money);
		c.name = c.money + "元优惠券";
		c.validDays = validDays;
		couponCodes.put(c.code, c);
	}

	void addGiftCard(String code, double amount) {
		if (code == null || code.isEmpty() || giftCards.containsKey(code.toUpperCase()) || amount <= 0)
			throw new Fail("礼品卡号为空、已存在或金额不正确");
		GiftCard g = new GiftCard();
		g.code = code.toUpperCase();
		g.amount = money(amount);
		giftCards.put(g.code, g);
	}

	Customer customer(String customerId) {
		Customer c = byId.get(customerId == null ? "" : customerId);
		if (c == null)
			throw new Fail("用户不存在,请重新登录");
		return c;
	}

	Order order(String orderId) {
		Order o = orders.get(orderId == null ? "" : orderId);
		if (o == null)
			throw new Fail("订单不存在");
		if ("100".equals(o.status))
			throw new Fail("订单尚未支付");
		return o;
	}

	/** Adds a row to a ledger (newest first); income "1" adds to the balance, "0" takes from it. */
	Ledger book(Customer c, boolean collect, double amount, boolean income, String typeStr, String bizTypeStr,
			String result) {
		if (collect)
			c.collectBalance = round(c.collectBalance + (income ? amount : -amount));
		else
			c.balance = round(c.balance + (income ? amount : -amount));
		Ledger l = new Ledger();
		l.tid = nextId();
		l.flowNo = "LS" + today().replace("-", "") + l.tid;
		l.title = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy年MM月"));
		l.money = money(amount);
		l.time = now();
		l.type = income ? "1" : "0";
		l.typeStr = typeStr;
		l.bizType = income ? "1" : "0";
		l.bizTypeStr = bizTypeStr;
		l.moneyMemo = (collect ? "代收款余额 " : "账户余额 ") + money(collect ? c.collectBalance : c.balance) + "元";
		l.result = result;
		(collect ? c.collectLedger : c.ledger).add(0, l);
		return l;
	}

	// ---- helpers ----

	static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}

	static String money(double v) {
		return BigDecimal.valueOf(round(v)).stripTrailingZeros().toPlainString();
	}

	static double parseMoney(String s, String what) {
		try {
			double v = Double.parseDouble(s.trim());
			if (v < 0 || Double.isNaN(v) || Double.isInfinite(v))
				throw new NumberFormatException();
			return round(v);
		} catch (RuntimeException e) {
			throw new Fail(what + "格式不正确");
		}
	}

	static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	static String today() {
		return LocalDate.now().toString();
	}

	static int pageNo(String s) {
		try {
			return Math.max(1, Integer.parseInt(s.trim()));
		} catch (RuntimeException e) {
			return 1;
		}
	}

	/** One page of a list (page 1 = the first PAGE_SIZE items), with `pageNo` and `more` put into the answer. */
	static <T> List<T> page(List<T> all, int pageNo, Map<String, Object> answer) {
		int from = Math.min(all.size(), (pageNo - 1) * PAGE_SIZE), to = Math.min(all.size(), from + PAGE_SIZE);
		answer.put("pageNo", String.valueOf(pageNo));
		answer.put("more", to < all.size() ? "true" : "false");
		return all.subList(from, to);
	}
}

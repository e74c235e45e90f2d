// Stand-in for the company's backend: the rules of every action_name the app sends, on the
// in-memory State. Each method takes the decoded request and returns the answer's fields;
// a refused request throws State.Fail with the Chinese message the app shows.
package eksserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import eksserver.State.Address;
import eksserver.State.Coupon;
import eksserver.State.Customer;
import eksserver.State.Fail;
import eksserver.State.GiftCard;
import eksserver.State.Invite;
import eksserver.State.Ledger;
import eksserver.State.Order;
import eksserver.State.Payment;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static eksserver.State.money;
import static eksserver.State.now;
import static eksserver.State.parseMoney;
import static eksserver.State.round;

/**
 * Every rule runs against the in-memory State only. No text message, voice call or payment request
 * leaves this class. Order progress and payment notices arrive only through the operator methods
 * advanceOrder, cancelOrder and confirmPayment. A live delivery service would get them from
 * couriers and the payment provider instead.
 */
class Actions {

	/** The request: the keys of action_info, and beside it the keys of the param object itself (e.g. pageNo). */
	static class Req {
		final JsonObject info, top;

		Req(JsonObject info, JsonObject top) {
			this.info = info;
			this.top = top;
		}

		/** The value as a string ("" when absent or null); JSON numbers come as their text. */
		String s(String key) {
			JsonElement e = info.has(key) ? info.get(key) : top.get(key);
			return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
		}
	}

	/*
	 * The price rule: 10 yuan covers the first 3 km and the first 1 kg; every further started km
	 * adds 2 yuan and every further kg adds 1 yuan. The distance shown is the driving distance in km
	 * rounded up to 0.1 km; the price counts started km, e.g. 5.2 km and 3 kg: 10 + 3*2 + 2*1 = 18.
	 */
	static final double BASE_PRICE = 10, BASE_KM = 3, BASE_KG = 1, PER_KM = 2, PER_KG = 1;

	static double price(double km, int kg) {
		return BASE_PRICE + PER_KM * Math.max(0, Math.ceil(km) - BASE_KM) + PER_KG * Math.max(0, kg - BASE_KG);
	}

	final State st;
	final String base; // this server's own URL, for pictures, pages and the APK

	Actions(State st, String base) {
		this.st = st;
		this.base = base;
	}

	static Map<String, Object> map() {
		return new LinkedHashMap<>();
	}

	// ---- start, login ----

	Map<String, Object> customerMobileInit(Req r) {
		Map<String, Object> data = map(), banners = map(), share = map(), define = map();
		List<Map<String, Object>> pics = new ArrayList<>();
		for (int i = 1; i <= 2; i++) {
			Map<String, Object> b = map();
			b.put("picUrl", base + "/img/banner" + i + ".png");
			b.put("picHref", base + "/companyopencustomer/mobile/customer-user/" + (i == 1 ? "price" : "user-guide"));
			pics.add(b);
		}
		banners.put("bannerNum", String.valueOf(pics.size()));
		banners.put("bannerPicture", pics);
		String apk = base + "/apk/customer.apk";
		share.put("share_sms", "我在用快送寄同城快件,注册时填写我的邀请码{1}得奖励,下载: " + apk);
		share.put("share_wx", "同城快送,一小时送达。注册填写邀请码{1},一起领奖励!");
		share.put("share_wxCircle", "同城快送,随叫随到。我的邀请码{1}");
		share.put("share_qq", "快来用同城快送,注册时填写我的邀请码{1}: " + apk);
		share.put("share_sina", "#同城快送# 一小时送达,注册填写邀请码{1}领奖励 " + apk);
		define.put("personApplyLimit", State.PERSON_APPLY_LIMIT);
		define.put("personApplyNum", State.APPLY_NUM_PER_DAY);
		define.put("groupApplyLimit", State.GROUP_APPLY_LIMIT);
		define.put("groupApplyNum", State.APPLY_NUM_PER_DAY);
		data.put("bannerPics", banners);
		data.put("shareTemplates", share);
		data.put("accountDefine", define);
		// The version is taken from the data itself, so the app re-caches whenever the data changes.
		String version = "v" + Integer.toHexString(new Gson().toJson(data).hashCode());
		Map<String, Object> a = map();
		a.put("version", version);
		a.put("isUpdate", version.equals(r.s("initVersion")) ? "false" : "true");
		a.putAll(data);
		return a;
	}

	static String phone(String phone) {
		if (!phone.matches("1\\d{10}"))
			throw new Fail("请输入正确的11位手机号码");
		return phone;
	}

	Map<String, Object> getVerifyCode(Req r) {
		String phone = phone(r.s("phone")), type = r.s("type");
		if (!type.matches("login|bind|unbind"))
			throw new Fail("验证码类型不正确");
		if (!type.equals("login") && !st.byPhone.containsKey(phone))
			throw new Fail("该手机号尚未注册");
		// The code is only stored in smsCodes and smsIds, and no SMS is sent to the phone, unlike
		// a live login service, which texts it to the user; checkCode later compares against this
		// stored value and removes it.
		String code = String.format("%06d", st.random.nextInt(1000000)), smsId = "S" + st.nextId();
		st.smsCodes.put(phone + "/" + type, code);
		st.smsIds.put(smsId, phone + "/" + type);
		Map<String, Object> a = map();
		a.put("smsId", smsId);
		return a;
	}

	Map<String, Object> sendVoiceVerifyCode(Req r) {
		String key = st.smsIds.get(r.s("smsId"));
		if (key == null || !st.smsCodes.containsKey(key))
			throw new Fail("请先获取短信验证码");
		// The same code is read out by voice, so it stays valid.
		Map<String, Object> a = map();
		a.put("smsId", r.s("smsId"));
		// The call is reported as placed (sendFlag "1") although nothing is sent, unlike a live
		// service, which reads the code out in a voice call.
		a.put("sendFlag", "1");
		return a;
	}

	void checkCode(String phone, String type, String code) {
		String issued = st.smsCodes.get(phone + "/" + type);
		if (issued == null || !issued.equals(code))
			throw new Fail("验证码错误,请重新输入");
		st.smsCodes.remove(phone + "/" + type);
	}

	Map<String, Object> customerLogin(Req r) {
		String phone = phone(r.s("phone")), inviteCode = r.s("inviteCode");
		Customer c = st.byPhone.get(phone), inviter = null;
		if (c == null && !inviteCode.isEmpty()) {
			for (Customer o : st.byId.values())
				if (o.inviteCode.equalsIgnoreCase(inviteCode))
					inviter = o;
			if (inviter == null)
				throw new Fail("邀请码不存在");
		}
		checkCode(phone, "login", r.s("verifyCode"));
		boolean isNew = c == null;
		if (isNew) {
			c = new Customer();
			c.id = st.nextId();
			c.phone = phone;
			c.inviteCode = "EK" + Long.toString(Long.parseLong(c.id) * 7919 + 46656, 36).toUpperCase();
			st.byPhone.put(phone, c);
			st.byId.put(c.id, c);
			if (inviter != null) {
				Invite i = new Invite();
				i.phone = phone.substring(0, 3) + "****" + phone.substring(7);
				i.date = State.today();
				i.type = "1";
				i.money = State.INVITE_REWARD;
				i.codeName = "邀请码";
				inviter.invites.add(0, i);
				st.book(inviter, false, Double.parseDouble(State.INVITE_REWARD), true, "邀请奖励", "邀请好友注册", "交易成功")
						.memo = "邀请好友 " + i.phone + " 注册";
			}
		}
		Map<String, Object> a = map();
		a.put("customerId", c.id);
		a.put("customerType", "1");
		a.put("userId", c.id);
		a.put("userPhone", c.phone);
		a.put("isNewFlag", isNew ? "1" : "0");
		a.put("collectionMoneyMax", c.collectionMoneyMax);
		a.put("isEnableCollect", c.isEnableCollect);
		a.put("tokenId", UUID.randomUUID().toString().replace("-", ""));
		a.put("invalidTime", LocalDateTime.now().plusDays(30).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
		return a;
	}

	// ---- addresses ----

	Map<String, Object> getCustomerAddresses(Req r) {
		Customer c = st.customer(r.s("customerId"));
		String often = r.s("oftenStatus").isEmpty() ? "1" : r.s("oftenStatus");
		List<Address> all = new ArrayList<>();
		for (Address ad : c.addresses)
			if (ad.oftenStatus.equals(often))
				all.add(ad);
		Map<String, Object> a = map();
		List<Map<String, Object>> list = new ArrayList<>();
		for (Address ad : State.page(all, State.pageNo(r.s("pageNo")), a)) {
			Map<String, Object> m = map();
			m.put("addressId", ad.id);
			m.put("addressMain", ad.main);
			m.put("addressDetail", ad.detail);
			m.put("addressCoordinate", ad.coordinate);
			m.put("linkmanName", ad.name);
			m.put("linkmanPhone", ad.phone);
			list.add(m);
		}
		a.put("customerAddressInfos", list);
		return a;
	}

	Address address(Customer c, String id) {
		for (Address ad : c.addresses)
			if (ad.id.equals(id))
				return ad;
		throw new Fail("地址不存在");
	}

	Address saveAddress(Customer c, Address ad, String name, String phone, String main, String detail, String coord,
			String often) {
		if (name.isEmpty() || phone.isEmpty() || main.isEmpty())
			throw new Fail("请填写联系人、手机号和地址");
		if (ad == null) {
			ad = new Address();
			ad.id = st.nextId();
			ad.oftenStatus = often;
			c.addresses.add(0, ad);
		}
		ad.name = name;
		ad.phone = phone;
		ad.main = main;
		ad.detail = detail;
		ad.coordinate = coord;
		return ad;
	}

	Map<String, Object> addCustomerAddress(Req r) {
		Customer c = st.customer(r.s("customerId"));
		Address ad = saveAddress(c, null, r.s("linkmanName"), r.s("linkmanPhone"), r.s("addressMain"),
				r.s("addressDetail"), r.s("addressCoordinate"), "1");
		Map<String, Object> a = map();
		a.put("addressId", ad.id);
		return a;
	}

	Map<String, Object> updateCustomerAddress(Req r) {
		Customer c = st.customer(r.s("customerId"));
		Address ad = saveAddress(c, address(c, r.s("addressId")), r.s("linkmanName"), r.s("linkmanPhone"),
				r.s("addressMain"), r.s("addressDetail"), r.s("addressCoordinate"), "1");
		Map<String, Object> a = map();
		a.put("addressId", ad.id);
		return a;
	}

	Map<String, Object> deleteCustomerAddress(Req r) {
		Customer c = st.customer(r.s("customerId"));
		c.addresses.remove(address(c, r.s("addressId")));
		Map<String, Object> a = map();
		a.put("addressId", r.s("addressId"));
		return a;
	}

	Map<String, Object> changeCustomerAddressStatus(Req r) {
		Customer c = st.customer(r.s("customerId"));
		List<Address> chosen = new ArrayList<>();
		for (String id : r.s("addressIds").split(","))
			if (!id.trim().isEmpty())
				chosen.add(address(c, id.trim()));
		if (chosen.isEmpty())
			throw new Fail("请选择要添加的地址");
		for (Address ad : chosen)
			ad.oftenStatus = "1";
		JsonObject common = new JsonObject();
		common.addProperty("customerId", c.id);
		common.addProperty("oftenStatus", "1");
		return getCustomerAddresses(new Req(common, new JsonObject()));
	}

	// ---- price, coupons ----

	/** The driving distance in km, rounded up to 0.1 km, from metres. */
	static double km(String metres) {
		double m = parseMoney(metres.isEmpty() ? "0" : metres, "距离");
		if (m <= 0)
			throw new Fail("无法获取路线距离,请重新选择地址");
		return Math.ceil(m / 100) / 10;
	}

	static int weight(String kg) {
		try {
			int w = Integer.parseInt(kg);
			if (w >= 1 && w <= 10)
				return w;
		} catch (RuntimeException e) {
			// refused below
		}
		throw new Fail("物品重量须在1-10公斤之间");
	}

	List<Coupon> usableCoupons(Customer c) {
		List<Coupon> list = new ArrayList<>();
		for (Coupon cp : c.coupons)
			if (!cp.used && !cp.expired())
				list.add(cp);
		return list;
	}

	/** A coupon's fields, priced against an order amount ("" when none is given). */
	static Map<String, Object> couponFields(Coupon cp, String orderMoney) {
		Map<String, Object> m = map();
		m.put("couponName", cp.name);
		m.put("couponMoney", cp.money);
		m.put("couponType", "1");
		m.put("expiryStatus", cp.expired() ? "1" : "0");
		m.put("usedStatus", cp.used ? "1" : "2");
		m.put("startDate", cp.startDate);
		m.put("endDate", cp.endDate);
		m.put("bindCodeId", cp.bindId);
		m.put("couponCodeId", cp.codeId);
		m.put("useExplain", "下单立减" + cp.money + "元,有效期至" + cp.endDate);
		m.put("contractPrice", "");
		double order = orderMoney.isEmpty() ? -1 : parseMoney(orderMoney, "订单金额");
		double off = Math.min(Double.parseDouble(cp.money), Math.max(order, 0));
		m.put("orderMoney", order < 0 ? "" : money(order));
		m.put("orderCouponMoney", order < 0 ? "" : money(off));
		m.put("orderServiceMoney", order < 0 ? "" : money(order - off));
		m.put("showOutRemind", order >= 0 && Double.parseDouble(cp.money) > order ? "1" : "0");
		return m;
	}

	Map<String, Object> getOrderPrice(Req r) {
		double km = km(r.s("addressDistance"));
		double price = price(km, weight(r.s("itemWeight")));
		Map<String, Object> a = map(), coupon = map();
		for (String k : new String[] {"couponName", "couponMoney", "couponType", "expiryStatus", "usedStatus",
				"startDate", "endDate", "bindCodeId", "couponCodeId", "useExplain", "orderMoney", "orderCouponMoney",
				"orderServiceMoney", "showOutRemind"})
			coupon.put(k, "");
		a.put("orderMoney", money(price));
		a.put("kilometer", String.format("%.1f", km));
		a.put("factMoney", money(price));
		a.put("couponNum", "-1");
		a.put("isFirstOrder", "1");
		if (!r.s("customerId").isEmpty()) {
			Customer c = st.customer(r.s("customerId"));
			List<Coupon> usable = usableCoupons(c);
			a.put("couponNum", String.valueOf(usable.size()));
			boolean first = true;
			for (Order o : st.orders.values())
				first &= !(o.customerId.equals(c.id) && !"100".equals(o.status));
			a.put("isFirstOrder", first ? "2" : "1");
			Coupon best = null; // the default coupon: the largest usable one
			for (Coupon cp : usable)
				if (best == null || Double.parseDouble(cp.money) > Double.parseDouble(best.money))
					best = cp;
			if (best != null) {
				coupon = couponFields(best, money(price));
				a.put("factMoney", coupon.get("orderServiceMoney"));
			}
		}
		a.put("defaultCouponInfo", coupon);
		return a;
	}

	Map<String, Object> couponList(Req r, boolean forOrder) {
		Customer c = st.customer(r.s("customerId"));
		Map<String, Object> a = map();
		List<Map<String, Object>> list = new ArrayList<>();
		for (Coupon cp : State.page(c.coupons, State.pageNo(r.s("pageNo")), a))
			list.add(couponFields(cp, forOrder ? r.s("orderMoney") : ""));
		a.put("couponInfos", list);
		return a;
	}

	Map<String, Object> getCouponInfos(Req r) {
		return couponList(r, true);
	}

	Map<String, Object> getAllCouponInfos(Req r) {
		return couponList(r, false);
	}

	Map<String, Object> bindCouponCode(Req r) {
		Customer c = st.customer(r.s("customerId"));
		Coupon cp = st.couponCodes.get(r.s("couponCode").toUpperCase());
		if (cp == null)
			throw new Fail("优惠码不存在,请核对后重新输入");
		if (cp.customerId != null)
			throw new Fail("该优惠码已被使用");
		cp.customerId = c.id;
		cp.bindId = st.nextId();
		cp.startDate = State.today();
		cp.endDate = LocalDate.now().plusDays(cp.validDays).toString();
		c.coupons.add(0, cp);
		Map<String, Object> a = map();
		a.put("couponType", "1");
		a.put("couponName", cp.name);
		a.put("couponMoney", cp.money);
		a.put("couponStartDate", cp.startDate);
		a.put("couponEndDate", cp.endDate);
		return a;
	}

	// ---- orders ----

	Map<String, Object> createOrderInfo(Req r) {
		Customer c = st.customer(r.s("customerId"));
		for (String k : new String[] {"sendUserName", "sendUserPhone", "sendAddressMain", "receiveUserName",
				"receiveUserPhone", "receiveAddressMain"})
			if (r.s(k).isEmpty())
				throw new Fail("请填写完整的寄件人和收件人信息");
		Order o = new Order();
		double km = parseMoney(r.s("kilometerNumber"), "距离");
		if (km <= 0)
			throw new Fail("无法获取路线距离,请重新选择地址");
		o.price = price(km, weight(r.s("itemWeight")));
		Coupon cp = null;
		if (!r.s("couponBindId").isEmpty()) {
			for (Coupon x : usableCoupons(c))
				if (x.bindId.equals(r.s("couponBindId")))
					cp = x;
			if (cp == null)
				throw new Fail("优惠券已使用或已过期,请重新选择");
			o.discount = Math.min(o.price, Double.parseDouble(cp.money));
			o.couponBindId = cp.bindId;
		}
		o.pay = round(o.price - o.discount);
		o.collection = "";
		if (!r.s("collectionCharges").isEmpty() && parseMoney(r.s("collectionCharges"), "代收款") > 0) {
			double coll = parseMoney(r.s("collectionCharges"), "代收款");
			if (!"1".equals(c.isEnableCollect))
				throw new Fail("您尚未开通代收货款");
			if (coll > Double.parseDouble(c.collectionMoneyMax))
				throw new Fail("代收款不能超过" + c.collectionMoneyMax + "元");
			o.collection = money(coll);
		}
		o.paymentType = r.s("paymentType");
		if (!o.paymentType.matches("[1-4]"))
			throw new Fail("请选择支付方式");
		if (o.paymentType.equals("2") && c.balance < o.pay)
			throw new Fail("账户余额不足,请充值或选择其他支付方式");
		o.id = st.nextId();
		o.no = "EKS" + State.today().replace("-", "") + o.id;
		o.customerId = c.id;
		o.created = LocalDateTime.now();
		o.createTime = now();
		o.km = String.format("%.1f", km);
		o.weight = r.s("itemWeight");
		o.sendName = r.s("sendUserName");
		o.sendPhone = r.s("sendUserPhone");
		o.sendMain = r.s("sendAddressMain");
		o.sendDetail = r.s("sendAddressDetail");
		o.sendCoord = r.s("sendAddressCoordinate");
		o.recvName = r.s("receiveUserName");
		o.recvPhone = r.s("receiveUserPhone");
		o.recvMain = r.s("receiveAddressMain");
		o.recvDetail = r.s("receiveAddressDetail");
		o.recvCoord = r.s("receiveAddressCoordinate");
		o.itemName = r.s("itemName");
		o.appointment = r.s("sendTimeAppointment");
		o.memo = r.s("memoInfo");
		o.mailPayment = "1".equals(r.s("mailPayment")) ? "1" : "0";
		st.orders.put(o.id, o);
		Map<String, Object> a = map();
		a.put("orderId", o.id);
		a.put("paymentType", o.paymentType);
		a.put("operateType", "1");
		a.put("requestData", "");
		boolean online = o.paymentType.equals("3") || o.paymentType.equals("4");
		if (online && o.pay > 0) {
			// Alipay/WeChat: the order is final only once the payment provider reports it paid
			// (operator call confirmPayment).
			o.status = "100";
			Payment p = payment(c, o.pay);
			p.orderId = o.id;
			a.put("requestData", requestData(p, "同城快送订单" + o.no));
		} else {
			if (o.paymentType.equals("2") && o.pay > 0)
				st.book(c, false, o.pay, false, "余额支付", "下单支付", "交易成功").orderNo = o.no;
			place(o);
		}
		return a;
	}

	Payment payment(Customer c, double money) {
		Payment p = new Payment();
		p.tradeNo = "T" + st.nextId();
		p.customerId = c.id;
		p.money = money;
		st.payments.put(p.tradeNo, p);
		return p;
	}

	static String requestData(Payment p, String subject) {
		// The string has only the fields of an Alipay mobile order with a fixed partner and no
		// sign or sign_type, so the real Alipay SDK could not pay it; the payment is completed
		// only through confirmPayment.
		return "service=\"mobile.securitypay.pay\"&partner=\"eks\"&out_trade_no=\"" + p.tradeNo + "\"&subject=\""
				+ subject + "\"&total_fee=\"" + money(p.money) + "\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
	}

	/** An order becomes real: status 101, its coupon used, its two addresses in the customer's history. */
	void place(Order o) {
		Customer c = st.byId.get(o.customerId);
		o.status = "101";
		for (Coupon cp : c.coupons)
			if (cp.bindId.equals(o.couponBindId))
				cp.used = true;
		history(c, o.sendName, o.sendPhone, o.sendMain, o.sendDetail, o.sendCoord);
		history(c, o.recvName, o.recvPhone, o.recvMain, o.recvDetail, o.recvCoord);
	}

	void history(Customer c, String name, String phone, String main, String detail, String coord) {
		for (Address ad : c.addresses)
			if (ad.oftenStatus.equals("0") && ad.name.equals(name) && ad.phone.equals(phone) && ad.main.equals(main)
					&& ad.detail.equals(detail))
				return;
		saveAddress(c, null, name, phone, main, detail, coord, "0");
	}

	List<Order> ordersOf(Customer c, String status) {
		List<Order> list = new ArrayList<>();
		for (Order o : st.orders.values())
			if (o.customerId.equals(c.id) && o.status.equals(status))
				list.add(0, o); // newest first
		return list;
	}

	Map<String, Object> customerHomeInfo(Req r) {
		Customer c = st.customer(r.s("customerId"));
		Map<String, Object> a = map();
		a.put("waitReceiveNum", String.valueOf(ordersOf(c, "101").size()));
		a.put("waitStartNum", String.valueOf(ordersOf(c, "102").size()));
		a.put("waitEndNum", String.valueOf(ordersOf(c, "103").size()));
		a.put("finishNum", String.valueOf(ordersOf(c, "105").size()));
		a.put("cancelNum", String.valueOf(ordersOf(c, "104").size()));
		return a;
	}

	Map<String, Object> getCustomerOrders(Req r) {
		Customer c = st.customer(r.s("customerId"));
		if (!r.s("orderStatus").matches("10[1-5]"))
			throw new Fail("订单状态不正确");
		Map<String, Object> a = map();
		List<Map<String, Object>> list = new ArrayList<>();
		for (Order o : State.page(ordersOf(c, r.s("orderStatus")), State.pageNo(r.s("pageNo")), a)) {
			Map<String, Object> m = map();
			m.put("orderId", o.id);
			m.put("sendAddress", o.sendMain + o.sendDetail);
			m.put("sendUserName", o.sendName);
			m.put("receiveAddress", o.recvMain + o.recvDetail);
			m.put("receiveUserName", o.recvName);
			m.put("createTime", o.createTime);
			m.put("cancelTime", o.cancelTime);
			m.put("usedTime", o.usedTime);
			list.add(m);
		}
		a.put("orderInfos", list);
		return a;
	}

	Map<String, Object> getOrderDetail(Req r) {
		Order o = st.order(r.s("orderId"));
		if (!o.customerId.equals(r.s("customerId")))
			throw new Fail("订单不存在");
		Map<String, Object> m = map();
		String[][] f = {{"orderId", o.id}, {"orderNo", o.no}, {"orderStatus", o.status},
				{"sendAddress", o.sendMain + o.sendDetail}, {"sendAddressCoordinate", o.sendCoord},
				{"sendUserName", o.sendName}, {"sendUserPhone", o.sendPhone},
				{"receiveAddress", o.recvMain + o.recvDetail}, {"receiveAddressCoordinate", o.recvCoord},
				{"receiveUserName", o.recvName}, {"receiveUserPhone", o.recvPhone}, {"kilometerNumber", o.km},
				{"createTime", o.createTime}, {"receiveTime", o.receiveTime}, {"usedTime", o.usedTime},
				{"paymentType", o.paymentType}, {"serviceMoney", money(o.price)},
				{"couponMoney", o.couponBindId.isEmpty() ? "" : money(o.discount)}, {"factMoney", money(o.pay)},
				{"driverNo", o.driverNo}, {"driverId", o.driverId}, {"driverName", o.driverName},
				{"driverPhone", o.driverPhone}, {"cancelTime", o.cancelTime}, {"memoInfo", o.memo},
				{"itemName", o.itemName}, {"itemWeight", o.weight}, {"sendTimeAppointment", o.appointment},
				{"receiveTimeAppointment", ""}, {"mailPayment", o.mailPayment}, {"collectionCharges", o.collection},
				{"serviceStartTime", o.serviceStartTime}, {"serviceEndTime", o.serviceEndTime}};
		for (String[] kv : f)
			m.put(kv[0], kv[1]);
		Map<String, Object> a = map();
		a.put("orderInfo", m);
		return a;
	}

	/** Operator: what a courier does next: 101 taken (driver, time) → 102 picked up → 103 signed → 105. */
	String advanceOrder(String orderId) {
		Order o = st.order(orderId);
		switch (o.status) {
			case "101":
				String[] d = State.COURIERS[Integer.parseInt(o.id) % State.COURIERS.length];
				o.driverName = d[0];
				o.driverPhone = d[1];
				o.driverNo = "KS" + d[1].substring(7);
				o.driverId = d[1].substring(7);
				o.receiveTime = now();
				o.status = "102";
				break;
			case "102":
				o.serviceStartTime = now();
				o.status = "103";
				break;
			case "103":
				o.serviceEndTime = now();
				long minutes = Math.max(1, (Duration.between(o.created, LocalDateTime.now()).getSeconds() + 59) / 60);
				o.usedTime = minutes + "分钟";
				o.status = "105";
				// The courier collected the goods' money from the recipient: it is the sender's now.
				if (!o.collection.isEmpty())
					st.book(st.byId.get(o.customerId), true, Double.parseDouble(o.collection), true, "代收货款",
							"代收款入账", "交易成功").orderNo = o.no;
				break;
			default:
				throw new Fail("订单已结束,不能再变更状态");
		}
		return o.status;
	}

	/** Operator: the service cancels an order not yet picked up (101 or 102); a balance payment is refunded. */
	String cancelOrder(String orderId) {
		Order o = st.order(orderId);
		if (!o.status.equals("101") && !o.status.equals("102"))
			throw new Fail("只有待接单和待取件的订单可以取消");
		o.status = "104";
		o.cancelTime = now();
		if (o.paymentType.equals("2") && o.pay > 0)
			st.book(st.byId.get(o.customerId), false, o.pay, true, "订单退款", "取消订单退款", "交易成功").orderNo = o.no;
		return o.status;
	}

	/** Operator: the payment provider's notice that an online payment (order or recharge) was paid. */
	String confirmPayment(String tradeNo) {
		Payment p = st.payments.get(tradeNo);
		if (p == null || p.paid)
			throw new Fail("交易不存在或已支付");
		p.paid = true;
		Customer c = st.byId.get(p.customerId);
		if (p.orderId != null) {
			place(st.orders.get(p.orderId));
			return p.orderId;
		}
		st.book(c, false, p.money, true, "充值", "支付宝充值", "交易成功").memo = "支付宝交易号 " + tradeNo;
		return money(c.balance);
	}

	// ---- account ----

	Map<String, Object> getCustomerPurse(Req r) {
		Customer c = st.customer(r.s("customerId"));
		boolean bound = !c.accountNo.isEmpty();
		Map<String, Object> a = map();
		a.put("customerBalance", money(c.balance));
		a.put("couponNum", String.valueOf(usableCoupons(c).size()));
		a.put("isEnableCollect", c.isEnableCollect);
		a.put("collectBalance", money(c.collectBalance));
		a.put("accountType", bound ? "1" : "0");
		a.put("receiverAccount", c.accountNo);
		a.put("receiverName", c.accountName);
		a.put("collectionMoneyMax", c.collectionMoneyMax);
		// Status codes as MyAccountInfo lists them: 3 = withdrawal open, 2 = not open.
		a.put("accountApplyStatus", "3");
		a.put("collectApplyStatus", "1".equals(c.isEnableCollect) ? "3" : "2");
		a.put("accountOutMes", "代收款在订单签收后到账;单笔提现不超过" + limit(c) + "元,每日最多提现" + State.APPLY_NUM_PER_DAY + "次");
		a.put("exchangeMoney", "");
		return a;
	}

	static String limit(Customer c) {
		return "1".equals(c.isEnableCollect) ? State.GROUP_APPLY_LIMIT : State.PERSON_APPLY_LIMIT;
	}

	Map<String, Object> encryptionData(Req r) {
		Customer c = st.customer(r.s("customerId"));
		double amount = parseMoney(r.s("applyMoney"), "充值金额");
		if (amount <= 0)
			throw new Fail("请输入充值金额");
		Payment p = payment(c, amount);
		String data = requestData(p, "账户充值");
		Map<String, Object> a = map();
		a.put("requestData", data);
		a.put("encryptionData", Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8)));
		a.put("encryptionType", r.s("encryptionType"));
		a.put("showBalance", money(c.balance + amount)); // the balance once this recharge is paid
		a.put("staySignData", "");
		a.put("accountType", c.accountNo.isEmpty() ? "" : "1");
		a.put("receiverAccount", c.accountNo);
		a.put("receiverName", c.accountName);
		return a;
	}

	Map<String, Object> giftCardCharge(Req r) {
		Customer c = st.customer(r.s("customerId"));
		GiftCard g = st.giftCards.get(r.s("giftCardCode").toUpperCase());
		if (g == null)
			throw new Fail("礼品卡不存在,请核对卡号");
		if (g.used)
			throw new Fail("该礼品卡已被使用");
		g.used = true;
		st.book(c, false, Double.parseDouble(g.amount), true, "礼品卡充值", "礼品卡兑换", "交易成功").memo = "礼品卡 " + g.code;
		Map<String, Object> a = map();
		a.put("exchangeMoney", g.amount);
		a.put("customerBalance", money(c.balance));
		return a;
	}

	Map<String, Object> withdraw(Customer c, boolean collect, String applyMoney) {
		if (c.accountNo.isEmpty())
			throw new Fail("请先绑定提现账户");
		if (collect && !"1".equals(c.isEnableCollect))
			throw new Fail("您尚未开通代收款提现");
		double amount = parseMoney(applyMoney, "提现金额");
		if (amount <= 0)
			throw new Fail("请输入提现金额");
		if (amount > (collect ? c.collectBalance : c.balance))
			throw new Fail(collect ? "代收款余额不足" : "账户余额不足");
		if (amount > Double.parseDouble(limit(c)))
			throw new Fail("单笔提现金额不能超过" + limit(c) + "元");
		String day = State.today() + (collect ? "/collect" : "/account");
		int used = c.appliesPerDay.getOrDefault(day, 0);
		if (used >= Integer.parseInt(State.APPLY_NUM_PER_DAY))
			throw new Fail("今日提现申请已达" + State.APPLY_NUM_PER_DAY + "次,请明天再试");
		c.appliesPerDay.put(day, used + 1);
		Ledger l = st.book(c, collect, amount, false, "提现", collect ? "代收款提现" : "余额提现", "提现进行中");
		l.auditTime = now();
		l.memo = "提现至支付宝 " + c.accountNo + "(" + c.accountName + ")";
		Map<String, Object> a = map();
		a.put("exchangeMoney", money(amount));
		a.put("customerBalance", money(c.balance));
		a.put("collectBalance", money(c.collectBalance));
		return a;
	}

	Map<String, Object> accountApply(Req r) {
		return withdraw(st.customer(r.s("customerId")), false, r.s("applyMoney"));
	}

	Map<String, Object> collectAccountApply(Req r) {
		withdraw(st.customer(r.s("customerId")), true, r.s("applyMoney"));
		JsonObject q = new JsonObject();
		q.addProperty("customerId", r.s("customerId"));
		q.addProperty("accountType", "2");
		return getAccountTransHistorys(new Req(q, new JsonObject()));
	}

	/** The balance ledger (accountType "1", the default) or the collected-money ledger ("2"), paged. */
	Map<String, Object> getAccountTransHistorys(Req r) {
		Customer c = st.customer(r.s("customerId"));
		boolean collect = "2".equals(r.s("accountType"));
		Map<String, Object> a = map();
		List<Map<String, Object>> list = new ArrayList<>();
		for (Ledger l : State.page(collect ? c.collectLedger : c.ledger, State.pageNo(r.s("pageNo")), a)) {
			Map<String, Object> m = map();
			m.put("recordTitle", l.title);
			m.put("exchangeMoney", l.money);
			m.put("exchangeTime", l.time);
			m.put("exchangeType", l.type);
			m.put("bizExchangeType", l.bizType);
			m.put("exchangeTypeStr", l.typeStr);
			m.put("bizExchangeTypeStr", l.bizTypeStr);
			m.put("tid", l.tid);
			list.add(m);
		}
		a.put("accountBalance", money(collect ? c.collectBalance : c.balance));
		a.put("accoutHistorys", list);
		return a;
	}

	Map<String, Object> getAccountTransHistoryDetail(Req r) {
		Customer c = st.customer(r.s("customerId"));
		List<Ledger> all = new ArrayList<>(c.ledger);
		all.addAll(c.collectLedger);
		for (Ledger l : all)
			if (l.tid.equals(r.s("tid"))) {
				Map<String, Object> a = map();
				String[][] f = {{"exchangeFlowNo", l.flowNo}, {"exchangeType", l.type}, {"exchangeTypeStr", l.typeStr},
						{"exchangeMoney", l.money}, {"exchangeMoneyMemo", l.moneyMemo}, {"exchangeTime", l.time},
						{"exchangeOrderNo", l.orderNo}, {"bizExchangeTypeStr", l.bizTypeStr}, {"exchangeMemo", l.memo},
						{"exchangeResult", l.result}, {"auditTime", l.auditTime}, {"payTime", l.payTime}};
				for (String[] kv : f)
					a.put(kv[0], kv[1]);
				return a;
			}
		throw new Fail("交易记录不存在");
	}

	Map<String, Object> bindAccountInfo(Req r) {
		Customer c = st.customer(r.s("customerId"));
		if (r.s("receiverName").isEmpty() || r.s("receiverAccount").isEmpty())
			throw new Fail("请填写收款人姓名和支付宝账号");
		if (!c.accountNo.isEmpty())
			throw new Fail("已绑定提现账户,请先解除绑定");
		checkCode(c.phone, "bind", r.s("verifyCode"));
		c.accountName = r.s("receiverName");
		c.accountNo = r.s("receiverAccount");
		Map<String, Object> a = map();
		a.put("accountType", "1");
		a.put("receiverAccount", c.accountNo);
		a.put("receiverName", c.accountName);
		return a;
	}

	Map<String, Object> removeBindAccount(Req r) {
		Customer c = st.customer(r.s("customerId"));
		if (c.accountNo.isEmpty())
			throw new Fail("尚未绑定提现账户");
		if (!c.accountName.equals(r.s("receiverName")) || !c.accountNo.equals(r.s("receiverAccount")))
			throw new Fail("姓名或账号与绑定的账户不符");
		checkCode(c.phone, "unbind", r.s("verifyCode"));
		c.accountName = "";
		c.accountNo = "";
		return map();
	}

	// ---- share ----

	Map<String, Object> getCustomerInviteInfo(Req r) {
		Customer c = st.customer(r.s("customerId"));
		Map<String, Object> a = map();
		a.put("inviteCode", c.inviteCode);
		a.put("inviteMoney", "每邀请一位好友注册,奖励" + State.INVITE_REWARD + "元");
		a.put("picUrl", base + "/img/invite-" + c.inviteCode + ".png");
		return a;
	}

	Map<String, Object> getCustomerInviteRewardHistorys(Req r) {
		Customer c = st.customer(r.s("customerId"));
		Map<String, Object> a = map();
		List<Map<String, Object>> list = new ArrayList<>();
		double sum = 0;
		for (Invite i : c.invites)
			sum += Double.parseDouble(i.money);
		for (Invite i : State.page(c.invites, State.pageNo(r.s("pageNo")), a)) {
			Map<String, Object> m = map();
			m.put("invitePhone", i.phone);
			m.put("inviteDate", i.date);
			m.put("inviteType", i.type);
			m.put("inviteMoney", i.money);
			m.put("codeName", i.codeName);
			list.add(m);
		}
		a.put("inviteNum", String.valueOf(c.invites.size()));
		a.put("inviteMoneySum", money(sum));
		a.put("inviteInfos", list);
		return a;
	}
}

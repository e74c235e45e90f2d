/*
 * Shows one order's detail screen. The order id comes from the launching intent, and every
 * onResume posts a getOrderDetail request handled by OrderDetailSuccessCallback and
 * OrderDetailErrorCallback. renderOrder reads detialInfo.orderInfo, picks the status text and
 * timeline rows from orderStatus, then fills the people, item, payment, coupon, memo, courier,
 * used-time and collection rows, hiding rows whose value is empty. The title bar and the back key
 * both leave through goBack. The call-courier row opens a dialog with the driver's phone once an
 * order has been rendered.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrolia.mobile.custormer.EKSAppliation;
import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.base.BaseActivity;
import com.zalrolia.mobile.custormer.bean.OrderDetialInfo;
import com.zalrolia.mobile.custormer.utils.DeviceUtils;
import com.zalrolia.mobile.custormer.utils.EksStringUtils;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 订单详情页面
 */
public class WaitRecieveOrderDetialActivity extends BaseActivity {

  /**
   * Opened in initViews from the private "customer" store; loadOrderDetail reads customerId from
   * it.
   */
  private SharedPreferences prefs;

  private RelativeLayout titleBar;

  private LinearLayout signedLayout; // 已签收时间的布局
  private LinearLayout sendLayout; // 已送件时间的布局
  private LinearLayout pickupLayout; // 已取件时间的布局

  // 头部 图标
  private ImageView signedIcon; // 已签收的图标
  private ImageView shoujianIcon; // 已送达的图标
  private ImageView qujianIcon; // 已取件的图标

  private View shoujianLine; // 已送达上面的线
  private View signedLine; // 签收时间旁边的线
  private View qujianLine; // 已取件上面的线
  private View memoLine; // 备注旁边的线
  private View sendPersonLine; // 送件人旁边的线
  private View collectionLine; // 代收款旁边的线

  private LinearLayout noteLayout; // 备注信息的布局
  private LinearLayout appointmentLayout; // 预约时间的布局
  private LinearLayout sendPersonLayout; // 送件人布局

  private TextView orderStatusText; // 订单状态
  private TextView createTimeText; // 下单时间

  private TextView orderNumberText; // 订单编号
  private TextView cancelTimeLabel; // 取消时间
  private TextView signedTimeText; // 签收时间
  private TextView sendTimeText; // 送件时间
  private TextView pickupTimeText; // 取件时间

  private TextView pickupAppointmentText; // 取件预约时间
  private TextView deliveredAppointmentText; // 到达预约时间

  private TextView senderNameText; // 寄件人姓名
  private TextView senderPhoneText; // 寄件人手机号
  private TextView recipientNameText; // 收件人姓名
  private TextView recipientPhoneText; // 收件人手机号
  private TextView itemNameText; // 物品名称
  private TextView itemWeightText; // 物品重量
  private TextView distanceText; // 配送距离
  private TextView totalCostText; // 总费用
  private TextView couponText; // 优惠券优惠
  private TextView realPayText; // 实付款
  private TextView payStyleText; // 支付方式
  private TextView sendAddressText; // 寄件人地址
  private TextView receiptAddressText; // 收件地址
  private TextView noteText; // 备注信息
  private TextView sendPersonNameText; // 送件人姓名
  private TextView usedTimeText; // 使用时间
  private TextView useTimeMiddleText; // 使用时间
  private TextView collectionText; // 代收款

  private TextView realPayLabel; // 实付费用 文本
  private LinearLayout callCourierLayout; // 联系快递员

  private LinearLayout usedTimeLayout;
  private LinearLayout usedTimeMiddleLayout;
  /**
   * Read from the "orderId" extra in onCreate; if the extra is absent it stays null and is still
   * put into the request.
   */
  private String orderId;

  /**
   * Tab index passed in by the caller, default 0; goBack hands it back in the result intent.
   */
  private int currentTitleIndex = 0;

  private LinearLayout collectionLayout; // 代收款布局

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.wait_receive_order_detail);
    initViews();
    Intent intent = getIntent();
    if (null != intent) {
      orderId = intent.getStringExtra("orderId");
      currentTitleIndex = intent.getIntExtra("currentTitleIndex", 0);
      // When opened from the index screen, the application's homeRequested flag is set; onResume
      // sets it again on each resume.
      if (intent.getBooleanExtra("isIndexToOrder", false)) {
        EKSAppliation.getInstance().homeRequested = true;
      }
    }
  }

  /**
   * Must run after setContentView, because findViewById searches that layout. renderOrder and the
   * show*Time helpers dereference these fields without checks.
   */
  private void initViews() {
    realPayLabel = (TextView) findViewById(R.id.tv_real_pay_text);
    cancelTimeLabel = (TextView) findViewById(R.id.tv_jd);
    titleBar = (RelativeLayout) findViewById(R.id.rl_leftt_itle);
    senderNameText = (TextView) findViewById(R.id.tv_send_name);
    recipientNameText = (TextView) findViewById(R.id.tv_recipient_name);
    recipientPhoneText = (TextView) findViewById(R.id.tv_recipient_number);
    senderPhoneText = (TextView) findViewById(R.id.tv_send_number);
    orderStatusText = (TextView) findViewById(R.id.tv_order_status);
    orderNumberText = (TextView) findViewById(R.id.tv_order_number);
    itemNameText = (TextView) findViewById(R.id.tv_items_name);
    itemWeightText = (TextView) findViewById(R.id.tv_items_weight);
    distanceText = (TextView) findViewById(R.id.tv_distance);
    totalCostText = (TextView) findViewById(R.id.tv_total_cost);
    couponText = (TextView) findViewById(R.id.tv_coupon_monney);
    realPayText = (TextView) findViewById(R.id.tv_real_pay);
    payStyleText = (TextView) findViewById(R.id.tv_pay_sytle);
    sendAddressText = (TextView) findViewById(R.id.tv_send_address);
    receiptAddressText = (TextView) findViewById(R.id.tv_receipt_address);
    createTimeText = (TextView) findViewById(R.id.tv_month_day);
    noteLayout = (LinearLayout) findViewById(R.id.ll_note_info);
    noteText = (TextView) findViewById(R.id.tv_note_info);
    sendPersonLayout = (LinearLayout) findViewById(R.id.ll_send_person_name);
    sendPersonNameText = (TextView) findViewById(R.id.tv_send_person_name);
    sendPersonLine = findViewById(R.id.view_kuaidiyuan_name_line);
    usedTimeLayout = (LinearLayout) findViewById(R.id.ll_use_time);
    usedTimeMiddleLayout = (LinearLayout) findViewById(R.id.ll_use_time_middle);
    useTimeMiddleText = (TextView) findViewById(R.id.tv_use_time_middle);
    usedTimeText = (TextView) findViewById(R.id.tv_use_time);
    pickupAppointmentText = (TextView) findViewById(R.id.tv_get_item_time);
    deliveredAppointmentText = (TextView) findViewById(R.id.tv_already_receive_time);
    signedIcon = (ImageView) findViewById(R.id.iv_yiqianshou);
    signedLine = findViewById(R.id.iv_yiqianshou_line);
    shoujianIcon = (ImageView) findViewById(R.id.iv_shoujian);
    shoujianLine = findViewById(R.id.iv_shoujian_line);
    qujianIcon = (ImageView) findViewById(R.id.iv_qujian);
    qujianLine = findViewById(R.id.iv_qujian_line);
    signedLayout = (LinearLayout) findViewById(R.id.ll_qianshou);
    signedTimeText = (TextView) findViewById(R.id.tv_month_day_qianshou);
    sendLayout = (LinearLayout) findViewById(R.id.ll_shoujian);
    sendTimeText = (TextView) findViewById(R.id.tv_month_day_shoujian);
    pickupLayout = (LinearLayout) findViewById(R.id.ll_qujian);
    pickupTimeText = (TextView) findViewById(R.id.tv_month_day_qujian);
    callCourierLayout = (LinearLayout) findViewById(R.id.ll_call_courier);
    memoLine = findViewById(R.id.view_line);
    appointmentTopLine = findViewById(R.id.view_yuyue_top);
    appointmentLayout = (LinearLayout) findViewById(R.id.ll_yuyue_time);
    collectionLine = findViewById(R.id.view_daishou_money);
    collectionLayout = (LinearLayout) findViewById(R.id.ll_daishou_money);
    collectionText = (TextView) findViewById(R.id.tv_daishou_money);

    // Both rows route clicks to this activity's onClick, which dispatches on the view id.
    titleBar.setOnClickListener(this);
    callCourierLayout.setOnClickListener(this);
    prefs = getSharedPreferences("customer", Context.MODE_PRIVATE);
  }

  /**
   * Null until renderOrder copies it from detialInfo. The dial dialog and the show*Time helpers
   * read it, so they must run only after a render with a non-null order.
   */
  OrderDetialInfo.OrderInfo orderInfo;
  /**
   * Created up front so the holder itself is never null; renderOrder reads its orderInfo.
   */
  OrderDetialInfo detialInfo = new OrderDetialInfo();
  /**
   * Divider above the appointment row; it is shown and hidden together with appointmentLayout.
   */
  private View appointmentTopLine;


  private void showCallCourierDialog() {
    // Before the detail has loaded there is no courier to call.
    if (orderInfo == null)
      return;
    // The dialog is not cancelable, so back or an outside tap will not close it; one of the two
    // buttons must be pressed.
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(orderInfo.driverPhone);
    builder.setCancelable(false);
    builder.setTitle("联系快递员");
    builder.setPositiveButton("拨打", new DialCourierClickListener(this));
    builder.setNegativeButton("取消", new WaitOrderDialogDismissListener(this));
    AlertDialog dialog = builder.create();
    dialog.show();
  }

  /**
   * Builds a nested request: imei, customerId and orderId form a JSON string under action_info,
   * which is wrapped with action_name "getOrderDetail" and sent as the single field param. For
   * example, param becomes
   * {"action_name":"getOrderDetail","action_info":"{\"orderId\":...,\"customerId\":\"100\",...}"},
   * with the inner JSON escaped because action_info is a string.
   */
  private void loadOrderDetail() {
    LoadingDialogUtils.show(this);
    // Falls back to "100" when no customerId has been stored.
    String customerId = prefs.getString("customerId", "100");
    Map params = new HashMap();
    Map sendActionParams = new HashMap();
    Map<String, Object> sendParams = new HashMap<String, Object>();
    params.put("imei", DeviceUtils.getImei(this));
    params.put("customerId", customerId);
    params.put("orderId", orderId);
    sendActionParams.put("action_name", "getOrderDetail");
    sendActionParams.put("action_info", new JSONObject(params).toString());
    sendParams.put("param", new JSONObject(sendActionParams).toString());
    HttpUtils.post(this, "https://admin.example/companyopencustomer/u/v24/mobile", sendParams,
        OrderDetialInfo.class, new OrderDetailSuccessCallback(this), new OrderDetailErrorCallback(this));
  }


  /**
   * Called with the loaded detail in detialInfo; it copies orderInfo first so that the other
   * methods can see it.
   */
  void renderOrder() {
    orderInfo = detialInfo.orderInfo;
    if (orderInfo != null) {
      // Status codes select how much of the timeline appears: 101 (待接单) hides all of it, 102 (待取件)
      // tries pickup only, 103 (待签收) adds the send row, 104 (已取消) reuses the signed row for the
      // cancel time, and 105 (已签收) tries all three. Any other code leaves the status text and
      // timeline untouched.
      if ("101".equals(orderInfo.orderStatus)) {
        orderStatusText.setText("待接单");
        signedIcon.setVisibility(View.GONE);
        signedLine.setVisibility(View.GONE);
        signedLayout.setVisibility(View.GONE);
        sendLayout.setVisibility(View.GONE);
        shoujianIcon.setVisibility(View.GONE);
        shoujianLine.setVisibility(View.GONE);
        qujianIcon.setVisibility(View.GONE);
        qujianLine.setVisibility(View.GONE);
        pickupLayout.setVisibility(View.GONE);
      } else if ("102".equals(orderInfo.orderStatus)) {
        orderStatusText.setText("待取件");
        showPickupTime();
        signedIcon.setVisibility(View.GONE);
        signedLine.setVisibility(View.GONE);
        signedLayout.setVisibility(View.GONE);
        sendLayout.setVisibility(View.GONE);
        shoujianIcon.setVisibility(View.GONE);
        shoujianLine.setVisibility(View.GONE);

      } else if ("103".equals(orderInfo.orderStatus)) {
        orderStatusText.setText("待签收");
        showPickupTime();
        showSendTime();
        signedIcon.setVisibility(View.GONE);
        signedLine.setVisibility(View.GONE);
        signedLayout.setVisibility(View.GONE);

      } else if ("104".equals(orderInfo.orderStatus)) {
        orderStatusText.setText("已取消");
        showPickupTime();
        showSendTime();
        // For a cancelled order, the signed row is relabelled 取消时间 and shows cancelTime; a null or
        // empty cancel time hides the row, its icon and its line.
        if (null != orderInfo.cancelTime) {
          if (!orderInfo.cancelTime.isEmpty()) {
            cancelTimeLabel.setText("取消时间");
            signedTimeText.setText(orderInfo.cancelTime);
          } else {
            signedIcon.setVisibility(View.GONE);
            signedLine.setVisibility(View.GONE);
            signedLayout.setVisibility(View.GONE);
          }
        } else {
          signedIcon.setVisibility(View.GONE);
          signedLine.setVisibility(View.GONE);
          signedLayout.setVisibility(View.GONE);
        }
      } else if ("105".equals(orderInfo.orderStatus)) {
        orderStatusText.setText("已签收");
        showPickupTime();
        showSendTime();
        showSignedTime();
      }

      senderNameText.setText(orderInfo.sendUserName);
      senderPhoneText.setText(orderInfo.sendUserPhone);

      recipientNameText.setText(orderInfo.receiveUserName);
      recipientPhoneText.setText(orderInfo.receiveUserPhone);

      orderNumberText.setText(orderInfo.orderNo);
      itemNameText.setText(orderInfo.itemName);
      // The weight is wrapped in brackets with the unit; for example, "2.5" shows as "(2.5公斤)".
      itemWeightText.setText("(" + orderInfo.itemWeight + "公斤)");
      distanceText.setText(orderInfo.kilometerNumber);

      // The appointment block appears if either appointment is non-empty, and each line is filled
      // only when its own value is present.
      if ((null != orderInfo.sendTimeAppointment && !orderInfo.sendTimeAppointment.isEmpty())
          || (null != orderInfo.receiveTimeAppointment
              && !orderInfo.receiveTimeAppointment.isEmpty())) {
        appointmentTopLine.setVisibility(View.VISIBLE);
        appointmentLayout.setVisibility(View.VISIBLE);
        if (null != orderInfo.sendTimeAppointment && !orderInfo.sendTimeAppointment.isEmpty())
          pickupAppointmentText.setText(orderInfo.sendTimeAppointment + " 取件");
        if (null != orderInfo.receiveTimeAppointment
            && !orderInfo.receiveTimeAppointment.isEmpty())
          deliveredAppointmentText.setText(orderInfo.receiveTimeAppointment + " 到达");
      } else {
        appointmentTopLine.setVisibility(View.GONE);
        appointmentLayout.setVisibility(View.GONE);
      }

      // paymentType stays 0 when empty, and 0 matches no case below, so payStyleText keeps its
      // layout text. A non-numeric value throws NumberFormatException.
      int paymentType = 0;
      if (orderInfo.paymentType != null && !orderInfo.paymentType.isEmpty()) {
        paymentType = Integer.parseInt(orderInfo.paymentType);
      }

      // mailPayment "0" means the sender pays and "1" means the recipient pays; each is combined
      // with paymentType 1 cash, 2 balance, 3 Alipay or 4 WeChat. For example, mailPayment "1"
      // with paymentType "3" shows 收件人付款-支付宝支付, and any other mailPayment leaves the text
      // unchanged.
      if ("0".equals(orderInfo.mailPayment)) { // 寄件人付款
        switch (paymentType) {
          case 1:
            payStyleText.setText("寄件人付款-现金支付");
            break;
          case 2:
            payStyleText.setText("寄件人付款-余额支付");
            break;
          case 3:
            payStyleText.setText("寄件人付款-支付宝支付");
            break;
          case 4:
            payStyleText.setText("寄件人付款-微信支付");
            break;
          default:
            break;
        }
      } else if ("1".equals(orderInfo.mailPayment)) { // 收件人付款
        switch (paymentType) {
          case 1:
            payStyleText.setText("收件人付款-现金支付");
            break;
          case 2:
            payStyleText.setText("收件人付款-余额支付");
            break;
          case 3:
            payStyleText.setText("收件人付款-支付宝支付");
            break;
          case 4:
            payStyleText.setText("收件人付款-微信支付");
            break;
          default:
            break;
        }
      }

      sendAddressText.setText(orderInfo.sendAddress);
      receiptAddressText.setText(orderInfo.receiveAddress);
      // The memo row and its divider appear only for a non-empty memo.
      if (null != orderInfo.memoInfo && !orderInfo.memoInfo.isEmpty()) {
        memoLine.setVisibility(View.VISIBLE);
        noteLayout.setVisibility(View.VISIBLE);
        noteText.setText(orderInfo.memoInfo);
      } else {
        noteLayout.setVisibility(View.GONE);
        memoLine.setVisibility(View.GONE);
      }

      // The coupon rows appear only when couponMoney parses to more than zero; for example, "5"
      // shows 已优惠5元, the total shows serviceMoney and the real pay shows factMoney. Otherwise the
      // real pay shows serviceMoney, and the label, coupon and total are hidden. A non-numeric
      // couponMoney throws NumberFormatException.
      if (null != orderInfo.couponMoney && !orderInfo.couponMoney.isEmpty()
          && Float.parseFloat(orderInfo.couponMoney) > 0) {
        realPayLabel.setVisibility(View.VISIBLE);
        couponText.setVisibility(View.VISIBLE);
        totalCostText.setVisibility(View.VISIBLE);
        couponText.setText("已优惠" + orderInfo.couponMoney + "元");

        // A null factMoney leaves the real-pay text as it was.
        if (null != orderInfo.factMoney) {
          realPayText.setText(orderInfo.factMoney);
        }
        totalCostText.setText(orderInfo.serviceMoney);
      } else {
        realPayText.setText(orderInfo.serviceMoney);
        realPayLabel.setVisibility(View.GONE);
        couponText.setVisibility(View.GONE);
        totalCostText.setVisibility(View.GONE);
      }
      String createTime = orderInfo.createTime;
      if (null != createTime) {
        if (!createTime.isEmpty())
          createTimeText.setText(createTime);
      }
    }

    // The rows below dereference orderInfo, so a missing order stops here, and the status block
    // above was skipped as well.
    if (orderInfo == null) {
      return;
    }

    if (null != orderInfo.driverName && !orderInfo.driverName.isEmpty()) {
      sendPersonLayout.setVisibility(View.VISIBLE);
      sendPersonLine.setVisibility(View.VISIBLE);
      sendPersonNameText.setText(orderInfo.driverName);
    } else {
      sendPersonLayout.setVisibility(View.GONE);
      sendPersonLine.setVisibility(View.GONE);
    }
    // A usedTime of "0" hides both used-time rows, just as an empty one does; when shown, both
    // rows carry the same text.
    if (null != orderInfo.usedTime && !orderInfo.usedTime.isEmpty()
        && !"0".equals(orderInfo.usedTime)) {
      usedTimeLayout.setVisibility(View.VISIBLE);
      usedTimeMiddleLayout.setVisibility(View.VISIBLE);
      usedTimeText.setText(orderInfo.usedTime);
      useTimeMiddleText.setText(orderInfo.usedTime);
    } else {
      usedTimeLayout.setVisibility(View.GONE);
      usedTimeMiddleLayout.setVisibility(View.GONE);
    }
    // The collection row is hidden when EksStringUtils.isEmpty reports the value empty or when it
    // is exactly "0.0"; other spellings such as "0" are still shown. For example, "12.5" shows as
    // "12.5元".
    if (EksStringUtils.isEmpty(orderInfo.collectionCharges)
        || "0.0".equals(orderInfo.collectionCharges)) {
      collectionLine.setVisibility(View.GONE);
      collectionLayout.setVisibility(View.GONE);
    } else {
      collectionLine.setVisibility(View.VISIBLE);
      collectionLayout.setVisibility(View.VISIBLE);
      collectionText.setText(orderInfo.collectionCharges + "元");
    }
  }

  /**
   * Shows the signed row with serviceEndTime, or hides its icon, line and layout when that time is
   * null or empty.
   */
  private void showSignedTime() {
    if (null != orderInfo.serviceEndTime && !orderInfo.serviceEndTime.isEmpty()) {
      signedIcon.setVisibility(View.VISIBLE);
      signedLine.setVisibility(View.VISIBLE);
      signedLayout.setVisibility(View.VISIBLE);
      String serviceEndTime = orderInfo.serviceEndTime;
      if (null != serviceEndTime) {
        if (!serviceEndTime.isEmpty()) {
          signedTimeText.setText(serviceEndTime);
        }
      }
    } else {
      signedIcon.setVisibility(View.GONE);
      signedLine.setVisibility(View.GONE);
      signedLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Shows the send row with serviceStartTime, or hides its layout, icon and line when that time is
   * null or empty.
   */
  private void showSendTime() {
    if (null != orderInfo.serviceStartTime && !orderInfo.serviceStartTime.isEmpty()) {
      sendLayout.setVisibility(View.VISIBLE);
      shoujianIcon.setVisibility(View.VISIBLE);
      shoujianLine.setVisibility(View.VISIBLE);
      String serviceStartTime = orderInfo.serviceStartTime;
      if (null != serviceStartTime) {
        if (!serviceStartTime.isEmpty())
          sendTimeText.setText(serviceStartTime);
      }
    } else {
      sendLayout.setVisibility(View.GONE);
      shoujianIcon.setVisibility(View.GONE);
      shoujianLine.setVisibility(View.GONE);
    }
  }

  /**
   * The pickup row is driven by receiveTime: it is shown with that time, or hidden with its icon
   * and line when the time is null or empty.
   */
  private void showPickupTime() {
    if (null != orderInfo.receiveTime && !orderInfo.receiveTime.isEmpty()) {
      qujianIcon.setVisibility(View.VISIBLE);
      qujianLine.setVisibility(View.VISIBLE);
      pickupLayout.setVisibility(View.VISIBLE);
      String receiveTime = orderInfo.receiveTime;
      if (null != receiveTime) {
        if (!receiveTime.isEmpty())
          pickupTimeText.setText(receiveTime);
      }
    } else {
      qujianIcon.setVisibility(View.GONE);
      qujianLine.setVisibility(View.GONE);
      pickupLayout.setVisibility(View.GONE);
    }
  }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the first back-key event is consumed and routed through goBack; repeats from a held key
    // fall to the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * With the successIn extra set, it starts MainActivity with result "orderdetial2index" and does
   * not finish this screen. Otherwise it returns result code 10001 carrying "myOrderList", the tab
   * index and isDetialOrderBack to the caller, then finishes.
   */
  private void goBack() {
    if (getIntent().getBooleanExtra("successIn", false)) {
      Intent intent = new Intent(this, MainActivity.class);
      intent.putExtra("result", "orderdetial2index");
      startActivity(intent);
    } else {
      Intent intent = new Intent();
      intent.putExtra("result", "myOrderList");
      intent.putExtra("currentTitleIndex", currentTitleIndex);
      intent.putExtra("isDetialOrderBack", true);
      setResult(10001, intent);
      finish();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Ends the analytics page that onResume started under the same name, "OrderDetialActivity".
    MobclickAgent.onPageEnd("OrderDetialActivity");
    MobclickAgent.onPause(this);
  }

  @Override
  public void onClick(View v) {
    // BaseActivity handles the click first, then this switch dispatches on the view id.
    super.onClick(v);
    switch (v.getId()) {
      case R.id.rl_leftt_itle:
        goBack();
        break;
      case R.id.ll_call_courier:
        showCallCourierDialog();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Starts the analytics page that onPause ends.
    MobclickAgent.onPageStart("OrderDetialActivity");
    MobclickAgent.onResume(this);
    if (getIntent().getBooleanExtra("isIndexToOrder", false)) {
      EKSAppliation.getInstance().homeRequested = true;
    }
    // The detail is reloaded on every resume, so returning to this screen refreshes it.
    loadOrderDetail();
  }
}

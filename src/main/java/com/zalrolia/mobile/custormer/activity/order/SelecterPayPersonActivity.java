/*
 * Lets the user pick who pays for an order, the sender or the recipient, and the payment method,
 * then writes the choice into the application-wide OrderParmInfo. Each of the two groups expands a
 * panel of method rows. The texts of sendPayStyleText and recipientPayStyleText hold the
 * selection, and each select method clears the other side's text. onResume rebuilds the checkboxes
 * and texts from orderInfo, and clicks change them. The confirm button reads the two texts back,
 * sets mailPayment, payMoneyStyle and paymentMethodType, and finishes. Toggling a panel first
 * creates a new layoutTransition, lets the animation helpers configure it, and then attaches it.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrolia.mobile.custormer.EKSAppliation;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.base.BaseActivity;
import com.zalrolia.mobile.custormer.bean.OrderParmInfo;
import com.zalrolia.mobile.custormer.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class SelecterPayPersonActivity extends BaseActivity {
    private LinearLayout groupSendLayout, groupRecipientLayout,
            recipientPayStyleLayout, sendPayStyleLayout, xianjinSendLayout,yuerSendLayout,
            xianjinRecipientLayout;
    private LinearLayout zhifubaoSendLayout;
    private Button sureButton;
    private CheckBox sendGroupLeft, recipientGroupLeft, sendGroupRightIcon, recipientGroupRightIcon,
            xianjinSendIcon,yuerSendIcon, xianjinRecipientIcon;
    private CheckBox zhifubaoSendIcon;
    private TextView sendPayStyleText, recipientPayStyleText;
    private TextView zhifubaoSendText;
    private RelativeLayout leftTitleLayout;
    /**
     * Shared order parameters taken from EKSAppliation; this activity's output is written straight
     * into its fields.
     */
    private OrderParmInfo orderInfo;
    /**
     * The animation helpers install animators on whatever instance this field holds, so a new one
     * is assigned before they run and is attached to the panel after.
     */
    private LayoutTransition layoutTransition;
    //默认支付方式 默认现金支付 1:现金支付  2:余额支付  3:支付宝支付 4:微信支付
    private int selectedStyle = 1;
    private int defaultStyle = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate so the slide-in animation replaces the default enter transition for
        // this launch.
        overridePendingTransition(R.anim.in_from_down, R.anim.before_out_to_up);
        setContentView(R.layout.selecter_pay_person_new);
        // Views must be bound and orderInfo loaded before onResume runs, because it touches both.
        bindViews();
        initData();
    }

    private void bindViews() {
        leftTitleLayout = (RelativeLayout) findViewById(R.id.rl_left_title);
        groupSendLayout = (LinearLayout) findViewById(R.id.ll_group_send);
        groupRecipientLayout = (LinearLayout) findViewById(R.id.ll_group_recipient);
        recipientPayStyleLayout = (LinearLayout) findViewById(R.id.ll_recipient_item_pay_style);
        sendPayStyleLayout = (LinearLayout) findViewById(R.id.ll_send_item_pay_style);
        xianjinSendLayout = (LinearLayout) findViewById(R.id.ll_xianjin_send);
        yuerSendLayout = (LinearLayout) findViewById(R.id.ll_yuer_send);
        xianjinRecipientLayout = (LinearLayout) findViewById(R.id.ll_xianjin_recipient);
        sureButton = (Button) findViewById(R.id.bt_sure_pay_person);

        sendGroupLeft = (CheckBox) findViewById(R.id.rb_send_group_left);
        recipientGroupLeft = (CheckBox) findViewById(R.id.rb_recipient_group_left);
        sendGroupRightIcon = (CheckBox) findViewById(R.id.rb_send_group_right_icon);
        recipientGroupRightIcon = (CheckBox) findViewById(R.id.rb_recipient_group_right_icon);
        xianjinSendIcon = (CheckBox) findViewById(R.id.iv_xianjin_icon_send);
        yuerSendIcon = (CheckBox) findViewById(R.id.iv_yuer_icon_send);
        xianjinRecipientIcon = (CheckBox) findViewById(R.id.iv_xianjin_icon_recipient);

        sendPayStyleText = (TextView) findViewById(R.id.tv_pay_style_send);
        recipientPayStyleText = (TextView) findViewById(R.id.tv_pay_style_recipient);
        zhifubaoSendLayout = (LinearLayout) findViewById(R.id.ll_zhifubao_send);
        zhifubaoSendText = (TextView) findViewById(R.id.tv_zhifubao_send);
        zhifubaoSendIcon = (CheckBox) findViewById(R.id.iv_zhifubao_icon_send);

        leftTitleLayout.setOnClickListener(this);
        groupSendLayout.setOnClickListener(this);
        groupRecipientLayout.setOnClickListener(this);
        recipientPayStyleLayout.setOnClickListener(this);
        xianjinSendLayout.setOnClickListener(this);
        yuerSendLayout.setOnClickListener(this);
        xianjinRecipientLayout.setOnClickListener(this);
        zhifubaoSendLayout.setOnClickListener(this);
        sureButton.setOnClickListener(this);

    }

    /**
     * Every view registered in bindViews reports here through the listener it was given;
     * super.onClick runs first.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_left_title:
                onBackPressed();
                break;
            case R.id.ll_group_send:
                int visibility = sendPayStyleLayout.getVisibility();
                // Switching to the sender group clears the recipient selection, so the confirm
                // button sees only a sender text.
                recipientPayStyleText.setText("");
                xianjinRecipientIcon.setChecked(false);

                // 给寄件方式设置默认值显示　默认现金支付
                ensureDefaultPayStyle();

                // The visibility was read before ensureDefaultPayStyle, which forces the sender
                // panel to VISIBLE. The toggle therefore uses the state from before the click; an
                // INVISIBLE panel is left unchanged.
                if (View.GONE == visibility) {
                    // A new transition is made for each toggle; startShowAnimation sets its
                    // APPEARING animator before it is attached on the next lines.
                    layoutTransition = new LayoutTransition();
                    startShowAnimation();
                    sendPayStyleLayout.setLayoutTransition(layoutTransition);
                    sendPayStyleLayout.setVisibility(View.VISIBLE);
                    // Opening one group's panel closes the other's, so only one panel shows after
                    // an expand.
                    recipientPayStyleLayout.setVisibility(View.GONE);
                    sendGroupRightIcon.setChecked(true);
                    sendGroupLeft.setChecked(true);
                    recipientGroupLeft.setChecked(false);
                } else if (visibility == View.VISIBLE){
                    layoutTransition = new LayoutTransition();
                    startHideAnimation();
                    sendPayStyleLayout.setLayoutTransition(layoutTransition);
                    sendPayStyleLayout.setVisibility(View.GONE);
                    sendGroupRightIcon.setChecked(false);
                }
                break;
            // Choosing a sender row unchecks the group's arrow icon and passes false, so both
            // panels collapse once the pick is made.
            case R.id.ll_xianjin_send:
                sendGroupRightIcon.setChecked(false);
                selectCashPay(false);
                break;
            case R.id.ll_yuer_send:
                sendGroupRightIcon.setChecked(false);
                selectBalancePay(false);
                break;
            case R.id.ll_zhifubao_send:
                sendGroupRightIcon.setChecked(false);
                selectAlipayPay(false);
                break;
            case R.id.ll_group_recipient:
                // Read before selectRecipientCashPay, which collapses both panels; the toggle acts
                // on the state from before the click.
                visibility = recipientPayStyleLayout.getVisibility();
                sendPayStyleText.setText("");
                xianjinSendIcon.setChecked(false);
                yuerSendIcon.setChecked(false);
                // Unlike the sender group, which fills in a default only when empty, this always
                // selects recipient cash, the one recipient row here.
                selectRecipientCashPay(false);
                if (View.GONE == visibility) {
                    layoutTransition = new LayoutTransition();
                    startShowAnimation();
                    recipientPayStyleLayout.setLayoutTransition(layoutTransition);
                    recipientPayStyleLayout.setVisibility(View.VISIBLE);
                    sendPayStyleLayout.setVisibility(View.GONE);
                    recipientGroupRightIcon.setChecked(true);
                    recipientGroupLeft.setChecked(true);
                    sendGroupLeft.setChecked(false);
                } else if (visibility == View.VISIBLE){
                    layoutTransition = new LayoutTransition();
                    startHideAnimation();
                    recipientPayStyleLayout.setLayoutTransition(layoutTransition);
                    recipientPayStyleLayout.setVisibility(View.GONE);
                    recipientGroupRightIcon.setChecked(false);
                }
                break;
            case R.id.ll_xianjin_recipient:
                recipientGroupRightIcon.setChecked(false);
                selectRecipientCashPay(false);
                break;
            case R.id.bt_sure_pay_person:
                // The displayed labels are the selection itself, so the result is derived from
                // text rather than from checkbox state.
                String sendStyle = sendPayStyleText.getText().toString();
                String recipientStyle = recipientPayStyleText.getText().toString();
                // Exactly one text must be non-empty. For example, send "余额支付" and an empty
                // recipient text give mailPayment 0, payMoneyStyle "余额支付" and paymentMethodType 2;
                // if both are empty, the toast is shown and the screen stays open.
                if (sendStyle.isEmpty() && !recipientStyle.isEmpty()) {
                    // 收件人付款
                    orderInfo.mailPayment = 1;
                    orderInfo.payMoneyStyle = recipientStyle;
                    setPaymentTypeByName(recipientStyle);
                    finish();
                    // Applied after finish so the slide-out replaces the default close animation,
                    // matching the back path.
                    overridePendingTransition(0, R.anim.out_to_up);
                } else if (!sendStyle.isEmpty() && recipientStyle.isEmpty()) {
                    // 寄件人付款
                    orderInfo.mailPayment = 0;
                    orderInfo.payMoneyStyle = sendStyle;
                    setPaymentTypeByName(sendStyle);
                    finish();
                    overridePendingTransition(0, R.anim.out_to_up);
                } else {
                    ToastUtils.show(this, "请选择支付方式", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * Maps a displayed label back to its numeric code. The labels must match those written by the
     * select methods character for character, and an unmatched name leaves paymentMethodType at
     * its previous value.
     */
    private void setPaymentTypeByName(String name) {
        if ("现金支付".equals(name)) {
            orderInfo.paymentMethodType = 1;
        } else if ("余额支付".equals(name)) {
            orderInfo.paymentMethodType = 2;
        } else if ("支付宝支付".equals(name)) {
            orderInfo.paymentMethodType = 3;
        } else if ("微信支付".equals(name)) {
            orderInfo.paymentMethodType = 4;
        }
    }

    /**
     * Checks only its own icon and unchecks the rest, including recipient cash. It writes its
     * label and records code 1 in selectedStyle for ensureDefaultPayStyle. isSend true keeps the
     * sender panel open, as when called while expanding; false collapses both panels after a row
     * tap.
     */
    private void selectCashPay(boolean isSend) {
        xianjinSendIcon.setChecked(true);
        yuerSendIcon.setChecked(false);
        xianjinRecipientIcon.setChecked(false);
        zhifubaoSendIcon.setChecked(false);
        if (isSend){
            sendPayStyleLayout.setVisibility(View.VISIBLE);
            recipientPayStyleLayout.setVisibility(View.GONE);
        }else{
            sendPayStyleLayout.setVisibility(View.GONE);
            recipientPayStyleLayout.setVisibility(View.GONE);
        }
        sendPayStyleText.setText("现金支付");
        recipientPayStyleText.setText("");
        selectedStyle = 1;
    }
    /**
     * Same pattern as selectCashPay, with the balance icon, its label and code 2.
     */
    private void selectBalancePay(boolean isSend) {
        xianjinSendIcon.setChecked(false);
        yuerSendIcon.setChecked(true);
        xianjinRecipientIcon.setChecked(false);
        zhifubaoSendIcon.setChecked(false);
        if (isSend){
            sendPayStyleLayout.setVisibility(View.VISIBLE);
            recipientPayStyleLayout.setVisibility(View.GONE);
        }else{
            sendPayStyleLayout.setVisibility(View.GONE);
            recipientPayStyleLayout.setVisibility(View.GONE);
        }
        sendPayStyleText.setText("余额支付");
        recipientPayStyleText.setText("");
        selectedStyle = 2;
    }
    /**
     * Same pattern as selectCashPay, with the zhifubao icon, its label and code 3.
     */
    private void selectAlipayPay(boolean isSend) {
        xianjinSendIcon.setChecked(false);
        yuerSendIcon.setChecked(false);
        xianjinRecipientIcon.setChecked(false);
        zhifubaoSendIcon.setChecked(true);
        if (isSend){
            sendPayStyleLayout.setVisibility(View.VISIBLE);
            recipientPayStyleLayout.setVisibility(View.GONE);
        }else{
            sendPayStyleLayout.setVisibility(View.GONE);
            recipientPayStyleLayout.setVisibility(View.GONE);
        }
        sendPayStyleText.setText("支付宝支付");
        recipientPayStyleText.setText("");
        selectedStyle = 3;
    }
    /**
     * Recipient counterpart: it clears the sender text but leaves selectedStyle alone, so the last
     * sender choice can be restored when the sender group reopens.
     */
    private void selectRecipientCashPay(boolean isSend) {
        xianjinSendIcon.setChecked(false);
        yuerSendIcon.setChecked(false);
        xianjinRecipientIcon.setChecked(true);
        zhifubaoSendIcon.setChecked(false);
        if (isSend){
            sendPayStyleLayout.setVisibility(View.GONE);
            recipientPayStyleLayout.setVisibility(View.VISIBLE);
        }else{
            sendPayStyleLayout.setVisibility(View.GONE);
            recipientPayStyleLayout.setVisibility(View.GONE);
        }
        recipientPayStyleText.setText("现金支付");
        sendPayStyleText.setText("");
    }

    /**
     * 用户没有选择寄件方式，给一个默认值
     */
    private void ensureDefaultPayStyle(){
        // Acts only when no sender method is shown. For example, the user picks balance
        // (selectedStyle 2), then taps the recipient group, which clears the sender text, then
        // taps the sender group again. The text is empty, so selectBalancePay(true) restores
        // balance and opens the panel.
        if (sendPayStyleText.getText().toString().isEmpty()) {
            switch (selectedStyle) {
                case 1:
                    selectCashPay(true);
                    break;
                case 2:
                    selectBalancePay(true);
                    break;
                case 3:
                    selectAlipayPay(true);
                    break;
                // Any code outside 1 to 3 falls back to cash.
                default:
                    selectCashPay(true);
                    break;
            }
        }
    }

    private void initData() {
        // Loaded on every creation; onResume reads it right after.
        orderInfo = EKSAppliation.getInstance().getOrderParmInfo();
        layoutTransition = new LayoutTransition();
    }

    private void startShowAnimation() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);
        // The target is left null because LayoutTransition applies the animator to each appearing
        // child. The child rotates about Y from 90 to 0 degrees over the transition's own
        // APPEARING duration.
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(null, "rotationY", 90f, 0f)
                .setDuration(layoutTransition.getDuration(LayoutTransition.APPEARING));
        layoutTransition.setAnimator(LayoutTransition.APPEARING, rotationAnim);
        rotationAnim.addListener(new RotationResetListener(this));
    }

    private void startHideAnimation() {
        PropertyValuesHolder pvhLeft = PropertyValuesHolder.ofInt("left", 0, 1);
        PropertyValuesHolder pvhTop = PropertyValuesHolder.ofInt("top", 0, 1);
        PropertyValuesHolder pvhRight = PropertyValuesHolder.ofInt("right", 0, 1);
        PropertyValuesHolder pvhBottom = PropertyValuesHolder.ofInt("bottom", 0, 1);
        // Scale goes 1 to 0 to 1 on both axes, timed by the CHANGE_APPEARING duration of the
        // current layoutTransition, which is why the caller assigns the new transition first.
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f, 1f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f, 1f);
        ObjectAnimator changeOut = ObjectAnimator.ofPropertyValuesHolder(this, pvhLeft, pvhTop,
                pvhRight, pvhBottom, pvhScaleX, pvhScaleY).setDuration(
                layoutTransition.getDuration(LayoutTransition.CHANGE_APPEARING));
        layoutTransition.setAnimator(LayoutTransition.CHANGE_APPEARING, changeOut);
        changeOut.addListener(new ScaleResetListener(this));
    }

    @Override
    public void onBackPressed() {
        // After the inherited back handling, the override swaps in the slide-out exit animation,
        // the same one the confirm path uses.
        super.onBackPressed();
        overridePendingTransition(0, R.anim.out_to_up);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must be the same string passed to onPageEnd so the analytics library pairs
        // the start and end calls.
        MobclickAgent.onPageStart("SelecterPayPersonActivity");
        MobclickAgent.onResume(this);
        // Re-applied on each resume from the stored order: 0 restores a sender payment and 1 a
        // recipient payment, while any other value leaves the views as laid out. Both panels start
        // collapsed.
        if (orderInfo.mailPayment == 0) {
            sendPayStyleLayout.setVisibility(View.GONE);
            recipientPayStyleLayout.setVisibility(View.GONE);
            sendGroupRightIcon.setChecked(false);
            sendGroupLeft.setChecked(true);
            recipientGroupLeft.setChecked(false);
            // Only codes 1 to 3 are restored for the sender, and any other code leaves icons and
            // texts untouched. Cases 2 and 3 also sync selectedStyle, so reopening the sender
            // group shows the same method.
            switch (orderInfo.paymentMethodType) {
                case 1:
                    xianjinSendIcon.setChecked(true);
                    yuerSendIcon.setChecked(false);
                    zhifubaoSendIcon.setChecked(false);
                    xianjinRecipientIcon.setChecked(false);
                    sendPayStyleText.setText("现金支付");
                    recipientPayStyleText.setText("");
                    break;
                case 2:
                    xianjinSendIcon.setChecked(false);
                    yuerSendIcon.setChecked(true);
                    zhifubaoSendIcon.setChecked(false);
                    xianjinRecipientIcon.setChecked(false);
                    sendPayStyleText.setText("余额支付");
                    recipientPayStyleText.setText("");
                    selectedStyle = 2;
                    break;
                case 3:
                    xianjinSendIcon.setChecked(false);
                    yuerSendIcon.setChecked(false);
                    xianjinRecipientIcon.setChecked(false);
                    zhifubaoSendIcon.setChecked(true);
                    sendPayStyleText.setText("支付宝支付");
                    recipientPayStyleText.setText("");
                    selectedStyle = 3;
                    break;
            }
        } else if (orderInfo.mailPayment == 1) {
            recipientPayStyleLayout.setVisibility(View.GONE);
            sendPayStyleLayout.setVisibility(View.GONE);
            recipientGroupRightIcon.setChecked(false);
            recipientGroupLeft.setChecked(true);
            sendGroupLeft.setChecked(false);
            // Only cash, code 1, is restored on the recipient side; other codes leave the views
            // unchanged.
            switch (orderInfo.paymentMethodType) {
                case 1:
                    xianjinSendIcon.setChecked(false);
                    yuerSendIcon.setChecked(false);
                    zhifubaoSendIcon.setChecked(false);
                    xianjinRecipientIcon.setChecked(true);
                    sendPayStyleText.setText("");
                    recipientPayStyleText.setText("现金支付");
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SelecterPayPersonActivity"); // 保证 onPageEnd 在 onPause 之前调用
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is handled here, and true marks it consumed. It
        // goes through onBackPressed so the exit animation applies, while repeats from a held key
        // and all other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            onBackPressed();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
}

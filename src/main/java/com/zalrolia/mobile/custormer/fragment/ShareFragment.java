/*
 * Shows an invite-sharing screen whose buttons send text through WeChat, WeChat Moments, Sina
 * Weibo, QQ or SMS. createView only inflates the layout; initData then looks up and wires the
 * widgets and parses cached startup JSON from SharedPreferences into shareInfo, which supplies one
 * text template per channel. Each share method puts the text of copyTextView in place of a "{1}"
 * marker before handing the text to ShareSDK or an SMS intent. ShareSDK reports outcomes to the
 * PlatformActionListener methods, which post a Message back to handleMessage through UIHandler,
 * and every resume re-requests invite info when the stored login flag is set.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zalrolia.mobile.custormer.EKSAppliation;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.activity.share.CouponJlmxActivity;
import com.zalrolia.mobile.custormer.base.BaseFragment;
import com.zalrolia.mobile.custormer.bean.CustomerInviteInfo;
import com.zalrolia.mobile.custormer.bean.IninInfo;
import com.zalrolia.mobile.custormer.utils.DeviceUtils;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.zalrolia.mobile.custormer.utils.LogUtils;
import com.zalrolia.mobile.custormer.utils.ToastUtils;
import com.zalrolia.mobile.custormer.utils.loopj.image.SmartImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShareFragment extends BaseFragment implements Callback,
		OnClickListener, PlatformActionListener {

	private RelativeLayout leftTitleLayout;
	private RadioButton wechatRadio;
	private RadioButton wechatFriendRadio;
	private RadioButton weiboRadio;
	private RadioButton smsRadio;
	private RadioButton qqRadio;

	SmartImageView inviteImage;
	/**
	 * Set in initData from the cached JSON and left null when the cache is empty, which is why
	 * every share case checks it before reading templates.
	 */
	private IninInfo shareInfo;
	private TextView rewardDetailText;
	private LinearLayout copyLayout;
	private String defaultShareText = "送好礼啦。。。。";
	TextView copyTextView;

	private void initViews() {
		leftTitleLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_leftt_itle);
		wechatRadio = (RadioButton) rootView.findViewById(R.id.rb_share_weixin);
		wechatFriendRadio = (RadioButton) rootView
				.findViewById(R.id.rb_share_weixin_friend);
		weiboRadio = (RadioButton) rootView.findViewById(R.id.rb_share_weibo);
		smsRadio = (RadioButton) rootView.findViewById(R.id.rb_share_sms);
		qqRadio = (RadioButton) rootView.findViewById(R.id.rb_share_qq);

		inviteImage = (SmartImageView) rootView
				.findViewById(R.id.siv_yaoqing);
		rewardDetailText = (TextView) rootView.findViewById(R.id.tv_jlmx);
		copyLayout = (LinearLayout) rootView.findViewById(R.id.ll_click_to_copy);
		copyTextView = (TextView) rootView.findViewById(R.id.copy_context);
	}

	/**
	 * 解析本地缓存的初始化数据
	 */
	private void parseShareInfo( String jsonResult ) {

		// Replaces shareInfo with the cached JSON converted to an IninInfo.
		shareInfo = HttpUtils
				.fromJson( jsonResult , IninInfo.class );
	}

	private void bindListeners() {
		leftTitleLayout.setOnClickListener(this);
		wechatRadio.setOnClickListener(this);
		wechatFriendRadio.setOnClickListener(this);
		weiboRadio.setOnClickListener(this);
		smsRadio.setOnClickListener(this);
		qqRadio.setOnClickListener(this);
		rewardDetailText.setOnClickListener(this);
		copyLayout.setOnClickListener(this);
	}

	@Override
	public View createView( LayoutInflater inflater ) {
		// Only inflates; widget lookup happens in initData, so the widget fields stay null until
		// it runs.
		rootView = inflater.inflate(R.layout.share_main, null);
		return rootView;
	}

	@Override
	public void initData( Bundle savedInstanceState ) 
	{
		initViews();
		bindListeners();

		// Reads the cached startup JSON stored under localInitData in the initdata preferences
		// file; the empty default marks a missing cache.
		SharedPreferences sp = context.getSharedPreferences("initdata",Context.MODE_PRIVATE);
		String jsonResult = sp.getString("localInitData", "");
		// With no cache only a log call happens and shareInfo stays null, so every share falls
		// back to an empty template.
		if (jsonResult.isEmpty()) 
		{
			LogUtils.log(ShareFragment.class, "");
		} 
		else 
		{
			parseShareInfo(jsonResult);
		}
	}

	@Override
	public boolean handleMessage( Message msg ) {
		// Switches on arg1, the outcome code set by the listener callbacks: 1 from onComplete, 2
		// from onError, 3 from onCancel. Only 2 shows a toast, so completion and cancellation pass
		// silently; false is returned in every case.
		switch ( msg.arg1 ) {
		case 2: {
			ToastUtils.show( context ,
					"分享失败",
					Toast.LENGTH_SHORT );
			break;
		}
		}
		return false;
	}

	@Override
	public void onCancel( Platform platform , int action ) {
		// Each of the three callbacks sets refreshRequested on the application object before
		// posting its outcome.
		EKSAppliation.getInstance().refreshRequested = true;
		Message msg = new Message();
		// what is 2 in all three callbacks; arg1 carries the outcome code and arg2 the platform
		// action.
		msg.what = 2;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		// Passes this fragment as the Callback, so the message comes back in handleMessage.
		UIHandler.sendMessage( msg , this );
	}

	@Override
	public void onClick( View v ) {
        switch ( v.getId() ) {
        case R.id.rl_leftt_itle :
            slidingMenu.toggle();
            break;
		case R.id.tv_jlmx:
			Intent intent = new Intent( context ,
					CouponJlmxActivity.class );
			// Opens CouponJlmxActivity with request code 1020; no result handling for that code is
			// defined here.
			startActivityForResult( intent , 1020 );
			break;
		case R.id.ll_click_to_copy: {
			// Copies the current copyTextView text, the same text each share method puts in place
			// of {1}.
			LoadingDialogUtils.copyToClipboard( copyTextView.getText().toString() , context );
			ToastUtils.show( context,
                    "已复制到剪贴板" , Toast.LENGTH_SHORT );
			break;
		}
		case R.id.rb_share_weixin_friend: {
			String shareText = "";
			// Each share case takes its channel's template from shareInfo and falls back to an
			// empty string when the cache or its templates are missing; the share method still
			// runs with that empty text.
			if ( null != shareInfo && null != shareInfo.shareTemplates ) {
				shareText = shareInfo.shareTemplates.share_wxCircle;
			}
			shareWechatMoments( shareText );
			break;
		}
		case R.id.rb_share_weixin: {
			String shareText = "";
			if ( null != shareInfo && null != shareInfo.shareTemplates ) {
				shareText = shareInfo.shareTemplates.share_wx;
			}
			shareWechat( shareText );
			break;
		}
		case R.id.rb_share_weibo: {
			String shareText = "";
			if ( null != shareInfo && null != shareInfo.shareTemplates ) {
				shareText = shareInfo.shareTemplates.share_sina;
			}
			shareWeibo( shareText );
			break;
		}
		case R.id.rb_share_qq: {
			String shareText = "";
			if ( null != shareInfo && null != shareInfo.shareTemplates ) {
				shareText = shareInfo.shareTemplates.share_qq;
			}
			shareQq( shareText );
			break;
		}
		case R.id.rb_share_sms: {
			String shareText = "";
			if ( null != shareInfo && null != shareInfo.shareTemplates ) {
				shareText = shareInfo.shareTemplates.share_sms;
			}
			shareBySms( shareText );
			break;
		}
		}
    }

	@Override
	public void onComplete( Platform platform , int action ,
			HashMap<String , Object> result ) {
		EKSAppliation.getInstance().refreshRequested = true;
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage( msg , this );
	}

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		// ShareSDK is initialized when the fragment is created, before any share method looks up a
		// platform.
		ShareSDK.initSDK( context );
	}

	@Override
	public void onError( Platform platform , int action ,
			Throwable throwable ) {
		EKSAppliation.getInstance().refreshRequested = true;
		// msg.obj holds the Throwable here rather than the platform; handleMessage reads only
		// arg1.
		throwable.printStackTrace();

		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = throwable;
		UIHandler.sendMessage( msg , this );
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with onPageStart under the same page name in onResume.
		MobclickAgent.onPageEnd( "ShareFragment" );
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart( "ShareFragment" );
		// Runs on every resume, so coming back from the SMS app or another screen sends the
		// request again.
		requestInviteInfo();
	}

	private void requestInviteInfo() {
		SharedPreferences sp = context.getSharedPreferences( "customer" ,
				Context.MODE_PRIVATE );
		// Only a stored login flag triggers the request; a missing customerId falls back to "100".
		if ( sp.getBoolean( "login_status" , false ) ) {
			String customerId = sp.getString( "customerId" , "100" );
			Map<String , Object> infoMap = new HashMap<String , Object>();
			Map<String , String> actionMap = new HashMap<String , String>();
			Map<String , Object> params = new HashMap<String , Object>();
			infoMap.put( "customerId" , customerId );
			infoMap.put( "imei" , DeviceUtils.getImei( context ) );

			// The payload is nested JSON: the customerId/imei map becomes a string stored as
			// action_info inside a second object, which is itself sent as the string value of
			// param, e.g. param =
			// {"action_name":"getCustomerInviteInfo","action_info":"{\"customerId\":\"7\",\"imei\":\"<imei>\"}"}.
			String infoJson = new JSONObject( infoMap ).toString();

			actionMap.put( "action_name" , "getCustomerInviteInfo" );
			actionMap.put( "action_info" , infoJson );

			params.put( "param" , new JSONObject( actionMap ).toString() );
			// The response is converted to CustomerInviteInfo and passed to ShareInviteCallback,
			// failures go to ShareErrorCallback, and both hold this fragment.
			HttpUtils.request( context , 
					"https://api.example/companyopencustomer/u/v24/mobile" , params ,
					CustomerInviteInfo.class ,
					new ShareInviteCallback( this ) ,
					new ShareErrorCallback( this ) );
		}
	}

	private void shareBySms( String text ) {
		// The SMS path sets refreshRequested before sending, since it gets no ShareSDK callback;
		// the other channels set it in the listener methods.
		EKSAppliation.getInstance().refreshRequested = true;
		String copyText = copyTextView.getText().toString();
		// Replaces every {1} with the copy text, so the template "Use code {1}" with copy text
		// "AB12" gives "Use code AB12"; with empty copy text the marker stays as written.
		if ( text.contains( "{1}" ) && !copyText.isEmpty() ) {
			text = text.replace( "{1}" , copyText );
		}

		// A bare smsto: URI opens a messaging app with no recipient, and the sms_body extra
		// prefills the message; request code 1002 has no result handling here.
		Uri smsToUri = Uri.parse( "smsto:" );
		Intent sendIntent = new Intent( Intent.ACTION_VIEW , smsToUri );
		sendIntent.putExtra( "sms_body" , text );
		startActivityForResult( sendIntent , 1002 );
	}

	private void shareWechat( String text ) {
		Wechat.ShareParams weChatParams = new Wechat.ShareParams();
		String copyText = copyTextView.getText().toString();
		if ( text.contains( "{1}" ) && !copyText.isEmpty() ) {
			text = text.replace( "{1}" , copyText );
		}
		// Sent as plain text with an empty title.
		weChatParams.setText( text );
		weChatParams.setTitle( "" );
		weChatParams.setShareType( Platform.SHARE_TEXT );
		Platform weixin = ShareSDK.getPlatform( context ,
				Wechat.NAME );
		weixin.SSOSetting( true );
		// Registers this fragment so the outcome returns through onComplete, onError or onCancel.
		weixin.setPlatformActionListener( this );
		weixin.share( weChatParams );
	}

	private void shareWechatMoments( String text ) {
		String copyText = copyTextView.getText().toString();
		if ( text.contains( "{1}" ) && !copyText.isEmpty() ) {
			text = text.replace( "{1}" , copyText );
		}
		// Same {1} substitution as the other channels, then a text-only share with an empty title.
		WechatMoments.ShareParams weChatMomentsShareParams = new WechatMoments.ShareParams();
		weChatMomentsShareParams.setShareType( Platform.SHARE_TEXT );
		weChatMomentsShareParams.setText( text );
		weChatMomentsShareParams.setTitle( "" );
		Platform wechatMoments = ShareSDK.getPlatform( context ,
				WechatMoments.NAME );
		wechatMoments.setPlatformActionListener( this );
		wechatMoments.SSOSetting( true );
		wechatMoments.share( weChatMomentsShareParams );
	}

	private void shareQq( String text ) {
		Wechat.ShareParams weChatParams = new Wechat.ShareParams();
		String copyText = copyTextView.getText().toString();
		if ( text.contains( "{1}" ) && !copyText.isEmpty() ) {
			text = text.replace( "{1}" , copyText );
		}
		weChatParams.setText( text );
		weChatParams.setTitle( "" );
		weChatParams.setShareType( Platform.SHARE_TEXT );
		// The text-only parameters built above are shared through the QQ platform.
		Platform qq = ShareSDK.getPlatform( context , QQ.NAME );
		qq.SSOSetting( true );
		qq.setPlatformActionListener( this );
		qq.share( weChatParams );
	}

	private void shareWeibo( String text ) {
		String copyText = copyTextView.getText().toString();
		if ( text.contains( "{1}" ) && !copyText.isEmpty() ) {
			text = text.replace( "{1}" , copyText );
		}
		SinaWeibo.ShareParams sinaWeiboShareParams = new SinaWeibo.ShareParams();
		sinaWeiboShareParams.setText( text );
		// Unlike the other channels, the Weibo platform is looked up without passing a context,
		// and only the text is set on its parameters.
		Platform sinaWeibo = ShareSDK.getPlatform( SinaWeibo.NAME );
		sinaWeibo.SSOSetting( true );
		sinaWeibo.setPlatformActionListener( this );
		sinaWeibo.share( sinaWeiboShareParams );
	}
}

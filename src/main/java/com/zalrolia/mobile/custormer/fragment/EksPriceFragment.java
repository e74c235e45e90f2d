/*
 * Shows the price page inside a WebView and reloads it from scratch each time the fragment
 * resumes, so the page always comes fresh from the server. initData finds the views, sets up
 * zooming, JavaScript and fit-to-width layout, and installs an EksPriceWebViewClient that is
 * handed this fragment. Taps on the empty placeholder clear the cache and history and load the
 * page again behind a loading dialog, and the title bar toggles the sliding menu.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.base.BaseFragment;
import com.zalrolia.mobile.custormer.utils.HttpUtils;
import com.zalrolia.mobile.custormer.utils.LoadingDialogUtils;
import com.umeng.analytics.MobclickAgent;

public class EksPriceFragment extends BaseFragment implements View.OnClickListener {
	
	WebView webView;
	private WebSettings webSettings;
	private WebViewClient webViewClient;
	private RelativeLayout leftTitleLayout;
	RelativeLayout emptyLayout;
	boolean isLoaded = false;
	private ImageView emptyImage;
	@Override
	public View createView(LayoutInflater inflater) {
		// The view is inflated with no parent, so root layout parameters from the XML are not
		// applied against a container.
		rootView = inflater.inflate(R.layout.eks_price, null);
		return rootView;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initData(Bundle savedInstanceState) {
		webView = (WebView)rootView.findViewById(R.id.wb_price);
		leftTitleLayout = (RelativeLayout)rootView.findViewById(R.id.rl_leftt_itle);
		leftTitleLayout.setOnClickListener(this);
		emptyLayout = (RelativeLayout)rootView.findViewById(R.id.rl_kong);
		emptyImage = (ImageView)rootView.findViewById(R.id.iv_kong);
		
		emptyImage.setOnClickListener(this);
		emptyLayout.setOnClickListener(this);
		webView.canZoomOut();
		webView.canZoomIn();
		webSettings = webView.getSettings();
		// A wide viewport together with overview mode lays the page out at its own viewport width
		// and then zooms out until that width fits the screen.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webViewClient = new EksPriceWebViewClient(EksPriceFragment.this);
		webView.setWebViewClient(webViewClient);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.rl_leftt_itle:
			// slidingMenu comes from BaseFragment, and toggle opens the side menu if it is closed
			// or closes it if it is open.
			slidingMenu.toggle();	
			break;
		// The image and the layout around it both fall through to the same retry path, so a tap
		// anywhere on the placeholder reloads the page.
		case R.id.iv_kong:
		case R.id.rl_kong:
			
			LoadingDialogUtils.show(context);
			// The flag is reset before each load, both here and in onResume.
			isLoaded = false;
			// 清除缓存和历史后重新加载价格页面
			webView.clearCache(true);
			webView.clearHistory();
			// Blanking the current content keeps the old page or error from showing while the new
			// load is in progress.
			webView.clearView();
			webView.loadUrl(HttpUtils.serverUrl("https://admin.courier.example/companyopencustomer/mobile/customer-user/price"));
			// Only the WebView is made visible here. Nothing in this fragment hides emptyLayout
			// again.
			webView.setVisibility(View.VISIBLE);
			break;
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume, so the analytics page time covers each period in
		// which the fragment is resumed.
		MobclickAgent.onPageEnd("EksPriceFragment");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("EksPriceFragment");
		isLoaded = false;
		// Passing true also clears the disk cache, so every return to this screen fetches the
		// prices from the network instead of reusing a stored copy.
		webView.clearCache(true);
		webView.loadUrl(HttpUtils.serverUrl("https://admin.courier.example/companyopencustomer/mobile/customer-user/price"));
	}
}

/*
 * Shows a three-page swipeable introduction. onCreate inflates the layout, and initView builds the
 * image list and one indicator dot per image before handing them to GuidePagerAdapter. Each page
 * change moves the enabled state from the previous dot to the new one, and the enter button is
 * shown only on the last page. Tapping that button or the last image starts MainActivity and
 * finishes this screen. Every pause writes a notFirstIn flag to the first_pref preferences.
 */
package com.zalrolia.mobile.custormer.activity.guide;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.R;
import com.zalrolia.mobile.custormer.base.BaseActivity;
import com.zalrolia.mobile.custormer.utils.loopj.image.SmartImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/*
 * 引导页
 */
public class GuidePageActivity extends  BaseActivity implements OnPageChangeListener{
	ViewPager viewPager;
	
	/**图片介绍文字*/
	private Button description;
	
	private LinearLayout pointGroup;
	
	/**上次高亮显示的位置*/
	private int lastPosition;
	
	/**位置索引*/
	private int position = 0;
	
	/**
	 * Shared with GuidePagerAdapter, which reads it for its page count and its page views, so
	 * initImages must fill it before the adapter is set.
	 */
	List<SmartImageView> images;
	
	
	/**
	 * 初始化用户界面
	 */
	private void initView() {
		// 初始化引导页的三个页面
		
		viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
		pointGroup = (LinearLayout) findViewById(R.id.ll_point_group);
		
		description = (Button)findViewById(R.id.tv_image_description);
		
		description.setOnClickListener(this);
		
		// Must run before the adapter is attached, because the adapter's getCount reads images and
		// the dots must exist before child 0 is enabled below.
		initImages();
		viewPager.setAdapter(new GuidePagerAdapter(this));
		
		// 监听某个页面被选中
		viewPager.setOnPageChangeListener(this);
		
		// 默认将第一个点设置为被选中状态
		pointGroup.getChildAt(0).setEnabled(true);
	}

	/**
	 * 初始化页的背景图片
	 */
	private void initImages() {
		int[] ids = new int[]{R.drawable.yindao1, R.drawable.yindao2, R.drawable.yindao3};
		images = new ArrayList<SmartImageView>();
		for (int i = 0; i < ids.length; i++) {
			SmartImageView siv = new SmartImageView(this);
			siv.setBackgroundResource(ids[i]);
			images.add(siv);
			
			// 设置导航灰色圆点
			View view = new View(this);
			view.setBackgroundResource(R.drawable.guide_page_point_background);
			// Each dot is 15 by 15 raw pixels with an 8 pixel left gap, and it starts disabled so
			// only the selected dot shows the enabled look of the background drawable.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
			params.leftMargin = 8;
			view.setLayoutParams(params);
			view.setEnabled(false);
			pointGroup.addView(view);
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_page);
		initView();
	}
	
	/**
	 * 离开时记录引导页已显示过
	 */
	@Override
	public void onPause () {
		super.onPause();
		MobclickAgent.onPageEnd("GuidePageActivity");
		MobclickAgent.onPause(this);
		SharedPreferences mySharedPreferences= getSharedPreferences("first_pref", 
	            Activity.MODE_PRIVATE); 
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		// Set on every pause, not only when the guide is left, so even sending the app to the
		// background marks the guide as seen.
		editor.putBoolean("notFirstIn", true);
		editor.commit(); 
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("GuidePageActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int pos) {
		//下标取余
		int newPosition = pos%images.size();
		// With three images, the button becomes visible only when page 2 is selected and is hidden
		// on pages 0 and 1.
		if(pos == images.size()-1){
			description.setVisibility(View.VISIBLE);
		}else{
			description.setVisibility(View.INVISIBLE);
		}
		
		// 把上一个点置为false
		pointGroup.getChildAt(lastPosition).setEnabled(false);
		// 把当前的点置为true
		pointGroup.getChildAt(newPosition).setEnabled(true);
		// 记录上一个点的位置
		lastPosition = newPosition;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_image_description:
			Intent mainIntent = new Intent(GuidePageActivity.this,MainActivity.class);
			startActivity(mainIntent);
			finish();
			break;
		default:break;
		}
	}

}

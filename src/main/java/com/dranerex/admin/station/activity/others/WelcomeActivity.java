/*
 * Shows three bundled welcome pictures in a non-looping pager. It moves on to the main or
 * registration screen when the user taps the enter text or presses back. Each picture is wrapped
 * in an AdverBean so the shared ImagePagerAdapter can show it, and the enter text is made visible
 * only on the last page. Leaving checks the stored login state, then finishes so the welcome
 * screen is not returned to.
 */
package com.dranerex.admin.station.activity.others;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dranerex.admin.station.R;
import com.dranerex.admin.station.activity.BaseActivity;
import com.dranerex.admin.station.activity.main.MainActivity;
import com.dranerex.admin.station.activity.user.RegisterActivity;
import com.dranerex.admin.station.adapter.ImagePagerAdapter;
import com.dranerex.admin.station.dao.local.AdverBean;
import com.dranerex.admin.station.dao.local.helper.UserDBHelper;
import com.dranerex.admin.station.view.autoscrollviewpager.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎
 * 
 */
public class WelcomeActivity extends BaseActivity {

	/** 静态常量 **/
	private static final int[] sPictures = new int[] { R.drawable.welcome1, R.drawable.welcome2, R.drawable.welcome3 };

	/** UI **/
	private AutoScrollViewPager mViewPager;
	private TextView mEnterTxt;

	private ImagePagerAdapter mImagePagerAdapter;

	private List<AdverBean> mAdverList = new ArrayList<AdverBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) { // 重写onCreate方法
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lizhi_activity_welcome);

		initData();
		initViewPager();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back does not simply close this screen; it takes the same route as the enter text.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			jumpActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initData() {
		for (int i = 0; i < sPictures.length; i++) {
			AdverBean mAdverBean = new AdverBean();
			mAdverBean.setId(-2L);
			mAdverBean.setPic("drawable://" + sPictures[i]);
			mAdverList.add(mAdverBean);
		}

	}

	private void initViewPager() {
		mEnterTxt = (TextView)findViewById(R.id.welcome_txt);
		
		// The click listener is attached before the empty-list return below, so the enter text
		// works even when the pager has no adapter.
		mEnterTxt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				jumpActivity();
			}
		});
		
		mViewPager = (AutoScrollViewPager) findViewById(R.id.welcome_view_pager);
		if (mAdverList.size() == 0) { 
			return;
		}

		// Looping is turned off, so swiping stops at the third picture instead of wrapping back to
		// the first.
		mImagePagerAdapter = new ImagePagerAdapter(this, mAdverList).setInfiniteLoop(false);

		mViewPager.setAdapter(mImagePagerAdapter);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mViewPager.setCurrentItem(0);

	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Index 2 is the third and last entry of sPictures, so the enter text appears only at
			// the end; this check is tied to the array having three entries.
			if (position == 2) {
				mEnterTxt.setVisibility(View.VISIBLE);
			} else {
				mEnterTxt.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void jumpActivity() {
		if (UserDBHelper.getInstance(WelcomeActivity.this).isLogin()) {
			startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
		} else {
			startActivity(new Intent(WelcomeActivity.this, RegisterActivity.class));
		}

		finish();
	}

}

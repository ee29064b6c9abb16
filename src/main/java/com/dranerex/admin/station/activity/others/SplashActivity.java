/*
 * Shows an animated splash layout for three seconds, then routes to the next screen and finishes.
 * The delay is a Handler message with what 0, whose handling calls showView. A first launch goes
 * to the welcome pager, no stored login goes to registration, and otherwise the stored approval
 * status picks the screen. Pressing back removes the pending message, so no routing happens after
 * the user leaves.
 */
package com.dranerex.admin.station.activity.others;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dranerex.admin.station.R;
import com.dranerex.admin.station.activity.BaseActivity;
import com.dranerex.admin.station.activity.main.MainActivity;
import com.dranerex.admin.station.activity.user.AuthorActivity;
import com.dranerex.admin.station.activity.user.AuthoringActivity;
import com.dranerex.admin.station.activity.user.RegisterActivity;
import com.dranerex.admin.station.dao.local.UserBean;
import com.dranerex.admin.station.dao.local.helper.UserDBHelper;
import com.dranerex.admin.station.tools.ToastTools;
import com.dranerex.admin.station.tools.Tools;

/**
 * 闪屏
 * 
 */
public class SplashActivity extends BaseActivity {

	/** 闪屏显示时长（毫秒） **/
	private static final int SHOW_TIME = 3000;

	/**
	 * Only message 0 is acted on; it is the one posted in onCreate.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				showView();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startSplash();
		mHandler.sendEmptyMessageDelayed(0, SHOW_TIME);
	}

	private void showView() {
		UserBean mUserBean = null;
		if (Tools.isFirstLoad()) {
			startActivity(new Intent(SplashActivity.this, WelcomeActivity.class));
		} else {
			mUserBean = UserDBHelper.getInstance(this).getLoginData();
			if (mUserBean == null) {
				startActivity(new Intent(SplashActivity.this, RegisterActivity.class));
			} else {

				// Status 0 opens the authoring screen and status 1 opens the main screen. Status
				// 2, and any value other than 0, 1 or 2, open the author screen, each with a
				// different toast.
				if (mUserBean.getApproveStatus() == 0) {
					startActivity(new Intent(SplashActivity.this, AuthoringActivity.class));
					ToastTools.showToast(getString(R.string.hint_login_ing));
				} else if (2 == mUserBean.getApproveStatus()) {
					startActivity(new Intent(SplashActivity.this, AuthorActivity.class));
					ToastTools.showToast(getString(R.string.hint_login_reject));
				} else if (1 == mUserBean.getApproveStatus()) {
					startActivity(new Intent(SplashActivity.this, MainActivity.class));
				} else {
					startActivity(new Intent(SplashActivity.this, AuthorActivity.class));
					ToastTools.showToast(getString(R.string.hint_login_not));
				}
			}
		}

		// Runs after every branch, so the splash screen is not left on the back stack.
		finish();
	}

	private void startSplash() {

		View view = View.inflate(this, R.layout.lizhi_activity_splash, null);
		setContentView(view);
		Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.lizhi_alpha);
		view.startAnimation(alphaAnimation); 

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Without removing the message, showView would still run after the delay and launch a
			// screen even though the user had backed out.
			mHandler.removeMessages(0);
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}

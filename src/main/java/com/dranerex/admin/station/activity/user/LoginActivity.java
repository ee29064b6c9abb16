/*
 * Signs a user in with phone number and password. If a login is already stored, onCreate forwards
 * straight to MainActivity. Otherwise, submit calls UserServer.login when NetworkUtils.isWork
 * reports a connection. The outcome arrives as a LoginEvent while the screen is resumed, and on
 * success the approval status of the locally stored user picks the next screen. Both the back key
 * and the back image open RegisterActivity and close this one.
 */
package com.dranerex.admin.station.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranerex.admin.station.BaseApplication;
import com.dranerex.admin.station.R;
import com.dranerex.admin.station.activity.BaseActivity;
import com.dranerex.admin.station.activity.main.MainActivity;
import com.dranerex.admin.station.dao.local.UserBean;
import com.dranerex.admin.station.dao.local.helper.UserDBHelper;
import com.dranerex.admin.station.dao.net.StationServer;
import com.dranerex.admin.station.dao.net.UserServer;
import com.dranerex.admin.station.event.LoginEvent;
import com.dranerex.admin.station.tools.NetworkUtils;
import com.dranerex.admin.station.tools.ToastTools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    /**
     * This is the login screen; the outcome arrives as a LoginEvent and the screen routes on the
     * approval status saved locally.
     */
    private ImageView mBackImg;//返回
    private EditText mPhoneEdt;//手机号
    private EditText mPwdEdt;//密码
    private TextView mSubmitBn;//提交
    private TextView mFindPwdTxt;//找回密码
    private ImageView mClearImg;//清除手机号
    private ImageView mHideImg;//是否显示密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // An existing login goes straight to MainActivity and closes this screen, without its
        // layout.
        if (UserDBHelper.getInstance(this).isLogin()) {
            // super.onCreate is still required on this path. The views and listeners are never
            // initialised here, so nothing else in the class may touch them.
            super.onCreate(savedInstanceState);
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        } else {
            setContentView(R.layout.activity_login);
            super.onCreate(savedInstanceState);
            initData();
            initViews();
            initListener();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // LoginEvent is only received between onResume and onPause; a result posted while paused
        // is not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, returning true, and replaced by a switch to registration, so
        // it never goes to the previous screen.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(this, RegisterActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initData() {

    }

    private void initViews() {
        mBackImg = (ImageView) findViewById(R.id.login_back_img);
        mPhoneEdt = (EditText) findViewById(R.id.login_accounts_edt);
        mPwdEdt = (EditText) findViewById(R.id.login_password_edt);
        mSubmitBn = (TextView) findViewById(R.id.login_submit_txt);
        mFindPwdTxt = (TextView) findViewById(R.id.login_findpassword_txt);
        mClearImg = (ImageView) findViewById(R.id.login_accounts_clear_img);
        mHideImg = (ImageView) findViewById(R.id.login_password_hide_img);
        // Selected means masked, matching the toggle logic further down.
        mHideImg.setSelected(true);
    }

    private void initListener() {
        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                finish();
            }
        });
        mSubmitBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Both fields need to be non-empty; there are no format checks.
                if (!TextUtils.isEmpty(mPhoneEdt.getText().toString()) && !TextUtils.isEmpty(mPwdEdt.getText().toString())) {
                    // When isWork returns false, this listener shows nothing itself and sends no
                    // request.
                    if (NetworkUtils.isWork(LoginActivity.this)) {
                                UserServer.login(mPhoneEdt.getText().toString(), mPwdEdt.getText().toString());

                        // Shown as soon as the request is sent; the result arrives asynchronously
                        // via loginEvent.
                        ToastTools.showToast("正在登录，请稍等");
                    }
                } else {
                    ToastTools.showToast(getString(R.string.hint_login));
                }
            }
        });

        mFindPwdTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished, so returning from password recovery lands back
                // here.
                startActivity(new Intent(LoginActivity.this, FindPwdActivity.class));
            }
        });

        mClearImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhoneEdt.setText("");
            }
        });

        mHideImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is toggled, then read: selected masks the password, unselected shows
                // it, and the cursor is moved back to the end.
                mHideImg.setSelected(!mHideImg.isSelected());
                if (mHideImg.isSelected()) {
                    mPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                mPwdEdt.setSelection(mPwdEdt.getText().length());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        if (event.mCode == 10000) {
            // The bean is used without a null check, so this relies on getLoginData returning the
            // stored user once login reports 10000.
            UserBean bean = UserDBHelper.getInstance(this).getLoginData();
            // Only status 1 starts the mob login and account and station fetches before opening
            // the main screen and finishing.
            if (bean.getApproveStatus() == 1) {//认证成功，登陆首页
                BaseApplication.getApp().loginMob();
                UserServer.getAccountSummary();
                StationServer.getStationInfo();
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
            } else if (bean.getApproveStatus() == 0) {//认证审核中
                // Statuses 0 and all others open their screen without finishing, so the login
                // screen stays on the back stack.
                startActivity(new Intent(LoginActivity.this, AuthoringActivity.class));
            } else {
                startActivity(new Intent(LoginActivity.this, AuthorActivity.class));
            }

        } else {
            ToastTools.showToast(event.mMessage);
        }
    }

}

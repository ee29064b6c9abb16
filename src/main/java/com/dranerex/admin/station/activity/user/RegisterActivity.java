/*
 * Registers an account with phone number, SMS code and password. The resend text asks SMSSDK for a
 * code, and a successful request starts a countdown on mTimeHandler that keeps the text locked
 * until it reaches zero. Submit sends the fields through UserServer.register, and the outcome
 * arrives as a LoginEvent while the screen is resumed. On success, registerMob runs, and the
 * stored user's approval status leads either to MainActivity with account and station fetches, or
 * to AuthorActivity. The SMSSDK handler lives from initListener until onDestroy, which also clears
 * queued countdown messages.
 */
package com.dranerex.admin.station.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.dranerex.admin.station.BaseApplication;
import com.dranerex.admin.station.R;
import com.dranerex.admin.station.activity.BaseActivity;
import com.dranerex.admin.station.activity.main.MainActivity;
import com.dranerex.admin.station.activity.others.InstructionActivity;
import com.dranerex.admin.station.dao.local.UserBean;
import com.dranerex.admin.station.dao.local.helper.UserDBHelper;
import com.dranerex.admin.station.dao.net.StationServer;
import com.dranerex.admin.station.dao.net.UserServer;
import com.dranerex.admin.station.event.LoginEvent;
import com.dranerex.admin.station.tools.LogTools;
import com.dranerex.admin.station.tools.ToastTools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {

    /**
     * This is the registration screen. The SMS code flow is the same as in FindPwdActivity: a
     * 30-second resend lock, and the result is delivered as a LoginEvent.
     */
    private ImageView mBackImg;//返回
    private TextView mLoginTxt;//去登录
    private EditText mPhoneEdt;//手机号
    private EditText mCodeEdt;//验证码
    private EditText mPwdEdt;//密码
    private TextView mSubmitTxt;//注册，提交个人信息
    private TextView mCodeRepeatTxt;//重发验证码
    private ImageView mClearImg;//清除手机号
    private ImageView mHideImg;//是否显示密码
    /**
     * Message codes for mTimeHandler: a countdown tick, or the code-request error toast.
     */
    private static final int MESSAGE_TIME = 1;
    private static final int MESSAGE_ERROR = 2;
    private TextView mInstructionTxt;//说明书
    /**
     * Seconds left in the resend lock; 30 on a successful request, then lowered by one per tick
     * down to 0.
     */
    private int mLastTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews has to run before initListener, because the listeners are attached to the
        // fields it binds.
        setContentView(R.layout.activity_register);
        super.onCreate(savedInstanceState);
        initViews();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        unregisterListener();
        // Removes any pending tick so that refreshTime cannot run after the views are gone.
        mTimeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initViews() {
        mBackImg = (ImageView) findViewById(R.id.register_back_img);
        mLoginTxt = (TextView) findViewById(R.id.register_login_txt);
        mPhoneEdt = (EditText) findViewById(R.id.register_accounts_edt);
        mCodeEdt = (EditText) findViewById(R.id.register_code_edt);
        mPwdEdt = (EditText) findViewById(R.id.register_pwd_edt);
        mSubmitTxt = (TextView) findViewById(R.id.register_submit_txt);
        mCodeRepeatTxt = (TextView) findViewById(R.id.register_repeat_txt);
        mClearImg = (ImageView) findViewById(R.id.register_accounts_clear_img);
        mHideImg = (ImageView) findViewById(R.id.register_pwd_hide_img);
        mInstructionTxt = (TextView) findViewById(R.id.register_instruction_txt);
        // Selected stands for masked, which is the state the toggle expects to flip from.
        mHideImg.setSelected(true);
    }

    private void initListener() {
        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes this screen. LoginActivity's back instead opens a fresh
                // RegisterActivity, and this link opens a fresh LoginActivity, so the two screens
                // swap rather than stack.
                finish();
            }
        });

        mLoginTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        mSubmitTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three fields only need to be non-empty; any empty one gets the same hint
                // toast.
                if (!TextUtils.isEmpty(mPhoneEdt.getText().toString()) &&
                        !TextUtils.isEmpty(mCodeEdt.getText().toString()) &&
                        !TextUtils.isEmpty(mPwdEdt.getText().toString())) {
                    // The argument order here is phone, code, password, which differs from the
                    // password, code, phone order of UserServer.forgetPwd.
                    UserServer.register(mPhoneEdt.getText().toString(), mCodeEdt.getText().toString(),
                            mPwdEdt.getText().toString());
                } else {
                    ToastTools.showToast(getString(R.string.hint_login));
                }
            }
        });

        mCodeRepeatTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mPhoneEdt.getText().toString())) {
                    ToastTools.showToast(getString(R.string.hint_phone));
                } else {
                    // The code request uses the fixed country code 86. The resend text stays
                    // clickable until the callback starts the countdown, so each tap before then
                    // sends another request.
                    SMSSDK.getVerificationCode("86", mPhoneEdt.getText().toString());
                }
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
                mHideImg.setSelected(!mHideImg.isSelected());
                if (mHideImg.isSelected()) {
                    mPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Keeps the cursor at the end of the text after masking or unmasking.
                mPwdEdt.setSelection(mPwdEdt.getText().length());
            }
        });

        mInstructionTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instruction screen opens on top without closing registration, so back
                // returns to the filled form.
                startActivity(new Intent(RegisterActivity.this, InstructionActivity.class));
            }
        });
        //注册事件
        SMSSDK.registerEventHandler(mEventHandler);
    }

    private void unregisterListener() {
        SMSSDK.unregisterEventHandler(mEventHandler);
    }

    /**
     * A completed result acts only on code requests, starting the countdown. Any other result
     * posts MESSAGE_ERROR and casts data to Throwable to print its trace. UI work goes through
     * mTimeHandler, which belongs to the main thread.
     */
    EventHandler mEventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            LogTools.LOG_D("result = " + result + " event = " + event);
            if (result == SMSSDK.RESULT_COMPLETE) {
                //回调完成
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    //获取验证码成功，开始倒计时
                    mLastTime = 30;
                    // Sending the first tick immediately makes the text show 30 at once rather
                    // than after one second.
                    mTimeHandler.sendEmptyMessage(MESSAGE_TIME);
                }
            } else {
                mTimeHandler.sendEmptyMessage(MESSAGE_ERROR);
                ((Throwable) data).printStackTrace();
            }
        }
    };

    /*
    * 刷新页面
    * */
    Handler mTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // MESSAGE_TIME advances the countdown; MESSAGE_ERROR shows the failure toast. Other
            // codes are ignored.
            switch (msg.what) {
                case MESSAGE_TIME:
                    refreshTime();
                    break;
                case MESSAGE_ERROR:
                    ToastTools.showToast(getString(R.string.code_get_error));
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Per tick: show the count, then either stop at 0 and unlock the text, or lock it, decrement,
     * and reschedule after 1000 ms. Starting from 30, the last locked display is 1, and the tick
     * showing 0 immediately swaps to code_get.
     */
    private void refreshTime() {
        mCodeRepeatTxt.setText(getString(R.string.code_txt, mLastTime));
        if (mLastTime == 0) {
            // Clears any other queued tick, such as one from a second successful request, so that
            // the unlock is final.
            mTimeHandler.removeMessages(MESSAGE_TIME);
            mCodeRepeatTxt.setText(getString(R.string.code_get));
            mCodeRepeatTxt.setClickable(true);
        } else {
            mCodeRepeatTxt.setClickable(false);
            mLastTime--;
            mTimeHandler.sendEmptyMessageDelayed(MESSAGE_TIME, 1000);
        }
    }

    /**
     * 登录返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        // Code 10000 means success, and registerMob is called on every success, before the status is
        // checked.
        if(event.mCode==10000){
            // Read without a null check, so a stored user must exist whenever the event reports
            // 10000.
            UserBean bean = UserDBHelper.getInstance(this).getLoginData();
            BaseApplication.getApp().registerMob();
            if(bean.getApproveStatus()==1){//认证成功
                //认证信息个人中心，余额，状态
                UserServer.getAccountSummary();
                //充值站，电站信息首页
                StationServer.getStationInfo();
                startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                finish();
            }else{
                // Every status other than 1, including 0, leads to AuthorActivity here
                // (LoginActivity sends 0 to AuthoringActivity instead), and this screen stays open
                // underneath.
                startActivity(new Intent(RegisterActivity.this, AuthorActivity.class));
            }
        }else {
            ToastTools.showToast(event.mMessage);
        }

    }
}

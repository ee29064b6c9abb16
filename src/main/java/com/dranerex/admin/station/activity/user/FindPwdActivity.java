/*
 * Lets a user reset a password by phone number, SMS verification code and new password. Tapping
 * the resend text asks SMSSDK for a code. The success callback starts a countdown on mTimeHandler
 * that relabels that text once a second and blocks its clicks until the count reaches zero. Submit
 * passes the three field values to UserServer.forgetPwd, and the outcome comes back as a
 * LoginEvent, which is delivered only between onResume and onPause. The SMSSDK handler is
 * registered in initListener and removed in onDestroy, which also drops any queued countdown
 * messages.
 */
package com.dranerex.admin.station.activity.user;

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

import com.dranerex.admin.station.R;
import com.dranerex.admin.station.activity.BaseActivity;
import com.dranerex.admin.station.dao.net.UserServer;
import com.dranerex.admin.station.event.LoginEvent;
import com.dranerex.admin.station.tools.LogTools;
import com.dranerex.admin.station.tools.ToastTools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找回密码界面
 */
public class FindPwdActivity extends BaseActivity {

    /**
     * A verification code is requested from SMSSDK, a 30-second countdown locks the resend button,
     * and the password reset is sent through UserServer; the result comes back as a LoginEvent.
     */
    private TextView mCodeRepeatTxt;
    private TextView mSubmitTxt;
    private EditText mPhoneEdt;
    private EditText mCodeEdt;
    private EditText mPwdEdt;
    private ImageView mClearImg;
    private ImageView mHideImg;
    /**
     * Message codes for mTimeHandler: one countdown tick, or an error toast.
     */
    private static final int MESSAGE_TIME = 1;
    private static final int MESSAGE_ERROR = 2;
    /**
     * Seconds left before another code may be requested; the SMS callback sets it to 30 and each
     * tick lowers it by one.
     */
    private int mLastTime = 0;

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
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before listeners, because initListener dereferences the fields that
        // initViews fills.
        setContentView(R.layout.activity_findpwd);
        super.onCreate(savedInstanceState);
        initViews();
        initListener();
    }

    @Override
    protected void onDestroy() {
        unregisterListener();
        // Clearing every queued message stops a running countdown from calling refreshTime on
        // views of a destroyed screen.
        mTimeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initViews() {
        mPhoneEdt = (EditText) findViewById(R.id.fpwd_accounts_edt);
        mCodeEdt = (EditText) findViewById(R.id.fpwd_code_edt);
        mPwdEdt = (EditText) findViewById(R.id.fpwd_pwd_edt);
        mSubmitTxt = (TextView) findViewById(R.id.fpwd_submit_txt);
        mCodeRepeatTxt = (TextView) findViewById(R.id.fpwd_repeat_txt);
        mClearImg = (ImageView) findViewById(R.id.fpwd_accounts_clear_img);
        mHideImg = (ImageView) findViewById(R.id.fpwd_pwd_hide_img);
        // Selected means the password is masked; the toggle below keeps the view state and the
        // transformation method in step.
        mHideImg.setSelected(true);
    }

    private void initListener() {
        mSubmitTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // All three fields only need to be non-empty; nothing checks phone or code
                    // format. The argument order is password, code, phone.
                    if (!TextUtils.isEmpty(mPhoneEdt.getText().toString()) &&
                            !TextUtils.isEmpty(mCodeEdt.getText().toString()) &&
                            !TextUtils.isEmpty(mPwdEdt.getText().toString())) {
                                UserServer.forgetPwd(mPwdEdt.getText().toString(),mCodeEdt.getText().toString(),mPhoneEdt.getText().toString());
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
                    // The country code is fixed at 86. The reply arrives later through
                    // mEventHandler, and the resend text stays clickable until that reply starts
                    // the countdown.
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
                // The view state is flipped first, then read: selected applies
                // PasswordTransformationMethod (masked), and unselected applies
                // HideReturnsTransformationMethod (plain text).
                mHideImg.setSelected(!mHideImg.isSelected());
                if (mHideImg.isSelected()) {
                    mPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the typed password after the display method
                // changes.
                mPwdEdt.setSelection(mPwdEdt.getText().length());
            }
        });
        // Paired with unregisterListener in onDestroy, so the handler lives for the whole activity
        // and not only while it is resumed.
        SMSSDK.registerEventHandler(mEventHandler);
    }

    private void unregisterListener() {
        SMSSDK.unregisterEventHandler(mEventHandler);
    }

    @Override
    protected String getHeadTitle() {
        return getString(R.string.title_findpassword);
    }

    /**
     * On success only the code-request event starts the countdown; any failure posts MESSAGE_ERROR
     * and treats data as a Throwable.
     */
    EventHandler mEventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            // Only code requests trigger the countdown; any other event that completes, such as a
            // verification, is ignored.
            LogTools.LOG_D("result = " + result + " event = " + event);
            if (result == SMSSDK.RESULT_COMPLETE) {
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    // 验证码已发送，开始倒计时
                    mLastTime = 30;
                    // mTimeHandler was created on the main thread with the activity, so this tick
                    // and every later one run there. The first tick shows 30 at once.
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
            // Unknown message codes fall through without action.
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
     * Each tick shows the current count and, while it is above zero, locks the text and schedules
     * the next tick one second later. From 30, the display runs 30, 29, … 1, then 0, and at 0 it
     * switches to code_get and becomes clickable: 31 ticks over about 30 seconds.
     */
    private void refreshTime() {
        mCodeRepeatTxt.setText(getString(R.string.code_txt, mLastTime));
        if (mLastTime == 0) {
            // Drops any tick still queued, for example from a second chain started by another
            // successful request, so that only one countdown keeps running.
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
        // Code 10000 closes the screen; the server message is still shown afterwards in both
        // cases.
        if (event.mCode == 10000) {
            finish();
        }
        ToastTools.showToast(event.mMessage);

    }
}

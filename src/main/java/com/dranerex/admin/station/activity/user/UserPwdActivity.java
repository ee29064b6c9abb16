/*
 * Lets the user change the password using two fields, each with an eye icon that toggles masking.
 * Submit shows a loading indicator and sends the new and old values to the server. The outcome
 * comes back as a BaseEvent on the main thread while the activity is resumed. That event hides the
 * indicator, clears both fields for code 10000 and toasts its message in every case.
 */
package com.dranerex.admin.station.activity.user;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranerex.admin.station.R;
import com.dranerex.admin.station.activity.BaseFragmentActivity;
import com.dranerex.admin.station.dao.net.UserServer;
import com.dranerex.admin.station.event.BaseEvent;
import com.dranerex.admin.station.tools.ToastTools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc:修改密码
 */
public class UserPwdActivity extends BaseFragmentActivity {

    private EditText mOldPwdEdt;
    private ImageView mOldPwdHideImg;
    private EditText mNewPwdEdt;
    private ImageView mNewPwdHideImg;
    private TextView mSubmitBn;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_pwd);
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

    private void initViews() {
        mOldPwdEdt = (EditText) findViewById(R.id.mine_pwd_old_edt);
        mOldPwdHideImg = (ImageView) findViewById(R.id.mine_pwd_old_hide_img);
        mNewPwdEdt = (EditText) findViewById(R.id.mine_pwd_new_edt);
        mNewPwdHideImg = (ImageView) findViewById(R.id.mine_pwd_new_hide_img);
        mSubmitBn = (TextView) findViewById(R.id.mine_pwd_submit_txt);

        // An icon's selected state means "masked": the click handlers mask the field when the icon
        // is selected and unmask it when not. So both icons start selected.
        mOldPwdHideImg.setSelected(true);
        mNewPwdHideImg.setSelected(true);
    }

    private void initListener() {
        mOldPwdHideImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                // The state is flipped first and then read back, which keeps the icon and the
                // field in step. Example: selected true, click, now false, field shows plain text.
                mOldPwdHideImg.setSelected(!mOldPwdHideImg.isSelected());
                if (mOldPwdHideImg.isSelected()) {
                    mOldPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                } else {
                    mOldPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                }
                // Puts the cursor back at the end of the text after the transformation switch, so
                // typing goes on where it stopped.
                mOldPwdEdt.setSelection(mOldPwdEdt.getText().length());
            }
        });
        mNewPwdHideImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                mNewPwdHideImg.setSelected(!mNewPwdHideImg.isSelected());
                if (mNewPwdHideImg.isSelected()) {
                    mNewPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                } else {
                    mNewPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                }
                mNewPwdEdt.setSelection(mNewPwdEdt.getText().length());
            }
        });
        mSubmitBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                // The indicator stays until pwdEvent calls hideLoading, so it depends on a
                // BaseEvent being posted for this request.
                showLoading("请稍等");
                // Argument order is new password first, then old.
                UserServer.changePassword(mNewPwdEdt.getText().toString(), mOldPwdEdt.getText().toString());
            }
        });
    }

    @Override
    protected String getHeadTitle() {
        return getString(R.string.mine_change_pwd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pwdEvent(BaseEvent pEvent) {
        hideLoading();
        // The fields are cleared only on code 10000. On other codes the typed text stays, and the
        // message is shown either way.
        if (pEvent.mCode == 10000) {
            mOldPwdEdt.setText("");
            mNewPwdEdt.setText("");
        }
        ToastTools.showToast(pEvent.mMessage);
    }


}

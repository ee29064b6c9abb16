/*
 * Waits for the result of a station authorization. Each time the screen resumes it asks UserServer
 * for the status. On a successful SummaryEvent it reads the approve status from the locally stored
 * login data and moves on.
 */
package com.dranerex.admin.station.activity.user;

import android.content.Intent;
import android.os.Bundle;

import com.dranerex.admin.station.R;
import com.dranerex.admin.station.activity.BaseFragmentActivity;
import com.dranerex.admin.station.activity.main.MainActivity;
import com.dranerex.admin.station.dao.local.UserBean;
import com.dranerex.admin.station.dao.local.helper.UserDBHelper;
import com.dranerex.admin.station.dao.net.UserServer;
import com.dranerex.admin.station.event.SummaryEvent;
import com.dranerex.admin.station.tools.ToastTools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthoringActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_authoring);
        super.onCreate(savedInstanceState);
        initViews();
        initListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
        UserServer.getAuthorStatus();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
    }

    private void initListener() {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEvent(SummaryEvent event) {

        if (event.mCode == 10000) {
            // The status comes from the local user record, not from the event, and nothing happens
            // when no login data is stored.
            UserBean bean = UserDBHelper.getInstance(this).getLoginData();
            if (bean != null) {
                // Status 1 opens MainActivity, and status 2 returns to AuthorActivity with a
                // failure toast. Any other value keeps this screen open, so the next resume asks
                // again.
                if (1 == bean.getApproveStatus()) {
                    startActivity(new Intent(this, MainActivity.class));
                } else if (2 == bean.getApproveStatus()) {
                    startActivity(new Intent(this, AuthorActivity.class));
                    ToastTools.showToast("认证失败");
                }
            }
        }
    }
}

/*
 * Shows the feedback layout under the base activity's header. Its view and listener setup methods
 * are empty, so the screen has no behaviour of its own.
 */
package com.dranerex.admin.station.activity.user;

import android.os.Bundle;

import com.dranerex.admin.station.R;
import com.dranerex.admin.station.activity.BaseActivity;

public class FeedbackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        super.onCreate(savedInstanceState);
        initViews();
        initListener();
    }

    private void initViews() {

    }

    private void initListener() {

    }
}

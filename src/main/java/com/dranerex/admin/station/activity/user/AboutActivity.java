/*
 * Shows the installed version name on the about screen. Taps on the update text get a fixed
 * "latest version" toast, and no server is contacted.
 */
package com.dranerex.admin.station.activity.user;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dranerex.admin.station.R;
import com.dranerex.admin.station.activity.BaseActivity;
import com.dranerex.admin.station.tools.ToastTools;

public class AboutActivity extends BaseActivity {

    private TextView mVersionTxt;
    private TextView mUpdateTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
        super.onCreate(savedInstanceState);
        initViews();
        initListener();
    }

    private void initViews() {

        mVersionTxt = (TextView) findViewById(R.id.about_version_txt);
        mUpdateTxt = (TextView) findViewById(R.id.about_update_txt);
        mVersionTxt.setText(getVersion());
    }

    private void initListener() {

        mUpdateTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The update entry makes no check of any kind; every tap shows the same message.
                ToastTools.showToast(getString(R.string.version_latest));
            }
        });
    }

    @Override
    protected String getHeadTitle() {
        return getString(R.string.about);
    }

    /**
     * Returns the installed versionName prefixed with "V", so "2.3" becomes "V2.3". If the package
     * lookup throws NameNotFoundException, it logs the trace and falls back to "V1.0".
     */
    private String getVersion() {

        PackageManager pm = this.getPackageManager();
        String version;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
            version = "V" + packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "V1.0";
        }
        return version;
    }
}

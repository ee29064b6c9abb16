/*
 * Lets the user request authorization for a station: they pick a photo, choose a station through
 * SearchActivity, then press the next button. The photo path is kept in mTargetPath and the
 * station id in mStationId. Pressing next uploads the photo through AppServer, the AppEvent reply
 * passes the returned picture id and the station id to UserServer.author, and a successful
 * LoginEvent opens AuthoringActivity. Meanwhile a location listener runs from onStart to onStop
 * and stores the first usable fix through Tools.updateLocation.
 */
package com.dranerex.admin.station.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.dranerex.admin.station.BaseApplication;
import com.dranerex.admin.station.R;
import com.dranerex.admin.station.activity.BaseFragmentActivity;
import com.dranerex.admin.station.activity.others.SearchActivity;
import com.dranerex.admin.station.dao.net.AppServer;
import com.dranerex.admin.station.dao.net.StationServer;
import com.dranerex.admin.station.dao.net.UserServer;
import com.dranerex.admin.station.event.AppEvent;
import com.dranerex.admin.station.event.LoginEvent;
import com.dranerex.admin.station.location.LocationService;
import com.dranerex.admin.station.tags.Tags;
import com.dranerex.admin.station.tools.LogTools;
import com.dranerex.admin.station.tools.ToastTools;
import com.dranerex.admin.station.tools.Tools;
import com.dranerex.admin.station.view.BottomPhotoDialogFragment;

import java.io.File;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthorActivity extends BaseFragmentActivity {

    private TextView mSearchTitleTxt;
    private RelativeLayout mLayout;
    private ImageView mPhotoImg;
    private ImageView mGoImg;

    private TextView mStationTitleTxt;
    private TextView mStationAddressTxt;
    private String mTargetPath;
    private String mStationId;
    private LocationService mLocationService;
    /**
     * The listener ignores null fixes and server errors. After the first usable fix it unregisters
     * itself, so each start stores at most one position.
     */
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location == null || location.getLocType() == BDLocation.TypeServerError) {
                return;
            }

            //纬度
            double latitude = location.getLatitude();
            //经度
            double longitude = location.getLongitude();
            Tools.updateLocation(latitude, longitude);
            mLocationService.unregisterListener(mListener);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogTools.LOG_I("requestCode=" + requestCode + "  resultCode=" + resultCode);
        // Request code 3 matches the station search started from mLayout.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            // mStationId is overwritten on every OK result. A result without station_id therefore
            // clears an earlier choice, and the next commit asks for a station again.
            mStationId = data.getStringExtra("station_id");
            if (mStationId != null) {
                String address = data.getStringExtra("station_address");
                String title = data.getStringExtra("station_title");
                LogTools.LOG_I("mStationId=" + mStationId + "  address=" + address + " title=" + title);
                refreshStation(title, address);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_author);
        super.onCreate(savedInstanceState);
        initData();
        initViews();
        initListener();
    }


    @Override
    protected void onStart() {
        super.onStart();
        startLocation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The subscribers below are active only between onResume and onPause.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private void startLocation() {

        // The service is fetched from the application on each start and given its default option
        // before it starts. stopLocation uses this field, so it depends on a start having run
        // first.
        mLocationService = ((BaseApplication) getApplication()).getLocationService();
        mLocationService.registerListener(mListener);
        mLocationService.setLocationOption(mLocationService.getDefaultLocationClientOption());
        mLocationService.start();
    }

    private void stopLocation() {
        mLocationService.unregisterListener(mListener);
        mLocationService.stop();
    }

    private void refreshStation(String title, String address) {
        // Once a station is chosen, the search prompt and arrow are hidden and the title and
        // address take their place.
        mSearchTitleTxt.setVisibility(View.GONE);
        mGoImg.setVisibility(View.GONE);
        mStationTitleTxt.setText(title);
        mStationAddressTxt.setText(address);
    }

    private void initData() {

        StationServer.getByLocation("");
    }

    private void initViews() {

        mPhotoImg = (ImageView) findViewById(R.id.author_pic_img);
        mLayout = (RelativeLayout) findViewById(R.id.author_station_title_layout);
        mSearchTitleTxt = (TextView) findViewById(R.id.author_station_txt);
        mGoImg = (ImageView) findViewById(R.id.author_go2_img);

        mStationTitleTxt = (TextView) findViewById(R.id.author_station_name_txt);
        mStationAddressTxt = (TextView) findViewById(R.id.author_station_location_txt);
    }

    private void initListener() {

        mPhotoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date = new Date();
                // The camera target is named after the current epoch milliseconds, and mType is
                // set to "author" before the chooser opens.
                mPhotoPath = Tags.PHOTO_DCIM + File.separator + date.getTime() + ".jpg";
                mType = "author";


                Bundle bundle = new Bundle();
                bundle.putString("camera_path", mPhotoPath);

                BottomPhotoDialogFragment dialog = new BottomPhotoDialogFragment();
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "author");
            }
        });

        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AuthorActivity.this, SearchActivity.class), 3);
            }
        });

    }

    @Override
    protected boolean supportRText() {
        return true;
    }

    @Override
    protected String getRightText() {
        return getString(R.string.next);
    }

    @Override
    protected String getHeadTitle() {
        return getString(R.string.make_author);
    }

    @Override
    protected boolean supportBack() {
        return true;
    }

    @Override
    protected void onRButtonClickAction() {

        // Only a chosen station is required here; the upload sends whatever path the last picked
        // photo left in mTargetPath.
        if (mStationId != null) {
            showLoading("正在上传");
            AppServer.upload(mTargetPath);
        } else {
            ToastTools.showToast(getString(R.string.hint_author));
        }
    }

    @Override
    protected void upload(Bitmap bitmap, String path) {
        // The chosen photo is shown at once but is only uploaded when next is pressed.
        mPhotoImg.setImageBitmap(bitmap);
        mTargetPath = path;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        if (event.mCode == 10000) {
            // On code 10000 the status screen opens; the server message is shown in every case.
            startActivity(new Intent(AuthorActivity.this, AuthoringActivity.class));
        }
        ToastTools.showToast(event.mMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appEvent(AppEvent event) {
        // The loading view is hidden on any upload reply. Only a successful one, code 10000, goes
        // on to submit the authorization, with the picture id turned into text.
        hideLoading();

        if (event.mCode == 10000) {
            UserServer.author(mStationId, "" + event.mPictureId);
        }
        ToastTools.showToast(event.mMessage);
    }
}

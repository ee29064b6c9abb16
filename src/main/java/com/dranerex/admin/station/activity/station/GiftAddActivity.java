/*
 * Builds a gift entry from a description, a date text and one or more pictures, uploading the
 * pictures one at a time before the gift is created. PostPicView holds the chosen pictures. The
 * commit button copies that list into mUploadList and starts a chain: each successful AppEvent
 * advances mIndex, starts the next AppServer.upload and collects the returned picture id in mIds.
 * After the last picture, createGift sends a GiftBean through GiftServer, and the GiftEvent reply
 * hides the loading view and closes the screen on success.
 */
package com.dranerex.admin.station.activity.station;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.dranerex.admin.station.R;
import com.dranerex.admin.station.activity.BaseFragmentActivity;
import com.dranerex.admin.station.dao.local.GiftBean;
import com.dranerex.admin.station.dao.model.PictureItem;
import com.dranerex.admin.station.dao.net.AppServer;
import com.dranerex.admin.station.dao.net.GiftServer;
import com.dranerex.admin.station.event.AppEvent;
import com.dranerex.admin.station.event.GiftEvent;
import com.dranerex.admin.station.tags.Tags;
import com.dranerex.admin.station.tools.LogTools;
import com.dranerex.admin.station.tools.ToastTools;
import com.dranerex.admin.station.tools.ViewUtil;
import com.dranerex.admin.station.view.BottomPhotoDialogFragment;
import com.dranerex.admin.station.view.GalleryDialogFragment;
import com.dranerex.admin.station.view.PostPicView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftAddActivity extends BaseFragmentActivity {

    private PostPicView mPostPicView;
    private EditText mDateEdit;
    private EditText mDescEdit;


    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means upload and gift replies are
        // delivered only while this screen is in front.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * mUploadList, mIndex and mIds together track one upload chain: the pictures to send, the
     * position of the one in flight, and the comma-separated ids received so far.
     */
    private ArrayList<PictureItem> mUploadList = new ArrayList<>();
    private int mIndex = 0;
    private StringBuffer mIds = new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_station_gift);
        super.onCreate(savedInstanceState);
        initData();
        initViews();
        initListener();
    }

    private void initData() {

    }

    private void initViews() {

        mPostPicView = (PostPicView) findViewById(R.id.gift_postview);
        mDateEdit = (EditText) findViewById(R.id.gift_date_txt);
        mDescEdit = (EditText) findViewById(R.id.gift_desc_txt);
        mPostPicView.initUI();

    }

    private void initListener() {

        mPostPicView.setOnPicClickListener(new PostPicView.OnPicClickListener() {

            @Override
            public void onAddClick() {

                LogTools.LOG_D("onAddClick");
                Date date = new Date();
                // The camera target file is named after the current epoch millisecond count plus
                // ".jpg". mType is set alongside it before the chooser dialog opens.
                mPhotoPath = Tags.PHOTO_DCIM + File.separator + date.getTime() + ".jpg";
                mType = "pic";

                Bundle bundle = new Bundle();
                bundle.putString("camera_path", mPhotoPath);

                BottomPhotoDialogFragment dialog = new BottomPhotoDialogFragment();
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "pic");
            }

            @Override
            public void showImage(final int position) {

                ArrayList<PictureItem> list = mPostPicView.getPicList();

                // The picture paths are joined with semicolons and the trailing one is cut off.
                // The result is then split back into an array for the gallery, which opens at the
                // tapped position.
                StringBuffer paths = new StringBuffer();
                for (PictureItem item : list) {

                    paths.append(item.mPath + ";");
                }

                String joinedPaths = paths.substring(0, paths.length() - 1);

                GalleryDialogFragment dialogFragment = ViewUtil.showGalleryDialog(getSupportFragmentManager(), position, joinedPaths.split(";"), "local");
                dialogFragment.setOnPicDeleteListener(new GalleryDialogFragment.OnPicDeleteListener() {
                    @Override
                    public void onPicDelete(int pos) {
                        mPostPicView.deleteItem(pos);
                    }
                });

            }
        });
    }

    @Override
    protected String getHeadTitle() {
        return getString(R.string.station_gift);
    }

    @Override
    protected boolean supportRText() {
        return true;
    }

    @Override
    protected String getRightText() {
        return getString(R.string.commit);
    }

    @Override
    protected void upload(Bitmap bitmap, String path) {
        // Each picture that is picked or shot is added with id 0. Its server id only arrives later
        // through AppEvent and goes into mIds, not onto the item.
        mPostPicView.addItem(new PictureItem(0, path, bitmap));
    }

    @Override
    protected void onRButtonClickAction() {

        String desc = mDescEdit.getText().toString();
        String date = mDateEdit.getText().toString();

        if (!TextUtils.isEmpty(desc) && !TextUtils.isEmpty(date)) {
            if (mPostPicView.getPicList().size() != 0) {
                showLoading("正在上传");
                mUploadList = mPostPicView.getPicList();
                mIndex = 0;
                mIds.setLength(0);
                upload();
            } else {
                ToastTools.showToast(getString(R.string.error_station_photo));
            }
        } else {
            ToastTools.showToast(getString(R.string.error_station_card));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appEvent(AppEvent event) {
        // 10000 counts as success here, as it does in the other handlers.
        if (event.mCode == 10000) {
            LogTools.LOG_I("id=" + event.mPictureId);
            mIds.append(event.mPictureId + ",");
            // Each commit starts mIndex and mIds afresh, so a second commit after a failure
            // uploads every picture again.
            mIndex++;
            if (mIndex < mUploadList.size()) {
                upload();
            } else {

                // The trailing comma is dropped, so collected ids "12,15," become "12,15" before
                // they are used as attachments.
                String attachs = mIds.substring(0, mIds.length() - 1);
                createGift(mDescEdit.getText().toString(), mDateEdit.getText().toString(), attachs);
            }
        } else {
            // Any failed upload ends the chain: the loading view goes away, the server message is
            // shown, and no gift is created.
            hideLoading();
            ToastTools.showToast(event.mMessage);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftEvent(GiftEvent event) {
        hideLoading();
        ToastTools.showToast(event.mMessage);
        // The message is shown for success and failure alike; only code 10000 closes the screen.
        if (event.mCode == 10000) {
            finish();
        }
    }

    private void createGift(String desc, String date, String attachs) {

        GiftBean bean = new GiftBean();

        if (attachs != null) {

            bean.setActivityattachvoList(attachs);
            bean.setTitle(desc);
            bean.setDesc(desc);
            // The date text is stored as the logo, the description fills both the title and desc,
            // and the attachments are the joined picture ids.
            bean.setLogo(date);
            bean.setCreatetime(System.currentTimeMillis());
            bean.setStarttime(System.currentTimeMillis());
            // The end time is seven days after now: 7*24*60*60*1000 = 604800000 ms. That still
            // fits in an int before it is added to the long timestamp.
            bean.setEndtime(System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000);

            GiftServer.createGift(bean);

        } else {

            ToastTools.showToast("请插入图片");
        }
    }

    private void upload() {
        // Uploads only the picture at mIndex; appEvent starts the next one once this one succeeds.
        AppServer.upload(mUploadList.get(mIndex).mPath);
    }
}

/*
 * Adds the same kind of title bar as the plain base activity, without the right image or search
 * box, and a photo pipeline for fragment activities. A gallery or camera result reaches
 * onActivityResult, which resolves a file path and passes it to processImageByPath. That method
 * decodes the image with PhotoUtils using mType, rejects files of 8 MB or more through
 * BaseApplication, saves a temporary copy and hands both to the upload hook. mPhotoPath survives
 * recreation through the instance state, and one LoadingDialogFragment is reused by showLoading
 * and hideLoading.
 */
package com.dranerex.admin.station.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranerex.admin.station.BaseApplication;
import com.dranerex.admin.station.R;
import com.dranerex.admin.station.tools.LogTools;
import com.dranerex.admin.station.tools.PhotoUtils;
import com.dranerex.admin.station.tools.ToastTools;
import com.dranerex.admin.station.view.BottomPhotoDialogFragment;
import com.dranerex.admin.station.view.LoadingDialogFragment;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class BaseFragmentActivity extends FragmentActivity {

    private TextView mTitleTxt;//标题名
    private RelativeLayout mRootLayout;//标题布局
    private ImageView mBackImg;//返回键
    private TextView mRightTxt;
    private LoadingDialogFragment mLoadingDialogFragment;

    /**
     * Read when each image is decoded, so a value set before the result arrives takes effect.
     */
    public String mType = "other";
    /**
     * Target file path for a camera shot; it is saved under photo_path in onSaveInstanceState and
     * restored in onCreate.
     */
    public String mPhotoPath;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogTools.LOG_I("onActivityResult resultCode = " + resultCode + "  requestCode =" + requestCode);
        // 如果返回码是可以用的
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case BottomPhotoDialogFragment.REQUEST_GALLERY:// 回调图册选择Activity
                    if (data == null || data.getData() == null) {
                        ToastTools.showToast("图片上传失败，请重新选择图片");
                        return;
                    }
                    String pathResult = data.getData().getPath();
                    File file = new File(pathResult);
                    if (!file.exists()) {
                        // 文件不存在时从Uri解析真实路径
                        pathResult = PhotoUtils.getPathFromUri(BaseFragmentActivity.this,
                                data.getData());
                    }
                    // A null path from PhotoUtils ends processing without any message.
                    if (pathResult != null) {
                        processImageByPath(pathResult);
                    }
                    break;
                case BottomPhotoDialogFragment.REQUEST_CAMERA:// 拍照获取相片返回
                    // mPhotoPath must be set by the caller before launching the camera; it is kept
                    // across activity recreation.
                    if (mPhotoPath != null) {
                        processImageByPath(mPhotoPath);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_path", mPhotoPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before initViews, so a camera result delivered after recreation still finds the
        // path.
        if (savedInstanceState != null) {
            mPhotoPath = savedInstanceState.getString("photo_path");
        }

        // As in the plain base activity, the layout must already be set for the title views to be
        // found, and the hooks run before the subclass's own onCreate code.
        initViews();

        initListener();
    }

    /**
     * 初始化所有控件
     */
    private void initViews() {

        mTitleTxt = (TextView) findViewById(R.id.head_title_txt);
        mRootLayout = (RelativeLayout) findViewById(R.id.head_root_layout);

        if (mRootLayout != null) {
            mRootLayout.setBackgroundColor(getResources().getColor(getTitleBackground()));

            //加载返回功能
            if (supportBack()) {
                mBackImg = (ImageView) findViewById(R.id.head_back_img);
                mBackImg.setVisibility(View.VISIBLE);
            }
            if (supportRText()) {
                mRightTxt = (TextView) findViewById(R.id.head_right_txt);
                mRightTxt.setText(getRightText());
                mRightTxt.setVisibility(View.VISIBLE);
            }

            //标题设置
            if (mTitleTxt != null) {
                mTitleTxt.setText(getHeadTitle());
            }
        }
    }

    /**
     * 所有监听事件
     */
    private void initListener() {
        if (mBackImg != null) {
            mBackImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        if (mRightTxt != null) {
            mRightTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRButtonClickAction();
                }
            });
        }
    }

    protected String getHeadTitle() {
        return "";
    }

    protected String getRightText() {
        return "";
    }

    protected boolean supportRButton() {
        return false;
    }

    protected boolean supportRText() {
        return false;
    }

    protected boolean supportBack() {
        return true;
    }

    protected void onRButtonClickAction() {
    }

    /*
     * 标题背景色
     */
    protected int getTitleBackground() {
        return R.color.red;
    }

    /**
     * 最右边图片
     */
    protected int getRButtonResId() {
        return 0;
    }

    protected void upload(Bitmap pBitmap, String destPath) {
    }

    /**
     * 按路径读取图片，检查大小后保存临时文件并上传
     */
    private void processImageByPath(String pPath) {
        // Decoding comes first: a null image gives a toast, and only a decoded image gets the size
        // check on the original file before it is saved and uploaded.
        Bitmap image = PhotoUtils.getImageFromPath(BaseFragmentActivity.this, pPath, mType);
        if (image == null) {
            ToastTools.showToast("图片已不存在，请您换一张图片");
        } else {
            // 做个二次的判断看下大小
            if (!BaseApplication.getApp().fileIsLarge(pPath)) {
                // Reached only for files under 8 MB, after fileIsLarge has passed them; upload
                // receives the decoded bitmap and the temporary file's path, and does nothing
                // unless a subclass overrides it.
                String destPath = PhotoUtils.saveTempFile(image);
                upload(image, destPath);
            }
        }
    }

    public void showLoading(String pContent) {
        // One dialog fragment is created lazily and reused for every later call.
        if (mLoadingDialogFragment == null) {
            mLoadingDialogFragment = new LoadingDialogFragment();
        }
        // A dialog already shown stays as it is: its arguments can't be replaced while it is added.
        if (mLoadingDialogFragment.isAdded()) {
            return;
        }
        // The text travels as the hint argument and is set anew each time the dialog is shown.
        Bundle bundle = new Bundle();
        bundle.putString("hint", pContent);
        mLoadingDialogFragment.setArguments(bundle);
        mLoadingDialogFragment.show(getSupportFragmentManager(), "loading_dialog_fragment");
    }

    public void hideLoading() {
        // dismiss on a fragment that is not shown, or was already dismissed, would throw.
        if (mLoadingDialogFragment != null && mLoadingDialogFragment.isAdded()) {
            mLoadingDialogFragment.dismiss();
        }
    }
}

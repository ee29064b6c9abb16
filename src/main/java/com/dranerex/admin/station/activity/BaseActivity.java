/*
 * Gives activities a shared title bar: onCreate looks up the header views by id, shows or fills
 * each part according to hook methods that subclasses override, and wires the back, right-image
 * and right-text clicks. Analytics session timing is recorded through MobclickAgent in onResume
 * and onPause. Because the hooks run inside this onCreate, overrides are called before the
 * subclass's own onCreate code and must not rely on fields it sets.
 */
package com.dranerex.admin.station.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranerex.admin.station.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类
 *
 */
public class BaseActivity extends Activity {

    private TextView mTitleTxt;//标题名
    private RelativeLayout mRootLayout;//标题布局
    private ImageView mBackImg;//返回键
    private ImageView mRightImg;//最右边的键
    private TextView mRightTxt;
    private EditText mSearchEdit;//搜索框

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are looked up here, so the layout must already be set before this runs; without a
        // head_root_layout view no part of the bar is set up and no listener is attached.
        initViews();

        // Must follow initViews, because it attaches listeners only to the views that initViews
        // found and made visible.
        initListener();
    }

    /**
     * 初始化所有控件
     */
    private void initViews() {

        mTitleTxt = (TextView) findViewById(R.id.head_title_txt);
        mRootLayout = (RelativeLayout) findViewById(R.id.head_root_layout);

        if (mRootLayout != null) {
            // getTitleBackground returns a color resource id, which is resolved to a color value
            // here.
            mRootLayout.setBackgroundColor(getResources().getColor(getTitleBackground()));

            //加载返回功能
            if (supportBack()) {
                mBackImg = (ImageView) findViewById(R.id.head_back_img);
                mBackImg.setVisibility(View.VISIBLE);
            }
            if (supportRButton()) {
                mRightImg = (ImageView) findViewById(R.id.head_right_img);
                // The default getRButtonResId of 0 names no drawable, so a subclass that enables
                // the right button also overrides it.
                mRightImg.setImageResource(getRButtonResId());
                mRightImg.setVisibility(View.VISIBLE);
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
            if (supportSearch()) {
                mSearchEdit = ((EditText) findViewById(R.id.head_search_edit));
                mSearchEdit.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the title's space in the layout while the
                // search box takes its place.
                mTitleTxt.setVisibility(View.INVISIBLE);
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
        // The right image and the right text share one action, onRButtonClickAction, which does
        // nothing by default.
        if (mRightImg != null) {
            mRightImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRButtonClickAction();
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

    protected boolean supportSearch() {
        return false;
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

    /**
     * 获取搜索框填的字
     * @return string
     */
    public String getSearchKey() {
        // Returns an empty string when search is not enabled, because the field is then never
        // assigned.
        return mSearchEdit == null ? "" : mSearchEdit.getText().toString();
    }
}

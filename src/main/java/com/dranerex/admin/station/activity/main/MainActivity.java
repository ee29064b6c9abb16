/*
 * Home screen with an auto-scrolling advert banner, a one-item station grid and an account grid.
 * initViews runs once from onCreate. It fills the banner from the locally stored adverts, or from
 * a single placeholder when none exist, and it wires both grids' click listeners. onResume and
 * onPause start and stop the banner's auto-scroll while the screen is visible. Account grid taps
 * map by list position to other screens, and the last item opens a confirmation dialog that clears
 * the stored user, logs out and returns to LoginActivity.
 */
package com.dranerex.admin.station.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dranerex.admin.station.BaseApplication;
import com.dranerex.admin.station.R;
import com.dranerex.admin.station.activity.BaseActivity;
import com.dranerex.admin.station.activity.user.AboutActivity;
import com.dranerex.admin.station.activity.user.FeedbackActivity;
import com.dranerex.admin.station.activity.user.LoginActivity;
import com.dranerex.admin.station.activity.user.UserHistoryActivity;
import com.dranerex.admin.station.activity.user.UserPwdActivity;
import com.dranerex.admin.station.adapter.ImagePagerAdapter;
import com.dranerex.admin.station.adapter.MainItemAdapter;
import com.dranerex.admin.station.adapter.MineItemAdapter;
import com.dranerex.admin.station.dao.local.AdverBean;
import com.dranerex.admin.station.dao.local.helper.AdverDBHelper;
import com.dranerex.admin.station.dao.local.helper.UserDBHelper;
import com.dranerex.admin.station.dao.model.IconItem;
import com.dranerex.admin.station.view.LiZhiDialog;
import com.dranerex.admin.station.view.autoscrollviewpager.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：广告、站点管理和账户
 */
public class MainActivity extends BaseActivity {

    /**
     * Assigned in initViews during onCreate, which runs before onResume and onPause, so those
     * callbacks always see it set.
     */
    private AutoScrollViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so view lookups in BaseActivity's onCreate find
        // this layout; initViews must come after it because it calls findViewById.
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Auto-scroll runs only while the screen is in the foreground; onPause stops it again.
        mViewPager.startAutoScroll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewPager.stopAutoScroll();
    }

    private void initViews() {
        // Copied into a new list so the placeholder added below does not change the list that
        // loadAll returned.
        List<AdverBean> adverList = new ArrayList<AdverBean>(AdverDBHelper.getInstance(this).loadAll());
        // With no stored adverts the pager would get no pages, so one placeholder bean with id -1
        // and pic "-1" is added; it is never saved.
        if (adverList.isEmpty()) {
            // 默认广告
            AdverBean adverBean = new AdverBean();
            adverBean.setId(-1L);
            adverBean.setPic("-1");
            adverList.add(adverBean);
        }
        mViewPager = (AutoScrollViewPager) findViewById(R.id.main_view_pager);
        mViewPager.setAdapter(new ImagePagerAdapter(this, adverList));

        ArrayList<IconItem> stationItems = new ArrayList<IconItem>();
        stationItems.add(buildItem(R.string.main_bt_my_station, R.drawable.selector_icon_station));
        GridView stationGridView = (GridView) findViewById(R.id.main_bt_gridview);
        stationGridView.setAdapter(new MainItemAdapter(this, stationItems));
        stationGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every position opens MyStationActivity; the grid holds one item, so position and
                // id are not checked.
                startActivity(new Intent(MainActivity.this, MyStationActivity.class));
            }
        });

        ArrayList<IconItem> mineItems = new ArrayList<IconItem>();
        mineItems.add(buildItem(R.string.mine_money_list, R.drawable.icon_account_detailed));
        mineItems.add(buildItem(R.string.mine_change_pwd, R.drawable.icon_account_password));
        mineItems.add(buildItem(R.string.mine_about, R.drawable.icon_my_we));
        mineItems.add(buildItem(R.string.mine_feedback, R.drawable.icon_account_feedback));
        mineItems.add(buildItem(R.string.mine_exit, R.drawable.icon_account_sign_out));
        GridView mineGridView = (GridView) findViewById(R.id.mine_button_gridview);
        mineGridView.setAdapter(new MineItemAdapter(this, mineItems));
        mineGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of mineItems above: 0 history, 1 password, 2 about
                // and 3 feedback. The default branch catches position 4, the exit item. An item
                // inserted before exit must get its own case, or tapping it would trigger logout.
                switch (position) {
                    case 0:
                        startActivity(new Intent(MainActivity.this, UserHistoryActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(MainActivity.this, UserPwdActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(MainActivity.this, AboutActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(MainActivity.this, FeedbackActivity.class));
                        break;
                    default:
                        showLogoutDialog();
                        break;
                }
            }
        });
    }

    /**
     * Builds a grid entry from a string resource id, which is resolved to text now, and a drawable
     * id, which is stored as is.
     */
    private IconItem buildItem(int titleId, int iconId) {
        IconItem item = new IconItem();
        item.mTitle = getString(titleId);
        item.mResourcesId = iconId;
        return item;
    }

    private void showLogoutDialog() {
        LiZhiDialog dialog = new LiZhiDialog(this, R.style.MyDialogStyle) {
            @Override
            public void doCommit() {
                // Order matters here. Stored user data is cleared and the account logged out
                // before LoginActivity starts, and finish removes this screen so Back cannot
                // return to it after logout.
                UserDBHelper.getInstance(MainActivity.this).exit();
                BaseApplication.getApp().logoutMob();
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                finish();
            }
        };
        dialog.setContent(getString(R.string.logout_hint));
        dialog.show();
    }

    @Override
    protected String getHeadTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected boolean supportBack() {
        // Returns false so the base class treats this screen as having no back navigation.
        return false;
    }
}

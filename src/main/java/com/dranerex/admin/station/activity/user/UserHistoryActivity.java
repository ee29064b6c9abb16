/*
 * Shows the account history list. It fills the list from the local history table at once, and asks
 * the server for fresh data when the time store says the "history" key is stale or when the user
 * pulls to refresh. The server call returns nothing here. The outcome arrives later as a
 * HistoryEvent on the main thread, and only while the activity sits between onResume and onPause.
 * On that event the list is reloaded from the local table, passed to the adapter, the empty view
 * is toggled and the "history" time is saved.
 */
package com.dranerex.admin.station.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dranerex.admin.station.BaseApplication;
import com.dranerex.admin.station.R;
import com.dranerex.admin.station.activity.BaseActivity;
import com.dranerex.admin.station.adapter.HistoryAdapter;
import com.dranerex.admin.station.dao.local.HistoryBean;
import com.dranerex.admin.station.dao.local.helper.HistoryDBHelper;
import com.dranerex.admin.station.dao.local.helper.TimeDBHelper;
import com.dranerex.admin.station.dao.net.UserServer;
import com.dranerex.admin.station.event.HistoryEvent;
import com.dranerex.admin.station.tools.NetworkUtils;
import com.dranerex.admin.station.tools.ToastTools;
import com.dranerex.admin.station.view.pulltorefresh.PullToRefreshBase;
import com.dranerex.admin.station.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc:会员记录
 */
public class UserHistoryActivity extends BaseActivity {

    /**
     * Reassigned, not mutated, on every reload from the table. showViewIfEmpty reads its size, so
     * the new list must be assigned before that call.
     */
    private List<HistoryBean> mHistoryBeanList = new ArrayList<HistoryBean>();
    private PullToRefreshListView mListView;
    private HistoryAdapter mAdapter;
    private View mEmptyView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_history);
        super.onCreate(savedInstanceState);

        // initData must run before initViews, because initViews binds mAdapter and sizes
        // mHistoryBeanList. In the reverse order the list view would get a null adapter.
        initData();
        initViews();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscription lasts only while resumed. A non-sticky HistoryEvent posted while the
        // activity is paused is never received by historyEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        // The local table is shown straight away; a network fetch can only change it later,
        // through historyEvent.
        mHistoryBeanList = HistoryDBHelper.getInstance(this).loadAll();
        mAdapter = new HistoryAdapter(this,mHistoryBeanList);
        // Uses the "history" key, the same key that historyEvent stores with saveDiffTime and the
        // pull listener passes to updateTimeTxt.
        if (TimeDBHelper.getInstance(this).isLongTime("history")) {
            // This may send a request before initViews runs. The reply is handled only after
            // onResume registers the activity, and by then mListView is set.
            getDataFromServer();
        }
    }

    private void initViews() {
        mListView = (PullToRefreshListView) findViewById(R.id.history_listview);
        mEmptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        ImageView emptyImageView = (ImageView) mEmptyView.findViewById(R.id.empty_image);
        emptyImageView.setImageResource(R.drawable.icon_empty_history);
        mListView.setEmptyView(mEmptyView);
        // Runs after the empty view is inflated, because showViewIfEmpty changes that view's
        // visibility.
        showViewIfEmpty();

        mListView.setAdapter(mAdapter);
    }

    private void initListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (NetworkUtils.isWork(UserHistoryActivity.this)) {
                    getDataFromServer();
                } else {
                    // With no network no HistoryEvent will come to stop the spinner, so it is
                    // stopped here straight away.
                    BaseApplication.getApp().setRefreshComplete(mListView);
                }
            }
        });
        mListView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state
                    , PullToRefreshBase.Mode direction) {
                BaseApplication.getApp().updateTimeTxt(mListView, "history");
            }
        });
    }

    @Override
    protected String getHeadTitle() {
        return getString(R.string.mine_money_list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void historyEvent(HistoryEvent pEvent) {
        BaseApplication.getApp().setRefreshComplete(mListView);
        // The refresh was already stopped above for any code. Only code 10000 goes on to reload,
        // save the time and toast; other codes show nothing.
        if (pEvent.mCode == 10000) {
            mHistoryBeanList = HistoryDBHelper.getInstance(this).loadAll();
            mAdapter.refresh(mHistoryBeanList);
            showViewIfEmpty();
            // Resets the "history" time that isLongTime reads the next time initData runs.
            TimeDBHelper.getInstance(this).saveDiffTime("history");
            ToastTools.showToast(pEvent.mMessage);
        }
    }

    /**
     * Example: a reload with zero rows makes the empty image visible; one or more rows hide it.
     */
    private void showViewIfEmpty() {
        if (mHistoryBeanList.size() == 0)
            mEmptyView.setVisibility(View.VISIBLE);
        else
            mEmptyView.setVisibility(View.GONE);
    }

    private void getDataFromServer() {
        // No result comes back from this call; this activity learns the outcome only through
        // historyEvent.
        UserServer.getAccountHistory();
    }


}

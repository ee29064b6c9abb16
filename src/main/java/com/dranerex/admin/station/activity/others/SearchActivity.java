/*
 * Lets the user pick a station and returns it to the caller as an activity result. The list starts
 * with stations already cached in the local database. The title bar's search field and right-hand
 * button call StationServer.getByLocation with the typed key. The answer arrives as a
 * StationEvent, after which the list is reloaded from the database. Selecting a row puts the
 * station's title, address and id into the result intent and finishes.
 */
package com.dranerex.admin.station.activity.others;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dranerex.admin.station.R;
import com.dranerex.admin.station.activity.BaseActivity;
import com.dranerex.admin.station.adapter.StationAdapter;
import com.dranerex.admin.station.dao.local.StationBean;
import com.dranerex.admin.station.dao.local.helper.StationDBHelper;
import com.dranerex.admin.station.dao.net.StationServer;
import com.dranerex.admin.station.event.StationEvent;
import com.dranerex.admin.station.tools.LogTools;
import com.dranerex.admin.station.view.pulltorefresh.PullToRefreshBase;
import com.dranerex.admin.station.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索
 * 
 */
public class SearchActivity extends BaseActivity {

	/** UI **/
	private View mEmptyView;
	private PullToRefreshListView mStationListView;

	/** Variable **/
	private StationAdapter mStationAdapter;
	/**
	 * This list is replaced on every reload. The click handler reads this field, so it must be the
	 * same list the adapter was last refreshed with.
	 */
	private List<StationBean> mStationList = new ArrayList<StationBean>();

	@Override
	protected void onResume() {
		super.onResume();

		// Station events are received only while this screen is in the foreground.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_search);
		super.onCreate(savedInstanceState);

		initData();
		initViews();
		initListener();
	}

	private void initData() {
		mStationList = StationDBHelper.getInstance(SearchActivity.this).loadAll();
	}

	private void initViews() {
		mStationListView = (PullToRefreshListView) findViewById(R.id.search_station_listview);
		mEmptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
		((ImageView) mEmptyView.findViewById(R.id.empty_image)).setImageResource(R.drawable.icon_empty_search);
		// Pull gestures are disabled, so the list changes only through searches.
		mStationListView.setMode(PullToRefreshBase.Mode.DISABLED);
		mStationListView.setEmptyView(mEmptyView);
		// Called before the adapter exists, using the list loaded by initData, so an empty cache
		// shows the empty image straight away.
		showViewIfEmpty();

		mStationAdapter = new StationAdapter(SearchActivity.this, mStationList);
		mStationListView.setAdapter(mStationAdapter);

	}

	private void initListener() {
		mStationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent mIntent = new Intent();
				// Row positions are offset by one from list indices, so position 1 maps to index
				// 0, the first station.
				StationBean mStationBean = mStationList.get(position - 1);
				LogTools.LOG_I("mStationId=" + mStationBean.getId() + "  address=" + mStationBean.getAddress() + " title="
						+ mStationBean.getTitle());
				mIntent.putExtra("station_title", mStationBean.getTitle());
				mIntent.putExtra("station_address", mStationBean.getAddress());
				// The id is passed as a string, built by appending an empty string to the bean id.
				mIntent.putExtra("station_id", mStationBean.getId() + "");
				setResult(RESULT_OK, mIntent);
				finish();
			}
		});
	}

	private void doSearch() {
		StationServer.getByLocation(getSearchKey());
	}

	@Override
	protected boolean supportBack() {
		return super.supportBack();
	}

	@Override
	protected boolean supportSearch() {
		return true;
	}

	@Override
	protected boolean supportRText() {
		return true;
	}

	@Override
	protected String getRightText() {
		return getString(R.string.search);
	}

	@Override
	protected void onRButtonClickAction() {
		doSearch();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void stationEvent(StationEvent event) {
		// Only an event code of 10000 triggers a reload; other codes leave the current list and
		// empty-view state as they are.
		if (event.mCode == 10000) {
			mStationList = StationDBHelper.getInstance(SearchActivity.this).loadAll();
			mStationAdapter.refresh(mStationList);
			showViewIfEmpty();
		}
	}

	private void showViewIfEmpty() {

		if (mStationList.size() == 0) {
			mEmptyView.setVisibility(View.VISIBLE);
		} else {
			mEmptyView.setVisibility(View.GONE);
		}

	}

}

/*
 * Shows the logged-in station's profile, oil prices, cards and gifts, all read from local database
 * helpers. On create it sends network requests for station, card and gift data, fills the lists
 * from the database, then binds views and click handlers. Results come back as EventBus events,
 * and each handler reloads its list from the database and hands it to the adapter. Subscriptions
 * last only from onResume to onPause, so the gift list is also reloaded on every resume. Tapping a
 * gift opens its image gallery, and attachment URLs are fetched first when none are cached.
 */
package com.dranerex.admin.station.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dranerex.admin.station.R;
import com.dranerex.admin.station.activity.BaseFragmentActivity;
import com.dranerex.admin.station.activity.station.CardAddActivity;
import com.dranerex.admin.station.activity.station.GiftAddActivity;
import com.dranerex.admin.station.activity.station.PriceEditActivity;
import com.dranerex.admin.station.adapter.CardAdapter;
import com.dranerex.admin.station.adapter.GiftAdapter;
import com.dranerex.admin.station.adapter.OilItemAdapter;
import com.dranerex.admin.station.dao.local.CardBean;
import com.dranerex.admin.station.dao.local.GiftBean;
import com.dranerex.admin.station.dao.local.OilPriceBean;
import com.dranerex.admin.station.dao.local.UserBean;
import com.dranerex.admin.station.dao.local.helper.AttachDBHelper;
import com.dranerex.admin.station.dao.local.helper.CardDBHelper;
import com.dranerex.admin.station.dao.local.helper.GiftDBHelper;
import com.dranerex.admin.station.dao.local.helper.OilPriceDBHelper;
import com.dranerex.admin.station.dao.local.helper.UserDBHelper;
import com.dranerex.admin.station.dao.net.CardServer;
import com.dranerex.admin.station.dao.net.GiftServer;
import com.dranerex.admin.station.dao.net.StationServer;
import com.dranerex.admin.station.event.AttachEvent;
import com.dranerex.admin.station.event.CardEvent;
import com.dranerex.admin.station.event.GiftEvent;
import com.dranerex.admin.station.event.OilPriceEvent;
import com.dranerex.admin.station.tools.ToastTools;
import com.dranerex.admin.station.tools.Tools;
import com.dranerex.admin.station.tools.ViewUtil;
import com.dranerex.admin.station.view.NoMoveGridView;
import com.dranerex.admin.station.view.NoMoveListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 站点
 * 
 */
public class MyStationActivity extends BaseFragmentActivity {

	/** UI **/
	private TextView mNameTxt, mAddressTxt, mScoreTxt,mPriceTxt,mCardTxt,mGiftTxt;
	private GridView mOilPriceGridView,mOilTitleGridView;
	private RatingBar mRatingBar;
	private NoMoveListView mCardListView;
	private NoMoveGridView mGiftGridView;
	
	/** Variable **/
	private UserBean mUserBean;
	private CardAdapter mCardAdapter;
	private GiftAdapter mGiftAdapter;
	private OilItemAdapter mPriceAdapter,mTitleAdapter;
	/**
	 * The price and title lists are cleared and refilled in place by refreshOilView, so the
	 * adapters and grid column counts built from them stay tied to these same instances.
	 */
	private List<String> mPriceList = new ArrayList<String>();
	private List<String> mTitleList = new ArrayList<String>();
	/**
	 * The card and gift lists, by contrast, are replaced with fresh database results on each
	 * refresh and passed to their adapter again.
	 */
	private List<CardBean> mCardList = new ArrayList<CardBean>();
	private List<GiftBean> mGiftList = new ArrayList<GiftBean>();
	private List<OilPriceBean> mOilList = new ArrayList<OilPriceBean>();

	@Override
	protected void onResume() {
		super.onResume();
		
		refreshGiftView();
		// Registering here and unregistering in onPause means events that arrive while the screen
		// is paused are not delivered here; the gift reload just above picks up whatever the
		// database holds by then.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_user_station);
		super.onCreate(savedInstanceState);
		
		initData();
		initViews();
		initListener();
	}

	/**
	 * The requests go out first, but the views are filled at once from whatever the database
	 * already holds. mUserBean must be loaded here because initViews dereferences it. The three
	 * refresh calls run while the adapters and grids are still null, so they only fill the lists.
	 */
	private void initData() {
		StationServer.getStationInfo();

		CardServer.getCard("" + UserDBHelper.getInstance(MyStationActivity.this).getLoginData().getId());
		GiftServer.getGift();
		
		mUserBean = UserDBHelper.getInstance(MyStationActivity.this).getLoginData();
		
		refreshGiftView();
		refreshCardView();
		refreshOilView();
	}

	private void initViews() {
		mNameTxt = (TextView)findViewById(R.id.station_name_txt);
		mAddressTxt = (TextView)findViewById(R.id.station_address_txt);
		if(!TextUtils.isEmpty(mUserBean.getStationname())){
			mNameTxt.setText(mUserBean.getStationname());
		}
		if(!TextUtils.isEmpty(mUserBean.getAddress())){
			mAddressTxt.setText(mUserBean.getAddress());
		}

		mRatingBar = (RatingBar)findViewById(R.id.station_rating_bar);
		mRatingBar.setRating(mUserBean.getScore());
		mScoreTxt = (TextView)findViewById(R.id.station_rating_txt);
		mScoreTxt.setText(mUserBean.getScore() + "分");
		
		mOilTitleGridView = (GridView)findViewById(R.id.station_oil_title_gridview);
		// The column count equals the number of oil entries already loaded by initData; for
		// example, three oils give three columns in both grids.
		mOilTitleGridView.setNumColumns(mTitleList.size());
		mTitleAdapter = new OilItemAdapter(MyStationActivity.this, mTitleList);
		mOilTitleGridView.setAdapter(mTitleAdapter);
		mOilPriceGridView = (GridView)findViewById(R.id.station_oil_price_gridview);
		mOilPriceGridView.setNumColumns(mPriceList.size());
		mPriceAdapter = new OilItemAdapter(MyStationActivity.this, mPriceList);
		mOilPriceGridView.setAdapter(mPriceAdapter);

		mPriceTxt = (TextView)findViewById(R.id.station_price_txt);
		mCardTxt = (TextView)findViewById(R.id.station_card_txt);
		mGiftTxt = (TextView)findViewById(R.id.station_gift_txt);

		mCardListView = (NoMoveListView)findViewById(R.id.station_card_listview);
		mCardAdapter = new CardAdapter(MyStationActivity.this, mCardList);
		mCardListView.setAdapter(mCardAdapter);
		mGiftGridView = (NoMoveGridView)findViewById(R.id.station_gift_gridview);
		mGiftAdapter = new GiftAdapter(MyStationActivity.this, mGiftList);
		mGiftGridView.setAdapter(mGiftAdapter);	
	}

	private void initListener() {
		mPriceTxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyStationActivity.this,PriceEditActivity.class));
			}
		});
		
		mCardTxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyStationActivity.this,CardAddActivity.class));
			}
		});

		mGiftTxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyStationActivity.this,GiftAddActivity.class));
			}
		});

		// A cached attachment string is split on semicolons and shown from index 0. With nothing
		// cached, a server request is made and the loading indicator stays up until attachEvent
		// hides it.
		mGiftGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showLoading("正在加载图片");
				GiftBean mGiftBean = mGiftList.get(position);
				String result = AttachDBHelper.getInstance(MyStationActivity.this).loadAttachImgUrl(mGiftBean.getId() + "");
				if (result == null) {
					GiftServer.getAttachList(mGiftBean.getId() + "");
				} else {
					ViewUtil.showGalleryDialog(getSupportFragmentManager(), 0, result.split(";"), "remote");
					hideLoading();
				}
			}

		}); 

	}

	@Override
	protected boolean supportBack() {
		return super.supportBack();
	}

	@Override
	protected String getHeadTitle() {
		return getString(R.string.main_bt_my_station);
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void oilEvent(OilPriceEvent event) {
		// The oil list is reloaded only when the event code is 10000, but the message is shown for
		// every oil event; card and gift events show their message only when mShow is set.
		if (event.mCode == 10000) {
			refreshOilView();
		}

		ToastTools.showToast(event.mMessage);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void cardEvent(CardEvent event) {
		if (event.mCode == 10000) {
			refreshCardView();
		}

		if (event.mShow) {
			ToastTools.showToast(event.mMessage);
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void giftEvent(GiftEvent event) {
		if (event.mCode == 10000) {
			refreshGiftView();
		}

		if (event.mShow) {
			ToastTools.showToast(event.mMessage);
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void attachEvent(AttachEvent event) {
		// Re-reads the cache for the event's id. If the request still left it empty, the gift's
		// logo string, also split on semicolons, is shown instead. The id is parsed as a long,
		// matching the string the click handler built from the gift id.
		if (event.mCode == 10000) {
			String id = event.mId;
			String result = AttachDBHelper.getInstance(MyStationActivity.this).loadAttachImgUrl(id);
			if (result == null) {
				GiftBean mGiftBean = GiftDBHelper.getInstance(MyStationActivity.this).loadById(Long.parseLong(id));
				ViewUtil.showGalleryDialog(getSupportFragmentManager(), 0, mGiftBean.getLogo().split(";"), "remote");
			} else {
				ViewUtil.showGalleryDialog(getSupportFragmentManager(), 0, result.split(";"), "remote");
			}
		}

		// Runs for every attach event whatever its code, so a failed fetch still clears the
		// indicator started by the gift click.
		hideLoading();

	}
	
	/**
	 * The adapter is null until initViews runs, so the first call from initData only loads the
	 * list.
	 */
	private void refreshGiftView() {
		mGiftList = GiftDBHelper.getInstance(MyStationActivity.this).loadAll();

		if (mGiftAdapter != null) {
			mGiftAdapter.refresh(mGiftList);
		}
	}
	
	private void refreshCardView() {
		mCardList = CardDBHelper.getInstance(MyStationActivity.this).loadAll();

		if (mCardAdapter != null) {
			mCardAdapter.refresh(mCardList);
		}
	}

	private void refreshOilView() {
		mOilList = OilPriceDBHelper.getInstance(MyStationActivity.this).loadAll();
		mPriceList.clear();
		mTitleList.clear();
		// Both lists are built in the same loop, so index i of the titles and index i of the
		// prices describe the same oil. Each price is prefixed with the yuan sign after passing
		// through Tools.getIntegerFromDouble.
		for(OilPriceBean mOilPriceBean : mOilList){
			mPriceList.add("¥" + Tools.getIntegerFromDouble(mOilPriceBean.getMyprice().floatValue()));
			mTitleList.add(mOilPriceBean.getOilname());
		}

		// Column counts are reset because the number of oils can change between refreshes. The
		// null check skips this during initData, before initViews has found the grids.
		if(mOilPriceGridView != null && mOilTitleGridView != null){
			mOilPriceGridView.setNumColumns(mPriceList.size());
			mOilTitleGridView.setNumColumns(mTitleList.size());
		}

		if (mPriceAdapter != null && mTitleAdapter!=null) {
			mPriceAdapter.refresh(mPriceList);
			mTitleAdapter.refresh(mTitleList);
		}
	}

}

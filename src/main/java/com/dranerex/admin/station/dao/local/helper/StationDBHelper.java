/*
 * Holds the station list that saveAll replaces with a new non-empty list, inserting every bean in
 * one transaction; a null or empty list keeps the stored stations. loadAll reads them back and
 * deleteAll empties the table. The DAO is fetched from the application's DaoSession when
 * getInstance first runs.
 */
package com.dranerex.admin.station.dao.local.helper;

import android.content.Context;

import com.dranerex.admin.station.BaseApplication;
import com.dranerex.admin.station.dao.local.DaoSession;
import com.dranerex.admin.station.dao.local.StationBean;
import com.dranerex.admin.station.dao.local.StationBeanDao;

import java.util.List;

public class StationDBHelper {

	private static StationDBHelper sStationDBHelperInstance;
	private StationBeanDao mStationBeanDao;
	private static Context mContext;

	private StationDBHelper() {

	}

	public static StationDBHelper getInstance(Context context) {
		if (sStationDBHelperInstance == null) {
			sStationDBHelperInstance = new StationDBHelper();

			if (mContext == null) {
				mContext = context;
			}
			DaoSession daoSession = BaseApplication.getDaoSession(mContext);
			sStationDBHelperInstance.mStationBeanDao = daoSession
					.getStationBeanDao();
		}
		return sStationDBHelperInstance;
	}

	//可以保持同步保存
	public void saveAll(final List<StationBean> list) {
		if (list != null && !list.isEmpty()) {
			// Clearing only happens once the list is known to have entries.
			deleteAll();
			mStationBeanDao.getSession().runInTx(new Runnable() {

				@Override
				public void run() {
					for (StationBean bean : list) {
						mStationBeanDao.insertOrReplace(bean);
					}
				}
			});
		}
	}

	public void deleteAll() {
		mStationBeanDao.deleteAll();
	}

	public List<StationBean> loadAll() {
		return mStationBeanDao.loadAll();
	}
}

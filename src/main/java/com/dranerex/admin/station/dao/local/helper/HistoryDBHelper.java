/*
 * Holds a history table that saveAll replaces with a new non-empty list, inserting all rows in one
 * transaction; a null or empty list leaves the stored history as it was. loadAll reads it back and
 * deleteAll empties it. The DAO comes from the application's DaoSession on the first getInstance
 * call.
 */
package com.dranerex.admin.station.dao.local.helper;

import android.content.Context;

import com.dranerex.admin.station.BaseApplication;
import com.dranerex.admin.station.dao.local.DaoSession;
import com.dranerex.admin.station.dao.local.HistoryBean;
import com.dranerex.admin.station.dao.local.HistoryBeanDao;

import java.util.List;

public class HistoryDBHelper {

	private static HistoryDBHelper sHistoryDBHelperInstance;
	private HistoryBeanDao mHistoryBeanDao;
	private static Context mContext;

	private HistoryDBHelper() {

	}

	public static HistoryDBHelper getInstance(Context context) {
		if (sHistoryDBHelperInstance == null) {
			sHistoryDBHelperInstance = new HistoryDBHelper();

			if (mContext == null) {
				mContext = context;
			}
			DaoSession daoSession = BaseApplication.getDaoSession(mContext);
			sHistoryDBHelperInstance.mHistoryBeanDao = daoSession
					.getHistoryBeanDao();
		}
		return sHistoryDBHelperInstance;
	}

	//可以保持同步保存
	public void saveAll(final List<HistoryBean> list) {
		if (list != null && !list.isEmpty()) {
			// Clearing sits inside the non-empty check, so old history is only dropped when a new
			// list is there to replace it.
			deleteAll();
			mHistoryBeanDao.getSession().runInTx(new Runnable() {
				@Override
				public void run() {
					for (HistoryBean bean : list) {
						mHistoryBeanDao.insertOrReplace(bean);
					}
				}
			});
		}
	}

	public void deleteAll() {
		mHistoryBeanDao.deleteAll();
	}

	public List<HistoryBean> loadAll() {
		return mHistoryBeanDao.loadAll();
	}
}

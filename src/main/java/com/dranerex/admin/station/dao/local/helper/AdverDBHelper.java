/*
 * Keeps a local table of AdverBean rows that saveAll replaces wholesale and loadAll reads back.
 * getInstance builds one shared helper on its first call, taking the DAO from the application's
 * DaoSession, and every later call returns that same helper.
 */
package com.dranerex.admin.station.dao.local.helper;

import android.content.Context;

import com.dranerex.admin.station.BaseApplication;
import com.dranerex.admin.station.dao.local.AdverBean;
import com.dranerex.admin.station.dao.local.AdverBeanDao;
import com.dranerex.admin.station.dao.local.DaoSession;

import java.util.List;

public class AdverDBHelper {

	/**
	 * Shared helper, created once by getInstance and never reset.
	 */
	private static AdverDBHelper sAdverDBHelperInstance;
	private AdverBeanDao mAdverBeanDao;
	/**
	 * Context from the first getInstance call; the argument of later calls is ignored.
	 */
	private static Context mContext;

	private AdverDBHelper() {

	}

	public static AdverDBHelper getInstance(Context context) {
		if (sAdverDBHelperInstance == null) {
			sAdverDBHelperInstance = new AdverDBHelper();

			if (mContext == null) {
				mContext = context;
			}
			DaoSession daoSession = BaseApplication.getDaoSession(mContext);
			sAdverDBHelperInstance.mAdverBeanDao = daoSession.getAdverBeanDao();
		}
		return sAdverDBHelperInstance;
	}

	public void saveAll(final List<AdverBean> list) {
		// Clearing happens before the null check, so a null or empty list leaves the table empty
		// rather than keeping the old rows.
		deleteAll();
		if (list != null && !list.isEmpty()) {
			// All inserts run inside one session transaction instead of one per row.
			mAdverBeanDao.getSession().runInTx(new Runnable() {

				@Override
				public void run() {
					for (AdverBean bean : list) {
						mAdverBeanDao.insertOrReplace(bean);
					}
				}
			});
		}
	}

	public void deleteAll() {
		mAdverBeanDao.deleteAll();
	}

	public List<AdverBean> loadAll() {
		return mAdverBeanDao.loadAll();
	}
}

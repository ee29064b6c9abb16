/*
 * Keeps gift records keyed by a long id. saveAll and save upsert without clearing, so rows absent
 * from the input remain; loadById and delete address one row by key, and deleteAll empties the
 * table. One shared helper holds the DAO obtained on the first getInstance call.
 */
package com.dranerex.admin.station.dao.local.helper;

import android.content.Context;

import com.dranerex.admin.station.BaseApplication;
import com.dranerex.admin.station.dao.local.DaoSession;
import com.dranerex.admin.station.dao.local.GiftBean;
import com.dranerex.admin.station.dao.local.GiftBeanDao;

import java.util.List;

public class GiftDBHelper {

	private static GiftDBHelper sGiftDBHelperInstance;
	private GiftBeanDao mGiftBeanDao;
	private static Context mContext;

	private GiftDBHelper() {

	}

	public static GiftDBHelper getInstance(Context context) {
		if (sGiftDBHelperInstance == null) {
			sGiftDBHelperInstance = new GiftDBHelper();

			if (mContext == null) {
				mContext = context;
			}
			DaoSession daoSession = BaseApplication.getDaoSession(mContext);
			sGiftDBHelperInstance.mGiftBeanDao = daoSession.getGiftBeanDao();
		}
		return sGiftDBHelperInstance;
	}

	public void save(GiftBean bean) {
		mGiftBeanDao.insertOrReplace(bean);
	}

	public void saveAll(final List<GiftBean> list) {

		if (list != null && !list.isEmpty()) {
			mGiftBeanDao.getSession().runInTx(new Runnable() {

				@Override
				public void run() {
					for (GiftBean bean : list) {
						mGiftBeanDao.insertOrReplace(bean);
					}
				}
			});
		}
	}

	//根据id获取礼品
	public GiftBean loadById(long id) {
		// Returns null when no gift has this key.
		return mGiftBeanDao.load(id);
	}

	//删除礼品
	public void delete(String id) {
		// The id text must parse as a long, otherwise NumberFormatException is thrown before
		// anything is deleted.
		mGiftBeanDao.deleteByKey(Long.parseLong(id));
	}

	public void deleteAll() {
		mGiftBeanDao.deleteAll();
	}

	public List<GiftBean> loadAll() {
		return mGiftBeanDao.loadAll();
	}
}

package com.dranerex.admin.station.dao.local.helper;

import android.content.Context;

import com.dranerex.admin.station.BaseApplication;
import com.dranerex.admin.station.dao.local.ContactBean;
import com.dranerex.admin.station.dao.local.ContactBeanDao;
import com.dranerex.admin.station.dao.local.DaoSession;

import java.util.List;

public class ContactDBHelper {

	private static ContactDBHelper sHistoryDBHelperInstance;
	private ContactBeanDao mHistoryBeanDao;
	private static Context mContext;

	private ContactDBHelper() {

	}

	/**
	 * The first call sets the DAO; contexts on later calls have no effect.
	 */
	public static ContactDBHelper getInstance(Context context) {
		if (sHistoryDBHelperInstance == null) {
			sHistoryDBHelperInstance = new ContactDBHelper();

			if (mContext == null) {
				mContext = context;
			}
			DaoSession daoSession = BaseApplication.getDaoSession(mContext);
			sHistoryDBHelperInstance.mHistoryBeanDao = daoSession
					.getContactBeanDao();
		}
		return sHistoryDBHelperInstance;
	}

	//可以保持同步保存
	public void saveAll(final List<ContactBean> list) {
		// Rows are not cleared first, so rows missing from the list stay stored.
		if (list != null && !list.isEmpty()) {
			mHistoryBeanDao.getSession().runInTx(new Runnable() {

				@Override
				public void run() {
					for (ContactBean bean : list) {
						// A row with an existing key replaces the old one.
						mHistoryBeanDao.insertOrReplace(bean);
					}
				}
			});
		}
	}

	public void save(ContactBean bean) {
		mHistoryBeanDao.insertOrReplace(bean);
	}

	public void deleteAll() {
		mHistoryBeanDao.deleteAll();
	}

	public List<ContactBean> loadAll() {
		return mHistoryBeanDao.loadAll();
	}
}

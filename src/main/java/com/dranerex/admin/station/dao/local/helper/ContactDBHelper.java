/*
 * Stores contact rows by upsert only: saveAll inserts or replaces each bean of a non-empty list
 * inside one transaction and save does the same for one bean, so existing rows missing from the
 * input stay until deleteAll. The shared helper is built on the first getInstance call from the
 * application's DaoSession.
 */
package com.dranerex.admin.station.dao.local.helper;

import android.content.Context;

import com.dranerex.admin.station.BaseApplication;
import com.dranerex.admin.station.dao.local.ContactBean;
import com.dranerex.admin.station.dao.local.ContactBeanDao;
import com.dranerex.admin.station.dao.local.DaoSession;

import java.util.List;

public class ContactDBHelper {

	private static ContactDBHelper sContactDBHelperInstance;
	private ContactBeanDao mContactBeanDao;
	private static Context mContext;

	private ContactDBHelper() {

	}

	public static ContactDBHelper getInstance(Context context) {
		if (sContactDBHelperInstance == null) {
			sContactDBHelperInstance = new ContactDBHelper();

			if (mContext == null) {
				mContext = context;
			}
			DaoSession daoSession = BaseApplication.getDaoSession(mContext);
			sContactDBHelperInstance.mContactBeanDao = daoSession
					.getContactBeanDao();
		}
		return sContactDBHelperInstance;
	}

	//可以保持同步保存
	public void saveAll(final List<ContactBean> list) {
		// A null or empty list does nothing, not even clearing.
		if (list != null && !list.isEmpty()) {
			mContactBeanDao.getSession().runInTx(new Runnable() {

				@Override
				public void run() {
					for (ContactBean bean : list) {
						mContactBeanDao.insertOrReplace(bean);
					}
				}
			});
		}
	}

	public void save(ContactBean bean) {
		mContactBeanDao.insertOrReplace(bean);
	}

	public void deleteAll() {
		mContactBeanDao.deleteAll();
	}

	public List<ContactBean> loadAll() {
		return mContactBeanDao.loadAll();
	}
}

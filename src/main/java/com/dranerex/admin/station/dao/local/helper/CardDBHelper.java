/*
 * Caches card records locally. saveAll clears the table and inserts the new list in one
 * transaction, but only when the list has entries, so a null or empty list keeps the old cards.
 * save and delete work on single rows, with delete addressing a numeric key.
 */
package com.dranerex.admin.station.dao.local.helper;

import android.content.Context;

import com.dranerex.admin.station.BaseApplication;
import com.dranerex.admin.station.dao.local.CardBean;
import com.dranerex.admin.station.dao.local.CardBeanDao;
import com.dranerex.admin.station.dao.local.DaoSession;

import java.util.List;

public class CardDBHelper {

	private static CardDBHelper sCardDBHelperInstance;
	private CardBeanDao mCardBeanDao;
	private static Context mContext;

	private CardDBHelper() {

	}

	public static CardDBHelper getInstance(Context context) {
		if (sCardDBHelperInstance == null) {
			sCardDBHelperInstance = new CardDBHelper();

			if (mContext == null) {
				mContext = context;
			}
			DaoSession daoSession = BaseApplication.getDaoSession(mContext);
			sCardDBHelperInstance.mCardBeanDao = daoSession.getCardBeanDao();
		}
		return sCardDBHelperInstance;
	}

	public long save(CardBean bean) {
		// Returns the row id from insertOrReplace; a bean whose key already exists overwrites that
		// row.
		return mCardBeanDao.insertOrReplace(bean);
	}

	public void saveAll(final List<CardBean> list) {
		if (list != null && !list.isEmpty()) {
			// Runs before, and outside, the transaction that inserts the new rows.
			deleteAll();
			mCardBeanDao.getSession().runInTx(new Runnable() {

				@Override
				public void run() {
					for (CardBean bean : list) {
						mCardBeanDao.insertOrReplace(bean);
					}
				}
			});
		}
	}

	//删除卡券
	public void delete(String code) {
		// The code string is parsed as the long key; non-numeric text throws
		// NumberFormatException.
		mCardBeanDao.deleteByKey(Long.parseLong(code));
	}

	public void deleteAll() {
		mCardBeanDao.deleteAll();
	}

	public List<CardBean> loadAll() {
		return mCardBeanDao.loadAll();
	}
}

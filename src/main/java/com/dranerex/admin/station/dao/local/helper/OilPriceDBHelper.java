/*
 * Keeps the current oil price list: saveAll always clears the table first, then inserts the new
 * entries in one transaction, so afterwards the table holds only the beans given. loadAll returns
 * them. The helper is a single shared instance created on the first getInstance call.
 */
package com.dranerex.admin.station.dao.local.helper;

import android.content.Context;

import com.dranerex.admin.station.BaseApplication;
import com.dranerex.admin.station.dao.local.DaoSession;
import com.dranerex.admin.station.dao.local.OilPriceBean;
import com.dranerex.admin.station.dao.local.OilPriceBeanDao;

import java.util.List;

public class OilPriceDBHelper {

	private static OilPriceDBHelper sPriceDBHelperInstance;
	private OilPriceBeanDao mPriceBeanDao;
	private static Context mContext;

	private OilPriceDBHelper() {

	}

	public static OilPriceDBHelper getInstance(Context context) {
		if (sPriceDBHelperInstance == null) {
			sPriceDBHelperInstance = new OilPriceDBHelper();

			if (mContext == null) {
				mContext = context;
			}
			DaoSession daoSession = BaseApplication.getDaoSession(mContext);
			sPriceDBHelperInstance.mPriceBeanDao = daoSession
					.getOilPriceBeanDao();
		}
		return sPriceDBHelperInstance;
	}

	//可以保持同步保存
	public void saveAll(final List<OilPriceBean> list) {
		// Runs even for a null or empty list, which leaves no prices stored.
		deleteAll();
		if (list != null && !list.isEmpty()) {
			mPriceBeanDao.getSession().runInTx(new Runnable() {

				@Override
				public void run() {
					for (OilPriceBean bean : list) {
						mPriceBeanDao.insertOrReplace(bean);
					}
				}
			});
		}
	}

	public void deleteAll() {
		mPriceBeanDao.deleteAll();
	}

	public List<OilPriceBean> loadAll() {
		return mPriceBeanDao.loadAll();
	}
}

/*
 * Records a timestamp per string key to throttle repeated work. saveDiffTime stores the current
 * time in milliseconds, getDiffTime reads it back, and isLongTime checks whether 15 minutes have
 * passed since the stored time, storing the current time when they have or when no time exists
 * yet. A call to isLongTime therefore restarts the window only when it returns true.
 */
package com.dranerex.admin.station.dao.local.helper;

import android.content.Context;

import com.dranerex.admin.station.BaseApplication;
import com.dranerex.admin.station.dao.local.DaoSession;
import com.dranerex.admin.station.dao.local.TimeBean;
import com.dranerex.admin.station.dao.local.TimeBeanDao;

import java.util.Date;

public class TimeDBHelper {

	private static TimeDBHelper sTimeDBHelperInstance;
	private TimeBeanDao mTimeBeanDao;
	private static Context mContext;

	private TimeDBHelper() {

	}

	public static TimeDBHelper getInstance(Context context) {
		if (sTimeDBHelperInstance == null) {
			sTimeDBHelperInstance = new TimeDBHelper();

			if (mContext == null) {
				mContext = context;
			}
			DaoSession daoSession = BaseApplication.getDaoSession(mContext);
			sTimeDBHelperInstance.mTimeBeanDao = daoSession.getTimeBeanDao();
		}
		return sTimeDBHelperInstance;
	}

	//获取保存的时间
	public long getDiffTime(String pId) {
		TimeBean bean = mTimeBeanDao.load(pId);
		// Returns 0 when nothing is stored for the key, otherwise the stored milliseconds.
		return bean == null ? 0 : bean.getTime();
	}

	//保存对应的时间
	public void saveDiffTime(String pId) {
		// A null key is ignored, so no row is written without a key.
		if (pId == null) {
			return;
		}
		long currentTime = new Date().getTime();
		TimeBean bean = new TimeBean(pId, currentTime);
		mTimeBeanDao.insertOrReplace(bean);
	}

	//判断距上次记录是否已超过15分钟，首次调用时返回true
	public boolean isLongTime(String pId) {
		boolean requestTime = false;
		long currentTime = new Date().getTime();
		//先获取上一次的时间
		TimeBean bean = mTimeBeanDao.load(pId);
		if (bean != null) {
			long lastTime = bean.getTime();
			long diff = currentTime - lastTime;
			// Integer division floors to whole minutes: 14 min 59 s gives 14, so the check fails
			// and the stored time is kept; 15 min 0 s gives 15 and passes.
			long result = diff / (60 * 1000);
			if (result >= 15) {
				bean.setTime(currentTime);
				mTimeBeanDao.insertOrReplace(bean);
				requestTime = true;
			}
		} else {
			// The first call for a key records the current time and returns true.
			mTimeBeanDao.insertOrReplace(new TimeBean(pId, currentTime));
			requestTime = true;
		}
		return requestTime;
	}
}

/*
 * Stores photo attachments per activity and joins their URLs into one string. saveAll upserts each
 * bean inside one transaction, first removing any row with the same activity id and attach id, so
 * rows for other pairs stay. loadById filters by activity id, and loadAttachImgUrl builds on it to
 * return the URLs separated by semicolons.
 */
package com.dranerex.admin.station.dao.local.helper;

import android.content.Context;

import com.dranerex.admin.station.BaseApplication;
import com.dranerex.admin.station.dao.local.AttachBean;
import com.dranerex.admin.station.dao.local.AttachBeanDao;
import com.dranerex.admin.station.dao.local.DaoSession;

import java.util.List;

public class AttachDBHelper {

	private static AttachDBHelper sAttachDBHelperInstance;
	private AttachBeanDao mAttachBeanDao;
	private static Context mContext;

	private AttachDBHelper() {

	}

	public static AttachDBHelper getInstance(Context context) {
		if (sAttachDBHelperInstance == null) {
			sAttachDBHelperInstance = new AttachDBHelper();

			if (mContext == null) {
				mContext = context;
			}
			DaoSession daoSession = BaseApplication.getDaoSession(mContext);
			// The DAO comes from the DaoSession of the context cached on the first call; later
			// calls skip this block.
			sAttachDBHelperInstance.mAttachBeanDao = daoSession
					.getAttachBeanDao();
		}
		return sAttachDBHelperInstance;
	}

	//可以保持同步保存
	public void saveAll(final List<AttachBean> list) {
		if (list != null && !list.isEmpty()) {
			mAttachBeanDao.getSession().runInTx(new Runnable() {

				@Override
				public void run() {
					AttachBean bean;
					for (int i = 0, len = list.size(); i < len; i++) {
						bean = list.get(i);
						// Both ids are turned into strings with + "" for the query in
						// deleteOldAttach, so an older row with the same pair is gone before the
						// insert.
						deleteOldAttach(bean.getActivityid() + "",
								bean.getAttachid() + "");
						mAttachBeanDao.insertOrReplace(bean);
					}
				}
			});
		}
	}

	public List<AttachBean> loadById(String activityId) {
		return mAttachBeanDao
				.queryBuilder()
				.where(AttachBeanDao.Properties.Activityid
						.eq(activityId)).list();
	}

	public void deleteAll() {
		mAttachBeanDao.deleteAll();
	}

	public List<AttachBean> loadAll() {
		return mAttachBeanDao.loadAll();
	}

	//根据活动id和图片id删除图片信息
	private void deleteOldAttach(String activityId, String attachId) {
		// Matches rows where both the activity id and the attach id equal the given values; an
		// empty result deletes nothing.
		List<AttachBean> list = mAttachBeanDao
				.queryBuilder()
				.where(AttachBeanDao.Properties.Activityid
								.eq(activityId),
						AttachBeanDao.Properties.Attachid
								.eq(attachId)).list();
		for (AttachBean bean : list) {
			mAttachBeanDao.delete(bean);
		}
	}
	// 返回照片集合（以 ; 划分）
	public String loadAttachImgUrl(String activityId) {
		String result = null;
		List<AttachBean> list = loadById(activityId);
		// A missing or empty list returns null, not an empty string.
		if (list != null && list.size() != 0) {
			// For URLs "a.jpg" and "b.jpg" the buffer becomes "a.jpg;b.jpg;" and the trailing
			// semicolon is cut, giving "a.jpg;b.jpg"; a null URL is appended as the text "null".
			StringBuffer buffer = new StringBuffer();
			for (AttachBean bean : list) {
				buffer.append(bean.getPhotourl());
				buffer.append(";");
			}
			//截取最后一个;
			result = buffer.toString()
					.substring(0, buffer.length() - 1);
		}

		return result;
	}
}

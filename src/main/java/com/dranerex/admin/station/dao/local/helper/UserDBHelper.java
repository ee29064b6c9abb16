/*
 * Holds the logged-in user as at most one row, since save clears the table before inserting.
 * isLogin, getLoginData and getMoney read the whole table and rely on its first row; exit and
 * deleteAll clear it to log out. The helper is one shared instance whose DAO comes from the first
 * getInstance call.
 */
package com.dranerex.admin.station.dao.local.helper;

import android.content.Context;

import com.dranerex.admin.station.BaseApplication;
import com.dranerex.admin.station.dao.local.DaoSession;
import com.dranerex.admin.station.dao.local.UserBean;
import com.dranerex.admin.station.dao.local.UserBeanDao;

import java.util.List;

public class UserDBHelper {

	private static UserDBHelper sUserDBHelperInstance;
	private UserBeanDao mUserBeanDao;
	private static Context mContext;

	private UserDBHelper() {

	}

	public static UserDBHelper getInstance(Context context) {
		if (sUserDBHelperInstance == null) {
			sUserDBHelperInstance = new UserDBHelper();

			if (mContext == null) {
				mContext = context;
			}
			DaoSession daoSession = BaseApplication.getDaoSession(mContext);
			sUserDBHelperInstance.mUserBeanDao = daoSession.getUserBeanDao();
		}
		return sUserDBHelperInstance;
	}

	public long save(UserBean user) {
		deleteAll();
		// Returns the row id of the inserted user.
		return mUserBeanDao.insertOrReplace(user);
	}

	public void update(UserBean user) {
		mUserBeanDao.update(user);
	}

	//获取数据库是否已经存在登陆的person
	public boolean isLogin() {
		//如果没有登录则会返回为空
		List<UserBean> list = mUserBeanDao.loadAll();
		// True when any user row exists.
		return list.size() != 0;
	}

	public UserBean getLoginData() {
		List<UserBean> list = mUserBeanDao.loadAll();
		return (list.size() == 0) ? null : list.get(0);
	}

	//退出登陆，删除用户信息
	public void exit() {
		deleteAll();
	}

	public float getMoney() {
		List<UserBean> list = mUserBeanDao.loadAll();
		// Needs a stored user: with an empty table get(0) throws IndexOutOfBoundsException.
		return list.get(0).getMoney();
	}

	public void deleteAll() {
		mUserBeanDao.deleteAll();
	}
}

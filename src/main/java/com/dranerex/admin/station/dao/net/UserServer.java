/*
 * Sends the staff account requests (registration, login, password change and reset, account
 * summary, trade history, approval status and approval submission) to a fixed HTTPS server and
 * reports each outcome through EventBus. Each static method builds a fresh BaseHttpClient and
 * RequestParams, hashes any password to lowercase hex MD5, and sends the request asynchronously.
 * The response handler parses the JSON body into a typed object. Only when that object's
 * statusCode is 10000 does it write to the local user or history store; it then posts an event
 * carrying the body's statusCode and message. Transport failures post the same event class with
 * code 500 and a fixed Chinese message. The summary, status and approval handlers read back the
 * user record that register or login saved, so one of those must have succeeded first.
 */
package com.dranerex.admin.station.dao.net;

import com.dranerex.admin.station.BaseApplication;
import com.dranerex.admin.station.dao.json.AccountHistoryJsonObj;
import com.dranerex.admin.station.dao.json.AccountSummaryJsonObj;
import com.dranerex.admin.station.dao.json.AuthorJsonObj;
import com.dranerex.admin.station.dao.json.BaseMessageJsonObj;
import com.dranerex.admin.station.dao.json.LoginJsonObj;
import com.dranerex.admin.station.dao.local.HistoryBean;
import com.dranerex.admin.station.dao.local.UserBean;
import com.dranerex.admin.station.dao.local.helper.HistoryDBHelper;
import com.dranerex.admin.station.dao.local.helper.UserDBHelper;
import com.dranerex.admin.station.event.BaseEvent;
import com.dranerex.admin.station.event.HistoryEvent;
import com.dranerex.admin.station.event.LoginEvent;
import com.dranerex.admin.station.event.SummaryEvent;
import com.dranerex.admin.station.tools.BaseHttpClient;
import com.dranerex.admin.station.tools.ChecksumUtils;
import com.dranerex.admin.station.tools.LogTools;
import com.dranerex.admin.station.tools.Tools;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UserServer {

    /**
     * 注册
     *
     * @param phone 手机号码
     * @param code  验证码
     */
    public static void register(String phone, String code, String pwd) {
        String url = "https://www.station-admin.example:9999/manager/staff/register";
        // Built with false, as in login and forgetPwd; the calls that follow a successful login
        // build their client with true.
        BaseHttpClient client = new BaseHttpClient(false);
        RequestParams params = new RequestParams();
        params.add("phone", phone);
        params.add("verifiCode", code);
        // The server only ever receives the lowercase hex MD5 of a password, and login,
        // changePassword and forgetPwd hash the same way, so changing the hashing in one place
        // alone would stop stored and submitted values from matching.
        params.add("password", ChecksumUtils.getMD5(pwd).toLowerCase());
        params.add("mobType", "1");
        // The call returns at once and the handler runs later, so register reports nothing to its
        // caller; subscribers to LoginEvent get the result.
        client.post(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                // the response carries the session token, so only the status is logged
                LogTools.LOG_D("onSuccess = " + statusCode);
                // Parsed from the whole body text; the typed object supplies statusCode, message,
                // token and the fields convertFromLogin copies.
                LoginJsonObj jsonObj = LoginJsonObj.toObj(response.toString());
                // A body statusCode of 10000 saves the user and token; any other value skips both
                // but still reaches the post below.
                if (jsonObj.statusCode == 10000) {
                    // This saved UserBean is the record that getAccountSummary, getAuthorStatus
                    // and author later load with getLoginData and modify.
                    UserDBHelper.getInstance(BaseApplication.getApp()).save(LoginJsonObj.convertFromLogin(jsonObj));
                    Tools.updateToken(jsonObj.token);
                }
                // Posted for every parsed reply, not only for 10000, so subscribers must check
                // mCode rather than treat the event itself as success.
                EventBus.getDefault().post(new LoginEvent(jsonObj.statusCode, jsonObj.message));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                LogTools.LOG_D("onFailure = " + errorResponse);
                // The HTTP statusCode argument is not passed on; subscribers always see 500 here,
                // the same value any failing call in this class posts.
                EventBus.getDefault().post(new LoginEvent(500, "注册失败"));
            }
        });
    }

    /**
     * 修改密码
     *
     * @param newPwd 新密码
     * @param oldPwd 旧密码
     */
    public static void changePassword(String newPwd, String oldPwd) {
        String url = "https://www.station-admin.example:9999/manager/staff/password";
        BaseHttpClient client = new BaseHttpClient(true);
        RequestParams params = new RequestParams();
        // Both passwords are hashed the same way as at registration, so the server compares
        // digests, not plain text.
        params.add("newPassword", ChecksumUtils.getMD5(newPwd).toLowerCase());
        params.add("oldPassword", ChecksumUtils.getMD5(oldPwd).toLowerCase());
        client.post(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                LogTools.LOG_D("onSuccess = " + response.toString());
                BaseMessageJsonObj jsonObj = BaseMessageJsonObj.toObj(response.toString());
                // Nothing is stored locally; the outcome goes out as a plain BaseEvent, so only
                // subscribers to that class (or to a superclass) receive it.
                EventBus.getDefault().post(new BaseEvent(jsonObj.statusCode, jsonObj.message));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                LogTools.LOG_D("onFailure = " + errorResponse);
                EventBus.getDefault().post(new BaseEvent(500, "修改失败"));
            }
        });
    }

    /**
     * 登陆
     *
     * @param phone 手机号码
     * @param pwd   密码
     */
    public static void login(String phone, String pwd) {
        String url = "https://www.station-admin.example:9999/manager/staff/login";
        BaseHttpClient client = new BaseHttpClient(false);
        RequestParams params = new RequestParams();
        params.add("phone", phone);
        // Hashed exactly as register does, which is what lets a password set at registration log
        // in here.
        params.add("password", ChecksumUtils.getMD5(pwd).toLowerCase());
        client.post(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                // the response carries the session token, so only the status is logged
                LogTools.LOG_D("onSuccess = " + statusCode);
                LoginJsonObj jsonObj = LoginJsonObj.toObj(response.toString());
                // Same handling as register: on 10000 the login data replaces the saved user and
                // the token is updated; keep the two handlers in step when changing either.
                if (jsonObj.statusCode == 10000) {
                    UserDBHelper.getInstance(BaseApplication.getApp()).save(LoginJsonObj.convertFromLogin(jsonObj));
                    Tools.updateToken(jsonObj.token);
                }
                EventBus.getDefault().post(new LoginEvent(jsonObj.statusCode, jsonObj.message));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                // Unlike register, the failure body is not logged; only the fixed 500 event is
                // posted.
                EventBus.getDefault().post(new LoginEvent(500, "登录失败"));
            }
        });
    }

    /**
     * 获取用户总資產信息
     */
    public static void getAccountSummary() {
        String url = "https://www.station-admin.example:9999/manager/account/summary";
        BaseHttpClient client = new BaseHttpClient(true);
        RequestParams params = new RequestParams();
        // A GET with empty params; whatever identifies the user comes from how the client was
        // built with true.
        client.get(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                LogTools.LOG_D("onSuccess = " + response.toString());
                AccountSummaryJsonObj jsonObj = AccountSummaryJsonObj.toObj(response.toString());
                if (jsonObj.statusCode == 10000) {
                    // Loads the stored login record, lets convertFromSummary merge the summary
                    // fields into it, then writes it back with update rather than save.
                    UserBean userBean = UserDBHelper.getInstance(BaseApplication.getApp()).getLoginData();
                    userBean = AccountSummaryJsonObj.convertFromSummary(userBean, jsonObj);
                    UserDBHelper.getInstance(BaseApplication.getApp()).update(userBean);
                }
                // Also posted by getAuthorStatus, so a SummaryEvent subscriber cannot tell by
                // class which of the two requests finished.
                EventBus.getDefault().post(new SummaryEvent(jsonObj.statusCode, jsonObj.message));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                EventBus.getDefault().post(new SummaryEvent(500, "获取账户信息失败"));
            }
        });
    }

    /**
     * 获取历史交易记录信息
     */
    public static void getAccountHistory() {
        String url = "https://www.station-admin.example:9999/manager/account/history";
        BaseHttpClient client = new BaseHttpClient(true);
        RequestParams params = new RequestParams();
        client.get(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                LogTools.LOG_D("onSuccess = " + response.toString());
                AccountHistoryJsonObj jsonObj = AccountHistoryJsonObj.toObj(response.toString());
                if (jsonObj.statusCode == 10000) {
                    // The body's entries become HistoryBean rows that saveAll writes to local
                    // storage before the event announces the refresh.
                    List<HistoryBean> historyBeanList = AccountHistoryJsonObj.convertFromHistory(jsonObj);
                    HistoryDBHelper.getInstance(BaseApplication.getApp()).saveAll(historyBeanList);
                }
                // Subscribers should reload history from HistoryDBHelper after this event; the
                // event itself carries only code and message.
                EventBus.getDefault().post(new HistoryEvent(jsonObj.statusCode, jsonObj.message));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                EventBus.getDefault().post(new HistoryEvent(500, "刷新失败"));
            }
        });
    }

    /**
     * 获取站长认证状态
     */
    public static void getAuthorStatus() {
        String url = "https://www.station-admin.example:9999/manager/account/approveStatus";
        BaseHttpClient client = new BaseHttpClient(true);
        RequestParams params = new RequestParams();
        client.get(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                LogTools.LOG_D("onSuccess = " + response.toString());
                AuthorJsonObj jsonObj = AuthorJsonObj.toObj(response.toString());
                if (jsonObj.statusCode == 10000) {
                    UserBean bean = UserDBHelper.getInstance(BaseApplication.getApp()).getLoginData();
                    // jsonObj.data is copied as-is into the stored user's approve status, and the
                    // record is saved back.
                    bean.setApproveStatus(jsonObj.data);
                    UserDBHelper.getInstance(BaseApplication.getApp()).save(bean);
                }
                // Reuses SummaryEvent rather than a dedicated class, so status refreshes wake the
                // same subscribers as summary refreshes.
                EventBus.getDefault().post(new SummaryEvent(jsonObj.statusCode, jsonObj.message));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                EventBus.getDefault().post(new SummaryEvent(500, "获取认证状态失败"));
            }
        });
    }

    /**
     * 站长认证
     *
     * @param stationId 加油站id
     * @param attachId  加油站资质照片id
     */
    public static void author(String stationId, String attachId) {
        String url = "https://www.station-admin.example:9999/manager/approve";
        BaseHttpClient client = new BaseHttpClient(true);
        RequestParams params = new RequestParams();
        // Both ids are passed through unchanged; no check is made here that either is non-empty.
        params.add("attachId", attachId);
        params.add("stationId", stationId);
        client.post(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                LogTools.LOG_D("onSuccess = " + response.toString());
                BaseMessageJsonObj jsonObj = BaseMessageJsonObj.toObj(response.toString());
                if (jsonObj.statusCode == 10000) {
                    UserBean bean = UserDBHelper.getInstance(BaseApplication.getApp()).getLoginData();
                    // On 10000 the local approve status is set to 0 straight away, without waiting
                    // for getAuthorStatus to report the server's value.
                    bean.setApproveStatus(0);
                    UserDBHelper.getInstance(BaseApplication.getApp()).save(bean);
                }
                // Posted as a LoginEvent, the same class register, login and forgetPwd use.
                EventBus.getDefault().post(new LoginEvent(jsonObj.statusCode, jsonObj.message));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                EventBus.getDefault().post(new LoginEvent(500, "提交失败"));
            }
        });
    }

    /**
     * 忘记密码
     *
     * @param newPwd 新密码
     * @param code   手机验证码
     * @param phone  手机号码
     */
    public static void forgetPwd(String newPwd, String code, String phone) {
        String url = "https://www.station-admin.example:9999/manager/staff/forgetPassword";
        BaseHttpClient client = new BaseHttpClient(false);
        RequestParams params = new RequestParams();
        // The new password is hashed like the others so a later login, which hashes the same way,
        // matches it.
        params.add("newPassword", ChecksumUtils.getMD5(newPwd).toLowerCase());
        params.add("verifiCode", code);
        params.add("phone", phone);
        params.add("mobType", "1");
        client.post(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                LogTools.LOG_D("onSuccess = " + response.toString());
                BaseMessageJsonObj jsonObj = BaseMessageJsonObj.toObj(response.toString());
                // No user record or token is stored on reset, even on 10000; a LoginEvent carries
                // the result and the user must still log in.
                EventBus.getDefault().post(new LoginEvent(jsonObj.statusCode, jsonObj.message));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                EventBus.getDefault().post(new LoginEvent(500, "重置失败"));
            }
        });
    }
}

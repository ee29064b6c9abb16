/*
 * Loads station data from the server into the local database. getStationInfo silently refreshes
 * the logged-in user's record and the oil prices, while getByLocation searches nearby stations and
 * announces the result with a StationEvent. Both methods start an asynchronous GET and return
 * before the reply arrives.
 */
package com.dranerex.admin.station.dao.net;

import android.text.TextUtils;

import com.dranerex.admin.station.BaseApplication;
import com.dranerex.admin.station.dao.json.StationInfoJsonObj;
import com.dranerex.admin.station.dao.json.StationJsonObj;
import com.dranerex.admin.station.dao.local.OilPriceBean;
import com.dranerex.admin.station.dao.local.StationBean;
import com.dranerex.admin.station.dao.local.UserBean;
import com.dranerex.admin.station.dao.local.helper.OilPriceDBHelper;
import com.dranerex.admin.station.dao.local.helper.StationDBHelper;
import com.dranerex.admin.station.dao.local.helper.UserDBHelper;
import com.dranerex.admin.station.event.StationEvent;
import com.dranerex.admin.station.tools.BaseHttpClient;
import com.dranerex.admin.station.tools.LogTools;
import com.dranerex.admin.station.tools.Tools;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class StationServer {
    /**
     * Requests details with no parameters and posts no event on any outcome, so callers must read
     * UserDBHelper or OilPriceDBHelper to see the result.
     */
    public static void getStationInfo(){
        String url = "https://api.station.example:9999/manager/station/detail";

        BaseHttpClient client = new BaseHttpClient(true);

        RequestParams params = new RequestParams();

        client.get(url, params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogTools.LOG_D("onSuccess = " + response.toString());
                StationInfoJsonObj stationInfoJsonObj = StationInfoJsonObj.toObj(response.toString());
                if(stationInfoJsonObj.statusCode == 10000){
                    // The stored login record is read first so convertFromInfo can fold the
                    // station details into it, and the merged bean is then written back through
                    // update.
                    UserBean userBean = UserDBHelper.getInstance(BaseApplication.getApp()).getLoginData();

                    userBean = StationInfoJsonObj.convertFromInfo(userBean, stationInfoJsonObj);
                    UserDBHelper.getInstance(BaseApplication.getApp()).update(userBean);

                    List<OilPriceBean> oilPriceBeanList = StationInfoJsonObj.convertFromList(stationInfoJsonObj);
                    OilPriceDBHelper.getInstance(BaseApplication.getApp()).saveAll(oilPriceBeanList);
                }
            }

            // Failures are ignored entirely: no log, no event and no database change.
            @Override
            public void onFailure(int status, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            }
        });
    }

    /**
     * Searches stations around the coordinates from Tools, optionally filtered by a text query.
     */
    public static void getByLocation(final String query){
        String url = "https://api.station.example:9999/manager/station/location";

        BaseHttpClient client = new BaseHttpClient(true);

        RequestParams params = new RequestParams();
        // The location value is longitude first, then latitude, joined by a comma; for example
        // 120.1 and 30.2 give "120.1,30.2".
        String unionRequestParam = Tools.getLongitude() + ","
                + Tools.getLatitude();
        params.add("location", unionRequestParam);
        params.add("radius", "500000");
        params.add("sortby", "distance:1");
        // A null or empty query is replaced with a single space, so the query field is always sent
        // with a non-empty value.
        if(TextUtils.isEmpty(query)) {
            params.add("query", " ");
        } else {
            params.add("query", query);
        }
        // Paging here starts at page 1 with 30 results, while the other list requests in this
        // package use page 0.
        params.add("page", "1");
        params.add("pageSize", "30");

        client.get(url, params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogTools.LOG_D("onSuccess = " + response.toString());
                StationJsonObj stationJsonObj = StationJsonObj.toObj(response.toString());
                if(stationJsonObj.statusCode == 10000){
                    List<StationBean> stationBeanList = StationJsonObj.convertFromList(stationJsonObj);
                    StationDBHelper.getInstance(BaseApplication.getApp()).saveAll(stationBeanList);
                }

                // The success event carries no message, only the server's statusCode, even when
                // that code is not 10000.
                StationEvent event = new StationEvent(stationJsonObj.statusCode, null);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(int status, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                EventBus.getDefault().post(new StationEvent(500, "搜索失败"));
            }
        });
    }
}

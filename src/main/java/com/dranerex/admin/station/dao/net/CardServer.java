/*
 * Sends card requests to the server and mirrors the replies into the local card database. Each
 * static method builds a fresh BaseHttpClient and RequestParams, starts an asynchronous request
 * and returns at once. The JsonHttpResponseHandler then parses the reply, writes to CardDBHelper
 * only when statusCode is 10000, and posts a CardEvent on the default EventBus either way. Callers
 * learn the outcome by subscribing to CardEvent, not from a return value, and any database write
 * happens before the event is posted.
 */
package com.dranerex.admin.station.dao.net;

import com.dranerex.admin.station.BaseApplication;
import com.dranerex.admin.station.dao.json.BaseMessageJsonObj;
import com.dranerex.admin.station.dao.json.CardAddJsonObj;
import com.dranerex.admin.station.dao.json.CardJsonObj;
import com.dranerex.admin.station.dao.local.CardBean;
import com.dranerex.admin.station.dao.local.helper.CardDBHelper;
import com.dranerex.admin.station.event.CardEvent;
import com.dranerex.admin.station.tools.BaseHttpClient;
import com.dranerex.admin.station.tools.LogTools;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CardServer {
    /**
     * Fetches cards for the station whose id is given; the call returns before the reply arrives.
     */
    public static void getCard(final String id){
        String url = "https://api.station.example:9999/manager/products/list";

        BaseHttpClient client = new BaseHttpClient(true);

        RequestParams params = new RequestParams();
        params.add("stationId", id);
        // Page 0 with a page size of 20 is fixed, and this method never asks for a further page.
        params.add("page", "0");
        params.add("pageSize", "20");

        client.get(url, params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogTools.LOG_D("onSuccess = " + response.toString());
                // The reply is turned back into a string so the app's json model can read
                // statusCode, message and the card list.
                CardJsonObj jsonObj = CardJsonObj.toObj(response.toString());
                if(jsonObj.statusCode == 10000){
                    List<CardBean> cardBeanList = CardJsonObj.convertFromList(jsonObj);
                    // The list is saved before the event below is posted, so a subscriber that
                    // reloads from CardDBHelper sees the new cards.
                    CardDBHelper.getInstance(BaseApplication.getApp()).saveAll(cardBeanList);
                }
                // Posted whether or not statusCode matched, carrying the server's own code and
                // message; this is the only card event here built with the three-argument
                // constructor.
                CardEvent event = new CardEvent(false, jsonObj.statusCode, jsonObj.message);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(int status, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A failed request never reaches the database; subscribers get code 500 with a
                // fixed message instead.
                EventBus.getDefault().post(new CardEvent(500, "获取卡券失败"));
            }
        });
    }

    /**
     * Creates a card from a title and two prices, sent as valuePrice and realPrice; the arguments
     * are passed on unchecked.
     */
    public static void createCard(final String title, final String price, final String spend){
        String url = "https://api.station.example:9999/manager/products/create";

        BaseHttpClient client = new BaseHttpClient(true);

        RequestParams params = new RequestParams();
        params.add("title", title);
        params.add("valuePrice", price);
        params.add("realPrice", spend);

        client.post(url, params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogTools.LOG_D("onSuccess = " + response.toString());

                CardAddJsonObj jsonObj = CardAddJsonObj.toObj(response.toString());
                if(jsonObj.statusCode == 10000){
                    // The stored bean is built from the server's reply rather than from the
                    // arguments, so local data matches what the server returned.
                    CardBean bean = CardAddJsonObj.convertFromJson(jsonObj);
                    CardDBHelper.getInstance(BaseApplication.getApp()).save(bean);
                }
                CardEvent event = new CardEvent(jsonObj.statusCode, jsonObj.message);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(int status, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                EventBus.getDefault().post(new CardEvent(500, "添加失败"));
            }
        });
    }

    /**
     * Removes a card on the server and, once statusCode is 10000, deletes the same id locally; id
     * is final so the callback can capture it.
     */
    public static void deleteCard(final String id){
        String url = "https://api.station.example:9999/manager/products/remove";

        BaseHttpClient client = new BaseHttpClient(true);

        RequestParams params = new RequestParams();
        params.add("id", id);

        client.post(url, params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogTools.LOG_D("onSuccess = " + response.toString());
                BaseMessageJsonObj jsonObj = BaseMessageJsonObj.toObj(response.toString());

                if(jsonObj.statusCode == 10000){
                    CardDBHelper.getInstance(BaseApplication.getApp()).delete(id);
                }

                CardEvent event = new CardEvent(jsonObj.statusCode, jsonObj.message);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(int status, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                EventBus.getDefault().post(new CardEvent(500, "删除失败"));
            }
        });
    }

    /**
     * Redeems a coupon by number, sending the caller's timestamp and validation value untouched;
     * nothing here computes or checks them.
     */
    public static void spendCard(final String number, final String time, final String sign){
        String url = "https://api.station.example:9999/manager/coupons/spend";

        BaseHttpClient client = new BaseHttpClient(true);

        RequestParams params = new RequestParams();
        params.add("couponNo", number);
        params.add("timestamp", time);
        params.add("validation", sign);

        client.post(url, params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogTools.LOG_D("onSuccess = " + response.toString());
                // Unlike the other card calls, this reply changes no local data; only the event
                // reports the result.
                BaseMessageJsonObj jsonObj = BaseMessageJsonObj.toObj(response.toString());

                CardEvent event = new CardEvent(jsonObj.statusCode, jsonObj.message);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(int status, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                EventBus.getDefault().post(new CardEvent(500, "消费失败"));
            }
        });
    }
}

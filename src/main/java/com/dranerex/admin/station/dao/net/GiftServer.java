/*
 * Sends activity requests to the server and keeps the local activity and attachment tables in step
 * with the replies. Each method starts one asynchronous call through a new BaseHttpClient and
 * returns at once. Its handler parses the reply into a json model, writes to GiftDBHelper or
 * AttachDBHelper only when statusCode is 10000, and then posts a GiftEvent or AttachEvent on the
 * default EventBus. Failures post code 500 with a fixed message and change no data.
 */
package com.dranerex.admin.station.dao.net;

import com.dranerex.admin.station.BaseApplication;
import com.dranerex.admin.station.dao.json.AttachJsonObj;
import com.dranerex.admin.station.dao.json.BaseMessageJsonObj;
import com.dranerex.admin.station.dao.json.GiftCreateJsonObj;
import com.dranerex.admin.station.dao.json.GiftJsonObj;
import com.dranerex.admin.station.dao.local.AttachBean;
import com.dranerex.admin.station.dao.local.GiftBean;
import com.dranerex.admin.station.dao.local.helper.AttachDBHelper;
import com.dranerex.admin.station.dao.local.helper.GiftDBHelper;
import com.dranerex.admin.station.event.AttachEvent;
import com.dranerex.admin.station.event.GiftEvent;
import com.dranerex.admin.station.tools.BaseHttpClient;
import com.dranerex.admin.station.tools.LogTools;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GiftServer {
    /**
     * Lists activities with no station or filter parameter, fixed to page 0 with 20 items per
     * page.
     */
    public static void getGift(){
        String url = "https://api.station.example:9999/manager/activity/list";

        BaseHttpClient client = new BaseHttpClient(true);

        RequestParams params = new RequestParams();
        params.add("page", "0");
        params.add("pageSize", "20");

        client.get(url, params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogTools.LOG_D("onSuccess = " + response.toString());
                GiftJsonObj jsonObj = GiftJsonObj.toObj(response.toString());
                if(jsonObj.statusCode == 10000){
                    List<GiftBean> list = GiftJsonObj.convertFromList(jsonObj);
                    GiftDBHelper.getInstance(BaseApplication.getApp()).saveAll(list);
                }
                // Posted for every parsed reply, matching or not, after any save, so subscribers
                // can reread GiftDBHelper.
                GiftEvent event = new GiftEvent(false, jsonObj.statusCode, jsonObj.message);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(int status, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                EventBus.getDefault().post(new GiftEvent(500, "获取活动失败"));
            }
        });
    }

    /**
     * Deletes an activity by id, sent as activityId; the local row with that id is removed only
     * once the reply's statusCode is 10000.
     */
    public static void deleteGift(final String id){
        String url = "https://api.station.example:9999/manager/activity/delete";

        BaseHttpClient client = new BaseHttpClient(true);

        RequestParams params = new RequestParams();
        params.add("activityId", id);

        client.post(url, params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogTools.LOG_D("onSuccess = " + response.toString());
                BaseMessageJsonObj jsonObj = BaseMessageJsonObj.toObj(response.toString());

                if(jsonObj.statusCode == 10000){
                    GiftDBHelper.getInstance(BaseApplication.getApp()).delete(id);
                }

                GiftEvent event = new GiftEvent(jsonObj.statusCode, jsonObj.message);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(int status, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                EventBus.getDefault().post(new GiftEvent(500, "删除失败"));
            }
        });
    }

    /**
     * Builds the create request from the fields of an existing GiftBean; this argument itself is
     * never stored.
     */
    public static void createGift(GiftBean bean){
        String url = "https://api.station.example:9999/manager/activity/create";

        BaseHttpClient client = new BaseHttpClient(true);

        RequestParams params = new RequestParams();
        params.add("title", bean.getTitle());
        params.add("desc", bean.getDesc());
        // RequestParams.add takes strings, so the start and end times are turned into text by
        // concatenation before sending.
        params.add("startTime", bean.getStarttime() + "");
        params.add("endTime", bean.getEndtime() + "");
        params.add("time", bean.getLogo());
        params.add("attachs", bean.getActivityattachvoList());

        client.post(url, params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogTools.LOG_D("onSuccess = " + response.toString());
                GiftCreateJsonObj jsonObj = GiftCreateJsonObj.toObj(response.toString());

                if(jsonObj.statusCode == 10000){
                    // This local bean shadows the method argument: what gets saved is the activity
                    // rebuilt from the server's reply.
                    GiftBean bean = GiftCreateJsonObj.convertFromJson(jsonObj);
                    GiftDBHelper.getInstance(BaseApplication.getApp()).save(bean);
                }

                GiftEvent event = new GiftEvent(jsonObj.statusCode, jsonObj.message);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(int status, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                EventBus.getDefault().post(new GiftEvent(500, "提交失败"));
            }
        });
    }

    /**
     * Fetches the attachments of one activity; the id travels with every result so subscribers can
     * match replies to the activity they asked about.
     */
    public static void getAttachList(final String id){
        String url = "https://api.station.example:9999/manager/activity/attachs";

        BaseHttpClient client = new BaseHttpClient(true);

        RequestParams params = new RequestParams();
        params.add("activityId", id);

        client.get(url, params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogTools.LOG_D("onSuccess = " + response.toString());
                AttachJsonObj jsonObj = AttachJsonObj.toObj(response.toString());
                if(jsonObj.statusCode == 10000){
                    // The activity id is handed to the converter together with the reply, so the
                    // saved attachment rows are tied to that activity.
                    List<AttachBean> list = AttachJsonObj.convertFromList(id, jsonObj);
                    AttachDBHelper.getInstance(BaseApplication.getApp()).saveAll(list);
                }
                AttachEvent event = new AttachEvent(id, jsonObj.statusCode, jsonObj.message);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(int status, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Even on failure the event names the activity id, so a listener can show the
                // error against the right activity.
                EventBus.getDefault().post(new AttachEvent(id, 500, "图片加载失败"));
            }
        });
    }
}

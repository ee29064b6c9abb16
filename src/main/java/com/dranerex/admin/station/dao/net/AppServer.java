/*
 * Uploads a picture file to the back office and reports the outcome only through EventBus AppEvent
 * posts, never through a return value. The request goes through a BaseHttpClient built with the
 * login token. Its JSON reply is parsed into UploadJsonObj so the picture id can be passed on. All
 * outcomes apart from a missing file arrive asynchronously in the response handler's callbacks.
 */
package com.dranerex.admin.station.dao.net;

import com.dranerex.admin.station.dao.json.UploadJsonObj;
import com.dranerex.admin.station.event.AppEvent;
import com.dranerex.admin.station.tools.BaseHttpClient;
import com.dranerex.admin.station.tools.LogTools;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AppServer {

    /**
     * 上传图片，返回图片id
     *
     * @param path 图片路径
     */
    public static void upload(String path) {
        String url = "https://api.station.example:9999/manager/attach/upload";
        BaseHttpClient client = new BaseHttpClient(true);
        RequestParams params = new RequestParams();
        try {
            // A null path becomes an empty path, so a null leads to the FileNotFoundException
            // branch instead of a NullPointerException. Passing RequestParams a missing file
            // throws that exception before any request is sent.
            params.put("file", new File(path == null ? "" : path));
        } catch (FileNotFoundException e) {
            EventBus.getDefault().post(new AppEvent(500, "图片上传失败，请重新选择图片"));
            return;
        }
        client.post(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogTools.LOG_D("onSuccess = " + response.toString());
                UploadJsonObj jsonObj = UploadJsonObj.toObj(response.toString());
                // When the reply has no data object, subscribers receive picture id 0 together
                // with the server's status code and message.
                int pictureId = jsonObj.data == null ? 0 : jsonObj.data.id;
                EventBus.getDefault().post(new AppEvent(jsonObj.statusCode, jsonObj.message, pictureId));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                LogTools.LOG_D("onFailure = " + errorResponse);
                // Every failure is reported with code 500, whatever HTTP status the server
                // returned.
                EventBus.getDefault().post(new AppEvent(500, "图片上传失败"));
            }
        });
    }
}

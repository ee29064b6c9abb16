/*
 * Pushes edited oil prices to the server and replaces the locally stored prices with the list the
 * server sends back. One asynchronous POST carries every price. The reply leads to an
 * OilPriceEvent on the default EventBus whether it matches statusCode 10000, carries another code,
 * or fails.
 */
package com.dranerex.admin.station.dao.net;

import com.dranerex.admin.station.BaseApplication;
import com.dranerex.admin.station.dao.json.OilPriceJsonObj;
import com.dranerex.admin.station.dao.local.OilPriceBean;
import com.dranerex.admin.station.dao.local.helper.OilPriceDBHelper;
import com.dranerex.admin.station.dao.model.PriceItem;
import com.dranerex.admin.station.event.OilPriceEvent;
import com.dranerex.admin.station.tools.BaseHttpClient;
import com.dranerex.admin.station.tools.LogTools;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class OilServer {
    public static void updateOilPrice(List<PriceItem> itemList){
        String url = "https://api.station.example:9999/manager/oils/update";

        BaseHttpClient client = new BaseHttpClient(true);

        RequestParams params = new RequestParams();
        // Each PriceItem becomes one form field, named by mName with mValue as its value; an empty
        // list sends a POST with no fields.
        for(PriceItem item : itemList) {
            params.add(item.mName, item.mValue);
        }

        client.post(url, params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogTools.LOG_D("onSuccess = " + response.toString());
                OilPriceJsonObj oilPriceJsonObj = OilPriceJsonObj.toObj(response.toString());
                if(oilPriceJsonObj.statusCode == 10000){
                    // The saved prices come from the reply, not from itemList, so the database
                    // reflects what the server returned.
                    List<OilPriceBean> oilPriceBeanList = OilPriceJsonObj.convertFromList(oilPriceJsonObj);
                    OilPriceDBHelper.getInstance(BaseApplication.getApp()).saveAll(oilPriceBeanList);
                }

                OilPriceEvent event = new OilPriceEvent(oilPriceJsonObj.statusCode, oilPriceJsonObj.message);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(int status, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A failed request leaves stored prices untouched and reports code 500 with a
                // fixed message.
                EventBus.getDefault().post(new OilPriceEvent(500, "油价更新失败"));
            }
        });
    }
}

/*
 * Parses a paged gift-activity list response and converts each activity into a GiftBean. The
 * paging totals sit on the outer object beside the data array. After toObj has parsed the JSON,
 * convertFromList reads only the array and builds beans in array order.
 */
package com.dranerex.admin.station.dao.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dranerex.admin.station.dao.local.GiftBean;

import java.util.ArrayList;
import java.util.List;

public class GiftJsonObj{

    /**
     * statusCode : 200
     * message :
     * total : 1
     * page : 1
     * pageSize : 12
     * data : [{"id":1,"stationId":1,"stationName":"xxx","stationPhone":"xxx","title":"标题","desc":"描述","logo":"logo","type":1,"time":"10:00-12:00","createTime":1565692966,"startTime":1565692966,"endTime":1565692966,"status":0,"activityAttachVoList":[]}]
     */

    public int statusCode;
    public String message;
    public int total;
    public int page;
    public int pageSize;
    public List<DataBean> data;

    public static GiftJsonObj toObj(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,GiftJsonObj.class);
    }
    /**
     * The field copy matches the single-activity conversion field for field. An empty array gives
     * an empty list, and a missing data key makes the loop throw.
     */
    public static List<GiftBean> convertFromList(GiftJsonObj gift){
        List<GiftBean> list = new ArrayList<>();
        for (DataBean data : gift.data) {
            GiftBean result=new GiftBean();
            result.setId(data.id);
            result.setStationid(data.stationId);
            result.setTitle(data.title);
            result.setDesc(data.desc);
            result.setLogo(data.logo);
            result.setType(data.type);
            result.setTime(data.time);
            result.setCreatetime(data.createTime);
            result.setStarttime(data.startTime);
            result.setEndtime(data.endTime);
            result.setStatus(data.status);
            // The compact JSON text of the element is stored, so the sample's empty array becomes
            // the text []. An absent key leaves the field null, and null is stored.
            result.setActivityattachvoList(data.activityAttachVoList == null ? null : data.activityAttachVoList.toString());
            list.add(result);
        }

        return list;
    }

    /**
     * Unlike the creation response, this item type has no stationName or stationPhone fields, so
     * Gson skips those keys.
     */
    public static class DataBean {
        /**
         * id : 1
         * stationId : 1
         * stationName : xxx
         * stationPhone : xxx
         * title : 标题
         * desc : 描述
         * logo : logo
         * type : 1
         * time : 10:00-12:00
         * createTime : 1565692966
         * startTime : 1565692966
         * endTime : 1565692966
         * status : 0
         * activityAttachVoList : []
         */

        public long id;
        public long stationId;
        public String title;
        public String desc;
        public String logo;
        public int type;
        public String time;
        public long createTime;
        public long startTime;
        public long endTime;
        public int status;
        /**
         * The list response sample shows [] here; it is kept as its JSON text.
         */
        public JsonElement activityAttachVoList;

    }
}

/*
 * Parses the response to creating a gift activity and turns its data object into a GiftBean. The
 * response carries two objects: data, the stored activity with station details, and activityQuery,
 * the query values echoed back with paging fields. toObj parses both; convertFromJson reads only
 * data and builds a new bean from it.
 */
package com.dranerex.admin.station.dao.json;

import com.google.gson.Gson;
import com.dranerex.admin.station.dao.local.GiftBean;

public class GiftCreateJsonObj{
    /**
     * statusCode : 200
     * message : null
     * data : {"id":56,"stationId":1,"stationName":"xxx","stationPhone":"xxx","title":"标题","desc":"描述","logo":"logo","type":1,"time":"10:00-12:00","createTime":1565693199,"startTime":1565693199,"endTime":1565693199,"status":0,"activityAttachVoList":""}
     * activityQuery : {"id":56,"stationId":1,"title":"标题","desc":"描述","logo":"logo","type":1,"createTime":1565693199,"startTime":1565693199,"endTime":1565693199,"status":0,"page":1,"pageSize":12,"attachs":null,"isDeleted":null}
     */
    public int statusCode;
    public String message;
    public DataBean data;
    public ActivityQueryBean activityQuery;

    public static GiftCreateJsonObj toObj(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,GiftCreateJsonObj.class);
    }
    /**
     * Copies id, station id, the text fields, type, the time-range text, the three timestamps and
     * status. stationName and stationPhone are parsed but not copied, and null data throws a
     * NullPointerException.
     */
    public static GiftBean convertFromJson(GiftCreateJsonObj giftCreateJsonObj){
        GiftBean giftBean=new GiftBean();
        giftBean.setId(giftCreateJsonObj.data.id);
        giftBean.setStationid(giftCreateJsonObj.data.stationId);
        giftBean.setTitle(giftCreateJsonObj.data.title);
        giftBean.setDesc(giftCreateJsonObj.data.desc);
        giftBean.setLogo(giftCreateJsonObj.data.logo);
        giftBean.setType(giftCreateJsonObj.data.type);
        giftBean.setTime(giftCreateJsonObj.data.time);
        giftBean.setCreatetime(giftCreateJsonObj.data.createTime);
        giftBean.setStarttime(giftCreateJsonObj.data.startTime);
        giftBean.setEndtime(giftCreateJsonObj.data.endTime);
        giftBean.setStatus(giftCreateJsonObj.data.status);
        // The attachment list is held here as plain text and passed through unchanged, so the
        // sample's empty value stays an empty string. The list endpoint's mapper instead turns a
        // JSON element into text.
        giftBean.setActivityattachvoList(giftCreateJsonObj.data.activityAttachVoList);
        return giftBean;
    }
    public static class DataBean {
        /**
         * id : 56
         * stationId : 1
         * stationName : xxx
         * stationPhone : xxx
         * title : 标题
         * desc : 描述
         * logo : logo
         * type : 1
         * time : 10:00-12:00
         * createTime : 1565693199
         * startTime : 1565693199
         * endTime : 1565693199
         * status : 0
         * activityAttachVoList :
         */

        public long id;
        public long stationId;
        public String stationName;
        public String stationPhone;
        public String title;
        public String desc;
        public String logo;
        public int type;
        /**
         * Opening hours as text, such as 10:00-12:00, copied word for word to the bean.
         */
        public String time;
        public long createTime;
        public long startTime;
        public long endTime;
        public int status;
        public String activityAttachVoList;
    }

    /**
     * Echo of the creation query: page 1 with pageSize 12 in the sample. attachs and isDeleted are
     * Strings, so the sample's null values stay null.
     */
    public static class ActivityQueryBean {
        /**
         * id : 56
         * stationId : 1
         * title : 标题
         * desc : 描述
         * logo : logo
         * type : 1
         * createTime : 1565693199
         * startTime : 1565693199
         * endTime : 1565693199
         * status : 0
         * page : 1
         * pageSize : 12
         * attachs : null
         * isDeleted : null
         */

        public long id;
        public long stationId;
        public String title;
        public String desc;
        public String logo;
        public int type;
        public long createTime;
        public long startTime;
        public long endTime;
        public int status;
        public int page;
        public int pageSize;
        public String attachs;
        public String isDeleted;
    }
}

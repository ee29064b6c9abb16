/*
 * Parses a paged station list response and turns each station entry into a StationBean. Paging
 * uses total, page and size on the outer object, and there is no message field. After toObj,
 * convertFromList reads only the data array and keeps its order.
 */
package com.dranerex.admin.station.dao.json;

import com.google.gson.Gson;
import com.dranerex.admin.station.dao.local.StationBean;

import java.util.ArrayList;
import java.util.List;

public class StationJsonObj {

    /**
     * statusCode : 200
     * message :
     * total : 1
     * page : 1
     * size : 12
     * data : [{"id":1,"title":"xxxxx","address":"xxx","latitude":"xxx","longitude":"xxx","isCooperate":1,"hasOnlinePay":1,"commentNum":23,"score":5,"isApprove":0,"distance":0,"stationPhone":"xxx"}]
     */


    public int statusCode;
    /**
     * Paging values are kept on this object only; the converter does not read them.
     */
    public int total;
    public int page;
    public int size;
    public List<DataEntity> data;

    public static StationJsonObj toObj(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, StationJsonObj.class);
    }

    public static List<StationBean> convertFromList(StationJsonObj stationJsonObj) {
        List<StationBean> stationBeanList = new ArrayList<>();
        // An empty array gives an empty list. A missing data key leaves the list null, and the
        // loop then throws a NullPointerException.
        for (DataEntity data : stationJsonObj.data) {
            StationBean result = new StationBean();
            // All twelve parsed fields are copied, including the approval flag, distance and
            // station phone, which the single-station detail response lacks.
            result.setId(data.id);
            result.setTitle(data.title);
            result.setAddress(data.address);
            result.setLongitude(data.longitude);
            result.setLatitude(data.latitude);
            result.setIscooperate(data.isCooperate);
            result.setHasonlinepay(data.hasOnlinePay);
            result.setCommentnum(data.commentNum);
            result.setScore(data.score);
            result.setIsapprove(data.isApprove);
            result.setDistance(data.distance);
            result.setStationphone(data.stationPhone);

            stationBeanList.add(result);
        }
        return stationBeanList;
    }

    public static class DataEntity {
        /**
         * id : 1
         * title : xxxxx
         * address : xxx
         * latitude : xxx
         * longitude : xxx
         * isCooperate : 1
         * hasOnlinePay : 1
         * commentNum : 23
         * score : 5
         * isApprove : 0
         * distance : 0
         * stationPhone : xxx
         */

        public long id;
        public String title;
        public String address;
        public String latitude;
        public String longitude;
        public int isCooperate;
        public int hasOnlinePay;
        public int commentNum;
        public int score;
        public int isApprove;
        /**
         * Parsed as a whole number, 0 in the sample.
         */
        public int distance;
        public String stationPhone;

    }
}

/*
 * Parses a station-detail response and spreads it over two targets: the station's descriptive
 * fields go onto an existing UserBean, and its nested oil list becomes OilPriceBean records. toObj
 * parses once; convertFromInfo and convertFromList can then read the same object in either order.
 * This response type has no message field, so Gson drops that key.
 */
package com.dranerex.admin.station.dao.json;

import com.google.gson.Gson;
import com.dranerex.admin.station.dao.local.OilPriceBean;
import com.dranerex.admin.station.dao.local.UserBean;

import java.util.ArrayList;
import java.util.List;

public class StationInfoJsonObj{

    /**
     * statusCode : 200
     * message :
     * data : {"id":1,"title":"xxxxx","address":"xxx","latitude":"xxx","longitude":"xxx","isCooperate":0,"hasOnlinePay":0,"commentNum":0,"score":0,"oilList":[]}
     */

    public int statusCode;
    public DataBean data;

    public static StationInfoJsonObj toObj(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,StationInfoJsonObj.class);
    }

    /**
     * Fills the bean only when data is present and the bean already has a station id, so the
     * station id must be set beforehand. Otherwise the bean comes back unchanged. The same
     * instance is returned in both cases.
     */
    public static UserBean convertFromInfo(UserBean userBean,StationInfoJsonObj infoJsonObj){
        if(infoJsonObj.data != null && userBean.getStationid()!= null){
            userBean.setAddress(infoJsonObj.data.address);
            userBean.setTitle(infoJsonObj.data.title);
            userBean.setLongitude(infoJsonObj.data.longitude);
            userBean.setLatitude(infoJsonObj.data.latitude);
            userBean.setIscooperate(infoJsonObj.data.isCooperate);
            userBean.setHasonlinepay(infoJsonObj.data.hasOnlinePay);
            userBean.setCommentnum(infoJsonObj.data.commentNum);
            userBean.setScore(infoJsonObj.data.score);

        }

        return userBean;

    }
    /**
     * Unlike convertFromInfo, this path has no null check. Null data or a null oilList throws a
     * NullPointerException, while an empty oilList, as in the sample, returns an empty list.
     */
    public static List<OilPriceBean> convertFromList(StationInfoJsonObj infoJsonObj) {
        List<OilPriceBean> list= new ArrayList<>();
        for (DataBean.OilListBean listBean : infoJsonObj.data.oilList) {
            OilPriceBean result=new OilPriceBean();
            // Same field copy as the standalone oil-price list; the entry's id is not copied.
            result.setStationid(listBean.stationId);
            result.setOilname(listBean.oilName);
            result.setType(listBean.type);
            result.setMarketprice(listBean.marketPrice);
            result.setMyprice(listBean.myPrice);
            result.setCreatetime(listBean.createTime);
            result.setUpdatetime(listBean.updateTime);
            list.add(result);
        }
        return list;
    }

    public static class DataBean {
        /**
         * id : 1
         * title : xxxxx
         * address : xxx
         * latitude : xxx
         * longitude : xxx
         * isCooperate : 0
         * hasOnlinePay : 0
         * commentNum : 0
         * score : 0
         * oilList : []
         */

        public long id;
        public String title;
        public String address;
        /**
         * Coordinates are text, not numbers, and reach the bean word for word.
         */
        public String latitude;
        public String longitude;
        public int isCooperate;
        public int hasOnlinePay;
        public int commentNum;
        public int score;
        public List<OilListBean> oilList;

        public static class OilListBean {
            /**
             * id : 1
             * stationId : 1
             * oilName : 汽油
             * type : 1
             * marketPrice : 5.4
             * myPrice : 4.9
             * createTime : 1565692966
             * updateTime : 1565692966
             */
            public long id;
            public long stationId;
            public String oilName;
            public int type;
            public float marketPrice;
            public float myPrice;
            public long createTime;
            public long updateTime;
        }
    }
}

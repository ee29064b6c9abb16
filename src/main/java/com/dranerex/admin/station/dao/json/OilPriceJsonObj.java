/*
 * Parses an oil-price list response for a station and maps each price entry to an OilPriceBean.
 * toObj parses the JSON; convertFromList builds one bean per array entry, in order.
 */
package com.dranerex.admin.station.dao.json;

import com.google.gson.Gson;
import com.dranerex.admin.station.dao.local.OilPriceBean;

import java.util.ArrayList;
import java.util.List;

public class OilPriceJsonObj{

    /**
     * statusCode : 200
     * message :
     * data : [{"id":1,"stationId":1,"oilName":"汽油","type":1,"marketPrice":5.4,"myPrice":4.9,"createTime":1565692966,"updateTime":1565692966}]
     */

    public int statusCode;
    public String message;
    public List<DataBean> data;

    public static OilPriceJsonObj toObj(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,OilPriceJsonObj.class);
    }
    public static List<OilPriceBean> convertFromList(OilPriceJsonObj oilPriceJsonObj){
        List<OilPriceBean> list= new ArrayList<>();
        // An empty array gives an empty list, and a missing data key makes the loop throw.
        for (DataBean data : oilPriceJsonObj.data) {
            // The entry's own id is not copied. Only station id, oil name, type, both prices and
            // both timestamps reach the bean.
            OilPriceBean result=new OilPriceBean();
            result.setStationid(data.stationId);
            result.setOilname(data.oilName);
            result.setType(data.type);
            result.setMarketprice(data.marketPrice);
            result.setMyprice(data.myPrice);
            result.setCreatetime(data.createTime);
            result.setUpdatetime(data.updateTime);
            list.add(result);
        }
        return list;
    }

    public static class DataBean {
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
        /**
         * Float prices, for example a market price of 5.4 against the station's own 4.9 in the
         * sample, copied as they are.
         */
        public float marketPrice;
        public float myPrice;
        public long createTime;
        public long updateTime;
    }
}

/*
 * Parses the response to adding a card or coupon. Its data object describes the created item, and
 * its productVo object echoes the submitted values. After toObj has parsed the text,
 * convertFromJson builds a new CardBean from data alone; productVo is parsed but not read by this
 * class.
 */
package com.dranerex.admin.station.dao.json;

import com.google.gson.Gson;
import com.dranerex.admin.station.dao.local.CardBean;

public class CardAddJsonObj {
    /**
     * statusCode : 200
     * message :
     * data : {"id":1,"title":"50$优惠卷","valuePrice":"50","realPrice":"50","logo":"xx","updateTime":123,"expireTime":123,"leftover":1000,"description":"这是描述"}
     * productVo : {"id":1,"title":"标题","valuePrice":"价值","realPrice":"实际","logo":"logoURL","updateTime":123,"expireTime":1565692966,"description":"描述","leftover":"剩余"}
     */
    public int statusCode;
    public String message;
    public DataBean data;
    public ProductVoBean productVo;

    public static CardAddJsonObj toObj(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,CardAddJsonObj.class);
    }
    /**
     * Copies id, title, both prices, logo, both times and description. Leftover is not carried
     * over, and null data throws a NullPointerException.
     */
    public static CardBean convertFromJson(CardAddJsonObj cardAddJsonObj){
        CardBean cardBean=new CardBean();
        cardBean.setId(cardAddJsonObj.data.id);
        cardBean.setTitle(cardAddJsonObj.data.title);
        cardBean.setValueprice(cardAddJsonObj.data.valuePrice);
        cardBean.setRealprice(cardAddJsonObj.data.realPrice);
        cardBean.setLogo(cardAddJsonObj.data.logo);
        cardBean.setUpdatetime(cardAddJsonObj.data.updateTime);
        cardBean.setExpiretime(cardAddJsonObj.data.expireTime);
        cardBean.setDescription(cardAddJsonObj.data.description);
        return cardBean;
    }
    /**
     * Shape of the created item. Prices are floats and times are longs, so the sample values 50
     * and 123 arrive as 50.0 and 123.
     */
    public static class DataBean {
        /**
         * id : 1
         * title : 50$优惠卷
         * valuePrice : 50
         * realPrice : 50
         * logo : xx
         * updateTime : 123
         * expireTime : 123
         * leftover : 1000
         * description : 这是描述
         */
        public long id;
        public String title;
        public float valuePrice;
        public float realPrice;
        public String logo;
        public long updateTime;
        public long expireTime;
        public int leftover;
        public String description;
    }

    /**
     * Echo of the submitted values. Unlike DataBean, its leftover field is a String, and none of
     * its fields reach the CardBean.
     */
    public static class ProductVoBean {
        /**
         * id : 1
         * title : 标题
         * valuePrice : 价值
         * realPrice : 实际
         * logo : logoURL
         * updateTime : 123
         * expireTime : 1565692966
         * description : 描述
         * leftover : 剩余
         */

        public long id;
        public String title;
        public float valuePrice;
        public float realPrice;
        public String logo;
        public long updateTime;
        public long expireTime;
        public String description;
        public String leftover;
    }
}

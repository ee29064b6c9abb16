/*
 * Parses a card or coupon list response and maps each entry to a CardBean, using the same field
 * copy as the conversion of a single added card. toObj parses the JSON; convertFromList then
 * builds one bean per array entry, keeping their order.
 */
package com.dranerex.admin.station.dao.json;

import com.google.gson.Gson;
import com.dranerex.admin.station.dao.local.CardBean;

import java.util.ArrayList;
import java.util.List;

public class CardJsonObj{
    /**
     * statusCode : 200
     * message :
     * data : [{"id":1,"title":"标题","valuePrice":"价值","realPrice":"实际","logo":"logoURL","updateTime":123,"expireTime":123,"description":"描述","leftover":"剩余"}]
     */
    public int statusCode;
    public String message;
    public List<DataBean> data;

    public static CardJsonObj toObj(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,CardJsonObj.class);
    }
    public static List<CardBean> convertFromList(CardJsonObj cardJsonObj){
        List<CardBean> list = new ArrayList<>();
        // Leftover is parsed but not copied to the bean. An empty array returns an empty list,
        // while a missing data key makes this loop throw.
        for(DataBean data:cardJsonObj.data){
            CardBean cardBean=new CardBean();
            cardBean.setId(data.id);
            cardBean.setTitle(data.title);
            cardBean.setValueprice(data.valuePrice);
            cardBean.setRealprice(data.realPrice);
            cardBean.setLogo(data.logo);
            cardBean.setUpdatetime(data.updateTime);
            cardBean.setExpiretime(data.expireTime);
            cardBean.setDescription(data.description);
            list.add(cardBean);
        }
        return list;
    }
    public static class DataBean {
        /**
         * id : 1
         * title : 标题
         * valuePrice : 价值
         * realPrice : 实际
         * logo : logoURL
         * updateTime : 123
         * expireTime : 123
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
        /**
         * Numeric here, unlike the text leftover in the add response's productVo.
         */
        public int leftover;
    }
}

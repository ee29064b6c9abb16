/*
 * Parses an advertisement list response and turns each id-and-picture entry into an AdverBean.
 * toObj reads the JSON, then convertFromList maps the data array to beans in order.
 */
package com.dranerex.admin.station.dao.json;

import com.google.gson.Gson;
import com.dranerex.admin.station.dao.local.AdverBean;

import java.util.ArrayList;
import java.util.List;

public class AdverJsonObj{
    /**
     * statusCode : 200
     * message :
     * data : [{"id":1,"pic":"xxx.png"},{"id":2,"pic":"xxx.png"}]
     */
    public int statusCode;
    public String message;
    public List<DataBean> data;

    public static AdverJsonObj toObj(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,AdverJsonObj.class);
    }
    public static List<AdverBean> convertFromList(AdverJsonObj adverJsonObj){
        List<AdverBean> list= new ArrayList<>();
        // An empty array gives an empty list. A missing data key leaves the list null, and the
        // loop then throws.
        for(DataBean data:adverJsonObj.data){
            AdverBean adverBean=new AdverBean();
            adverBean.setId(data.id);
            adverBean.setPic(data.pic);
            list.add(adverBean);
        }
        return list;
    }
    public static class DataBean {
        /**
         * id : 1
         * pic : xxx.png
         */

        public long id;
        public String pic;
    }
}

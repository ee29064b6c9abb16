/*
 * Parses a photo-attachment list response and converts each entry into an AttachBean tied to an
 * activity id supplied by the caller. toObj runs first; convertFromList then pairs each entry's id
 * and photo URL with that activity id.
 */
package com.dranerex.admin.station.dao.json;

import com.google.gson.Gson;
import com.dranerex.admin.station.dao.local.AttachBean;

import java.util.ArrayList;
import java.util.List;

public class AttachJsonObj{
    /**
     * statusCode : 200
     * message :
     * data : [{"id":1,"photoUrl":"http://xxx.png"},{"id":2,"photoUrl":"http://xxx.png"}]
     */
    public int statusCode;
    public String message;
    public List<DataBean> data;

    public static AttachJsonObj toObj(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,AttachJsonObj.class);
    }
    public static List<AttachBean> convertFromList(String id,AttachJsonObj attachJsonObj){
        List<AttachBean> list = new ArrayList<>();
        for (DataBean data : attachJsonObj.data) {
            AttachBean result=new AttachBean();
            result.setAttachid(data.id);
            // The id text is parsed once per entry, so "42" becomes 42L on every bean. Non-numeric
            // text throws NumberFormatException, but only when the list has at least one entry.
            result.setActivityid(Long.parseLong(id));
            result.setPhotourl(data.photoUrl);
            list.add(result);
        }
        return list;
    }
    public static class DataBean {
        /**
         * id : 1
         * photoUrl : http://xxx.png
         */

        public long id;
        public String photoUrl;
    }
}

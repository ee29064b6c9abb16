/*
 * Parses a file-upload response whose data holds the new file's integer id, its URL and a
 * thumbnail URL. No bean conversion is defined, so the values are read straight from data.
 */
package com.dranerex.admin.station.dao.json;

import com.google.gson.Gson;

public class UploadJsonObj{

    /**
     * statusCode : 200
     * message :
     * data : {"id":0,"url":"string","thumbUrl":"string"}
     */

    public int statusCode;
    public String message;
    public DataBean data;

    public static UploadJsonObj toObj(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,UploadJsonObj.class);
    }
    public static class DataBean {
        /**
         * id : 0
         * url : string
         * thumbUrl : string
         */

        public int id;
        public String url;
        public String thumbUrl;
    }
}

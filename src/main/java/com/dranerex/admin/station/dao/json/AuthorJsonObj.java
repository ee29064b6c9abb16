/*
 * Parses a response whose data is a single integer, kept beside the status code and message; when
 * the data key is absent the value stays 0.
 */
package com.dranerex.admin.station.dao.json;

import com.google.gson.Gson;

public class AuthorJsonObj{
    /**
     * statusCode : 200
     * message :
     * data : 1
     */
    public int statusCode;
    public String message;
    public int data;

    public static AuthorJsonObj toObj(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,AuthorJsonObj.class);
    }

}

/*
 * Parses responses where only the status code and message matter; Gson skips the data key because
 * no field matches it.
 */
package com.dranerex.admin.station.dao.json;

import com.google.gson.Gson;

public class BaseMessageJsonObj {
    /**
     * statusCode : 200
     * message : 验证码已发送至你的手机
     * data : null
     */
    public int statusCode;
    public String message;

    public static BaseMessageJsonObj toObj(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,BaseMessageJsonObj.class);
    }
}

/*
 * Parses a withdrawal response holding the remaining balance and the amount withdrawn, both as
 * whole numbers inside data, next to the usual status code and message. No conversion to a bean is
 * defined here.
 */
package com.dranerex.admin.station.dao.json;

import com.google.gson.Gson;

public class CashJsonObj{
    /**
     * statusCode : 200
     * message :
     * data : {"remainMoney":1000,"withdrawMoney":20}
     */
    public int statusCode;
    public String message;
    public DataBean data;

    public static CashJsonObj toObj(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,CashJsonObj.class);
    }

    public static class DataBean {
        /**
         * remainMoney : 1000
         * withdrawMoney : 20
         */
        public int remainMoney;
        public int withdrawMoney;
    }
}

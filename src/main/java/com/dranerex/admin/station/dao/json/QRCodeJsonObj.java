/*
 * Holds the fields carried in a coupon QR code and converts them to and from JSON text with Gson.
 * getJson and toObj are inverses, so a round trip gives back the same field values.
 */
package com.dranerex.admin.station.dao.json;

import com.google.gson.Gson;

public class QRCodeJsonObj {

    public String salt;
    public String owner;
    public String couponNo;
    public float valuePrice;
    public float realPrice;
    public String timestamp;

    public static String getJson(QRCodeJsonObj qrCodeJsonObj){
        Gson gson = new Gson();
        return gson.toJson(qrCodeJsonObj);
    }
    public static QRCodeJsonObj toObj(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,QRCodeJsonObj.class);
    }
}

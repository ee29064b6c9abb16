/*
 * Parses an account-summary response whose data object carries station, contact, balance and bank
 * details, and copies them onto an existing UserBean. toObj parses the JSON; convertFromSummary
 * then overwrites only the matching fields of the bean it is given, so the bean's other fields
 * keep their values.
 */
package com.dranerex.admin.station.dao.json;

import com.google.gson.Gson;
import com.dranerex.admin.station.dao.local.UserBean;

public class AccountSummaryJsonObj{
    /**
     * statusCode : 200
     * message :
     * data : {"stationId":123,"stationName":"xx站","phone":"xxx","money":112.6,"bankAccount":"xx-xx-xx","bankName":"xx行","bankUser":"xx","tip":"xx","status":1}
     */

    public int statusCode;
    public String message;
    public DataBean data;

    public static AccountSummaryJsonObj toObj(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,AccountSummaryJsonObj.class);
    }
    /**
     * Changes and returns the same bean that was passed in. A parsed object with null data throws
     * a NullPointerException on the first access.
     */
    public static UserBean convertFromSummary(UserBean userBean,AccountSummaryJsonObj summaryJsonObj){
            // The numeric id is turned into text for the bean, so 123 becomes "123".
            userBean.setStationid(""+summaryJsonObj.data.stationId);
            userBean.setStationname(summaryJsonObj.data.stationName);
            userBean.setPhone(summaryJsonObj.data.phone);
            userBean.setMoney(summaryJsonObj.data.money);
            userBean.setBankaccount(summaryJsonObj.data.bankAccount);
            userBean.setBankname(summaryJsonObj.data.bankName);
            userBean.setBankuser(summaryJsonObj.data.bankUser);
            userBean.setStatus(summaryJsonObj.data.status);
            userBean.setTip(summaryJsonObj.data.tip);
            return userBean;

    }

    public static class DataBean {
        /**
         * stationId : 123
         * stationName : xx站
         * phone : xxx
         * money : 112.6
         * bankAccount : xx-xx-xx
         * bankName : xx行
         * bankUser : xx
         * tip : xx
         * status : 1
         */

        public long stationId;
        public String stationName;
        public String phone;
        public float money;
        public String bankAccount;
        public String bankName;
        public String bankUser;
        public String tip;
        public int status;
    }
}

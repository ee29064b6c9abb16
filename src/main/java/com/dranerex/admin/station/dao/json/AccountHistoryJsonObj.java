/*
 * Parses an account-history response into a status code, message and list of entries, and turns
 * those entries into HistoryBean records. toObj must run first; convertFromHistory then walks the
 * parsed data list in order and builds one bean per entry.
 */
package com.dranerex.admin.station.dao.json;

import com.google.gson.Gson;
import com.dranerex.admin.station.dao.local.HistoryBean;

import java.util.ArrayList;
import java.util.List;

public class AccountHistoryJsonObj{
    /**
     * statusCode : 200
     * message :
     * data : [{"money":112,"createTime":123,"type":1,"title":"xxx","iconUrl":"xxx"},{"money":-112,"createTime":123,"type":1,"title":"xxx","iconUrl":"xxx"}]
     */
    public int statusCode;
    public String message;
    public List<DataBean> data;

    public static AccountHistoryJsonObj toObj(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,AccountHistoryJsonObj.class);
    }
    public static List<HistoryBean> convertFromHistory(AccountHistoryJsonObj historyObj){
        List<HistoryBean> historyBeanList = new ArrayList<>();
        // Each entry yields a new bean, added in array order, and negative amounts such as -112
        // are copied as they are. An empty data array gives an empty list. A response with no data
        // key leaves the list null, and this loop then throws a NullPointerException.
        for (DataBean data:historyObj.data){
            HistoryBean result = new HistoryBean();
            result.setMoney(data.money);
            result.setCreatetime(data.createTime);
            result.setIconurl(data.iconUrl);
            result.setTitle(data.title);
            result.setType(data.type);
            historyBeanList.add(result);
        }
        return historyBeanList;
    }

    public static class DataBean {
        /**
         * money : 112
         * createTime : 123
         * type : 1
         * title : xxx
         * iconUrl : xxx
         */
        public float money;
        public long createTime;
        public int type;
        public String title;
        public String iconUrl;
    }
}

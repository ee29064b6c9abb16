/*
 * Parses a login response whose fields sit at the top level, not inside data, and builds a new
 * UserBean from them. toObj parses the JSON; convertFromLogin copies the identity fields.
 */
package com.dranerex.admin.station.dao.json;

import com.google.gson.Gson;
import com.dranerex.admin.station.dao.local.UserBean;

public class LoginJsonObj{
    /**
     * id : 0
     * token : string
     * nickname :
     * avatar :
     * gender : 0
     * statusCode : 0
     * message : string
     * approveStatus : 0
     */

    public String phone;
    public long id;
    public String token;
    public String nickname;
    public String avatar;
    public int gender;
    public int statusCode;
    public String message;
    public int approveStatus;
    public String stationId;

    public static LoginJsonObj toObj(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,LoginJsonObj.class);
    }
    /**
     * Copies avatar, approval status, gender, id, nickname, phone and station id. Token,
     * statusCode and message stay only on this object. The station id is already text here, so it
     * is stored without conversion.
     */
    public static UserBean convertFromLogin(LoginJsonObj loginJsonObj){

        UserBean userBean= new UserBean();
        userBean.setAvatar(loginJsonObj.avatar);
        userBean.setApproveStatus(loginJsonObj.approveStatus);
        userBean.setGender(loginJsonObj.gender);
        userBean.setId(loginJsonObj.id);
        userBean.setNickname(loginJsonObj.nickname);
        userBean.setPhone(loginJsonObj.phone);

        userBean.setStationid(loginJsonObj.stationId);
        return  userBean;

    }
}

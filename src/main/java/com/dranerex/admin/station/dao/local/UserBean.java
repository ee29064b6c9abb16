/*
 * Plain data holder for one row of the USER_BEAN table, which UserBeanDao writes from and fills
 * through the getters, setters and full constructor. Object and String fields may be null. The int
 * and float fields map to NOT NULL columns, so they always carry a value and default to 0 in a
 * bean made with the no-arg constructor.
 */
package com.dranerex.admin.station.dao.local;

/**
 * The logged-in staff member: login data, account summary and the station it runs.
 */
public class UserBean {

    /**
     * Boxed so that null can mean "no key yet": UserBeanDao leaves the ID slot unbound for null,
     * and after an insert it writes the new row id back through setId.
     */
    private Long id;
    private String phone;
    private String nickname;
    private String avatar;
    /**
     * The ints from here on are stored as-is, and the code gives them no range or meaning of its
     * own.
     */
    private int gender;
    private int approveStatus;
    private String stationid;
    private String stationname;
    /**
     * Stored through bindDouble in a REAL column and read back with getFloat, so only float
     * precision survives a round trip through the table.
     */
    private float money;
    private String bankaccount;
    private String bankname;
    private String bankuser;
    private String tip;
    private int status;
    private String address;
    private String title;
    /**
     * Coordinates are kept as text, so any parsing to numbers is up to the caller.
     */
    private String longitude;
    private String latitude;
    private int iscooperate;
    private int hasonlinepay;
    private int commentnum;
    private int score;

    public UserBean() {
    }

    /**
     * The arguments are in the same order as the table columns 0 to 21 that UserBeanDao.readEntity
     * passes in. Adding or moving a field means changing that call, the Properties indexes,
     * createTable and bindValues together.
     */
    public UserBean(Long id, String phone, String nickname, String avatar, int gender, int approveStatus, String stationid, String stationname, float money, String bankaccount, String bankname, String bankuser, String tip, int status, String address, String title, String longitude, String latitude, int iscooperate, int hasonlinepay, int commentnum, int score) {
        this.id = id;
        this.phone = phone;
        this.nickname = nickname;
        this.avatar = avatar;
        this.gender = gender;
        this.approveStatus = approveStatus;
        this.stationid = stationid;
        this.stationname = stationname;
        this.money = money;
        this.bankaccount = bankaccount;
        this.bankname = bankname;
        this.bankuser = bankuser;
        this.tip = tip;
        this.status = status;
        this.address = address;
        this.title = title;
        this.longitude = longitude;
        this.latitude = latitude;
        this.iscooperate = iscooperate;
        this.hasonlinepay = hasonlinepay;
        this.commentnum = commentnum;
        this.score = score;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getStationid() {
        return stationid;
    }

    public void setStationid(String stationid) {
        this.stationid = stationid;
    }

    public String getStationname() {
        return stationname;
    }

    public void setStationname(String stationname) {
        this.stationname = stationname;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getBankaccount() {
        return bankaccount;
    }

    public void setBankaccount(String bankaccount) {
        this.bankaccount = bankaccount;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBankuser() {
        return bankuser;
    }

    public void setBankuser(String bankuser) {
        this.bankuser = bankuser;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getIscooperate() {
        return iscooperate;
    }

    public void setIscooperate(int iscooperate) {
        this.iscooperate = iscooperate;
    }

    public int getHasonlinepay() {
        return hasonlinepay;
    }

    public void setHasonlinepay(int hasonlinepay) {
        this.hasonlinepay = hasonlinepay;
    }

    public int getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}

/*
 * Mutable holder for one gift record: twelve fields, each with a getter and setter that do no
 * checks. It is filled field by field through the setters or all at once through the full
 * constructor. GiftBeanDao reads and writes every field. It stores the boxed fields in nullable
 * columns and the two int fields, type and status, in NOT NULL columns.
 */
package com.dranerex.admin.station.dao.local;

/**
 * A gift activity of the station; logo is its picture URL.
 */
public class GiftBean {

    private Long id;
    private Long stationid;
    private String title;
    private String desc;
    private String logo;
    /**
     * A primitive, so a bean made with the empty constructor holds 0 here, and the DAO always
     * writes a value, never NULL; status below works the same way.
     */
    private int type;
    /**
     * Kept as free text, unlike the three Long time fields that follow; nothing here parses or
     * checks it.
     */
    private String time;
    private Long createtime;
    private Long starttime;
    private Long endtime;
    private int status;
    /**
     * Despite the name, this is one String stored as a single TEXT column; any list structure
     * lives inside the text and is not parsed here.
     */
    private String activityattachvoList;

    public GiftBean() {
    }

    /**
     * The argument order is the table's column order, which lets GiftBeanDao.readEntity pass
     * cursor columns 0 to 11 straight through. Reordering same-typed parameters without changing
     * that call would silently put values into the wrong fields.
     */
    public GiftBean(Long id, Long stationid, String title, String desc, String logo, int type, String time, Long createtime, Long starttime, Long endtime, int status, String activityattachvoList) {
        this.id = id;
        this.stationid = stationid;
        this.title = title;
        this.desc = desc;
        this.logo = logo;
        this.type = type;
        this.time = time;
        this.createtime = createtime;
        this.starttime = starttime;
        this.endtime = endtime;
        this.status = status;
        this.activityattachvoList = activityattachvoList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStationid() {
        return stationid;
    }

    public void setStationid(Long stationid) {
        this.stationid = stationid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Long createtime) {
        this.createtime = createtime;
    }

    public Long getStarttime() {
        return starttime;
    }

    public void setStarttime(Long starttime) {
        this.starttime = starttime;
    }

    public Long getEndtime() {
        return endtime;
    }

    public void setEndtime(Long endtime) {
        this.endtime = endtime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getActivityattachvoList() {
        return activityattachvoList;
    }

    public void setActivityattachvoList(String activityattachvoList) {
        this.activityattachvoList = activityattachvoList;
    }
}

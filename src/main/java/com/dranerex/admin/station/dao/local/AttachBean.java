/*
 * Plain mutable holder for a photo record: a Long id plus attachid, activityid and a photourl
 * string, with matching getters and setters. The DAO session registers this class so table rows
 * can be mapped onto it.
 */
package com.dranerex.admin.station.dao.local;

public class AttachBean {
    private Long id;
    private Long attachid;
    private Long activityid;
    private String photourl;

    public AttachBean() {
    }

    /**
     * Leaves attachid, activityid and photourl null; every field is a wrapper type, so nothing
     * gets a default value.
     */
    public AttachBean(Long id) {
        this.id = id;
    }

    public AttachBean(Long id, Long attachid, Long activityid, String photourl) {
        this.id = id;
        this.attachid = attachid;
        this.activityid = activityid;
        this.photourl = photourl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    public Long getAttachid() {
        return attachid;
    }


    public void setAttachid(Long attachid) {
        this.attachid = attachid;
    }


    public Long getActivityid() {
        return activityid;
    }


    public void setActivityid(Long activityid) {
        this.activityid = activityid;
    }


    public String getPhotourl() {
        return photourl;
    }


    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

}

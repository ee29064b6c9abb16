package com.dranerex.admin.station.dao.local;

/**
 * The time a list was last refreshed, keyed by the list name.
 */
public class TimeBean {

    /**
     * id is the TEXT primary key of TIME_BEAN, so two beans with the same id cannot both be
     * inserted as separate rows.
     */
    private String id;
    private long time;

    public TimeBean() {
    }

    public TimeBean(String id, long time) {
        this.id = id;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

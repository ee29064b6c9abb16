/*
 * Mutable holder for one history entry with six fields and plain getters and setters. Only id is
 * boxed and can be null. money, createtime and type are primitives that default to 0 (0.0f for
 * money) when the empty constructor is used.
 */
package com.dranerex.admin.station.dao.local;

/**
 * One row of the account history.
 */
public class HistoryBean {

    private Long id;
    /**
     * A float, so amounts keep about seven significant digits; the DAO stores the value in a REAL
     * column.
     */
    private float money;
    private long createtime;
    private String iconurl;
    private String title;
    private int type;

    public HistoryBean() {
    }

    public HistoryBean(Long id, float money, long createtime, String iconurl, String title, int type) {
        this.id = id;
        this.money = money;
        this.createtime = createtime;
        this.iconurl = iconurl;
        this.title = title;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

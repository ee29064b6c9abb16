/*
 * Data holder for one card row. Its nullable boxed fields hold a key, a title, two Float prices, a
 * logo, two Long times and a description, and CardBeanDao reads and writes each field through
 * these accessors.
 */
package com.dranerex.admin.station.dao.local;

/**
 * A coupon card the station sells.
 */
public class CardBean {

    /**
     * Null until CardBeanDao inserts the bean and stores the assigned row id here.
     */
    private Long id;
    private String title;
    /**
     * Both prices are Float; the table stores them as REAL, and CardBeanDao narrows them back to
     * float when reading.
     */
    private Float valueprice;
    private Float realprice;
    private String logo;
    /**
     * Stored as INTEGER, with no unit fixed in this class; a null time is saved as SQL NULL.
     */
    private Long updatetime;
    private Long expiretime;
    private String description;

    public CardBean() {
    }

    /**
     * Arguments follow the table's column order, which CardBeanDao.readEntity depends on.
     */
    public CardBean(Long id, String title, Float valueprice, Float realprice, String logo, Long updatetime, Long expiretime, String description) {
        this.id = id;
        this.title = title;
        this.valueprice = valueprice;
        this.realprice = realprice;
        this.logo = logo;
        this.updatetime = updatetime;
        this.expiretime = expiretime;
        this.description = description;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Float getValueprice() {
        return valueprice;
    }

    public void setValueprice(Float valueprice) {
        this.valueprice = valueprice;
    }

    public Float getRealprice() {
        return realprice;
    }

    public void setRealprice(Float realprice) {
        this.realprice = realprice;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Long updatetime) {
        this.updatetime = updatetime;
    }

    public Long getExpiretime() {
        return expiretime;
    }

    public void setExpiretime(Long expiretime) {
        this.expiretime = expiretime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

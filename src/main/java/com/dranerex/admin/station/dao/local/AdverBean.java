/*
 * Plain data holder for one banner advert: a nullable Long id used as the table key and a pic
 * string.
 */
package com.dranerex.admin.station.dao.local;

/**
 * An advert of the home banner.
 */
public class AdverBean {

    /**
     * Stays null until AdverBeanDao inserts the bean and writes back the new row id.
     */
    private Long id;
    private String pic;

    public AdverBean() {
    }

    public AdverBean(Long id, String pic) {
        this.id = id;
        this.pic = pic;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}

/*
 * Mutable holder for one oil price record, with eight fields, plain getters and setters, and no
 * checks or derived values. Every field except type is boxed and may be null, so callers must
 * handle null before unboxing marketprice or myprice. type is an int and is 0 in a bean built with
 * the empty constructor.
 */
package com.dranerex.admin.station.dao.local;

/**
 * The price of one oil grade at the station.
 */
public class OilPriceBean {

    private Long id;
    private Long stationid;
    private String oilname;
    private int type;
    /**
     * A boxed Float: assigning an unset getMarketprice() result to a float variable throws
     * NullPointerException; myprice below behaves the same way.
     */
    private Float marketprice;
    private Float myprice;
    private Long createtime;
    private Long updatetime;

    public OilPriceBean() {
    }

    /**
     * Arguments run id, stationid, oilname, type, then the two prices and the two times. Both
     * prices are Float, so swapping them still compiles.
     */
    public OilPriceBean(Long id, Long stationid, String oilname, int type, Float marketprice, Float myprice, Long createtime, Long updatetime) {
        this.id = id;
        this.stationid = stationid;
        this.oilname = oilname;
        this.type = type;
        this.marketprice = marketprice;
        this.myprice = myprice;
        this.createtime = createtime;
        this.updatetime = updatetime;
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

    public String getOilname() {
        return oilname;
    }

    public void setOilname(String oilname) {
        this.oilname = oilname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Float getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(Float marketprice) {
        this.marketprice = marketprice;
    }

    public Float getMyprice() {
        return myprice;
    }

    public void setMyprice(Float myprice) {
        this.myprice = myprice;
    }

    public Long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Long createtime) {
        this.createtime = createtime;
    }

    public Long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Long updatetime) {
        this.updatetime = updatetime;
    }
}

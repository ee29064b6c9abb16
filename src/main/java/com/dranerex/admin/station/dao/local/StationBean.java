/*
 * Plain mutable holder for a station record: a Long id, text fields for address, title, longitude,
 * latitude and phone, and six int fields, each with a getter and setter. The session registers it
 * with its DAO so table rows can be mapped onto it.
 */
package com.dranerex.admin.station.dao.local;

public class StationBean {
    private Long id;
    private String address;
    private String title;
    /**
     * Coordinates are kept as strings; any parsing into numbers is left to callers.
     */
    private String longitude;
    private String latitude;
    /**
     * The six int fields are primitives, so they never hold null and start at 0 when either short
     * constructor is used.
     */
    private int iscooperate;
    private int hasonlinepay;
    private int commentnum;
    private int score;
    private int isapprove;
    private int distance;
    private String stationphone;

    public StationBean() {
    }

    /**
     * Sets only id; the strings stay null and the ints stay 0.
     */
    public StationBean(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the field declaration order, so callers passing positional values must
     * keep that order; distance, for example, is the eleventh argument.
     */
    public StationBean(Long id, String address, String title, String longitude, String latitude, int iscooperate, int hasonlinepay, int commentnum, int score, int isapprove, int distance, String stationphone) {
        this.id = id;
        this.address = address;
        this.title = title;
        this.longitude = longitude;
        this.latitude = latitude;
        this.iscooperate = iscooperate;
        this.hasonlinepay = hasonlinepay;
        this.commentnum = commentnum;
        this.score = score;
        this.isapprove = isapprove;
        this.distance = distance;
        this.stationphone = stationphone;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public int getIsapprove() {
        return isapprove;
    }

    public void setIsapprove(int isapprove) {
        this.isapprove = isapprove;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getStationphone() {
        return stationphone;
    }

    public void setStationphone(String stationphone) {
        this.stationphone = stationphone;
    }
}

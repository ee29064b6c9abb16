/*
 * Stand-in for the Baidu location SDK (not served by any registry): the options of a location request.
 */
package com.baidu.location;

public class LocationClientOption {

    private String mCoorType;
    private boolean mOpenGps;

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    boolean isOpenGps() {
        return mOpenGps;
    }
}

/*
 * Wraps one Baidu LocationClient created from the given Context. Callers register a
 * BDLocationListener, apply an option (for example the default one) and call start, and stop ends
 * updates. Results reach the registered listeners, not the caller of start.
 */
package com.dranerex.admin.station.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app's one location client: screens register a listener, set the option and start it.
 */
public class LocationService {

    private LocationClient mClient;
    private LocationClientOption mDefaultOption;

    public LocationService(Context context) {
        mClient = new LocationClient(context);
    }

    public void registerListener(BDLocationListener listener) {
        mClient.registerLocationListener(listener);
    }

    public void unregisterListener(BDLocationListener listener) {
        mClient.unRegisterLocationListener(listener);
    }

    public void setLocationOption(LocationClientOption option) {
        mClient.setLocOption(option);
    }

    /**
     * Baidu coordinates with GPS on
     */
    public LocationClientOption getDefaultLocationClientOption() {
        // Built lazily on the first call, and the same instance is returned afterwards, so a
        // caller that changes it also changes it for every later caller. It uses Baidu "bd09ll"
        // coordinates with GPS enabled.
        if (mDefaultOption == null) {
            mDefaultOption = new LocationClientOption();
            mDefaultOption.setCoorType("bd09ll");
            mDefaultOption.setOpenGps(true);
        }
        return mDefaultOption;
    }

    public void start() {
        mClient.start();
    }

    public void stop() {
        mClient.stop();
    }
}

/*
 * Stand-in for the Baidu location SDK (not served by any registry), a device service: start()
 * reports the position Android's LocationManager last knew (GPS when the option allows it, else the
 * network), or TypeServerError when it knows none.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context mContext;
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();

    public LocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        BDLocation location = lastKnown();
        // listeners may unregister themselves while being told
        for (BDLocationListener listener : new ArrayList<>(mListeners)) {
            listener.onReceiveLocation(location);
        }
    }

    /** A fix is reported once, at start, so there is nothing to stop. */
    public void stop() {
    }

    private BDLocation lastKnown() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location gps = mOption.isOpenGps() ? lastKnown(manager, LocationManager.GPS_PROVIDER) : null;
        if (gps != null) {
            return new BDLocation(BDLocation.TypeGpsLocation, gps.getLatitude(), gps.getLongitude());
        }
        Location network = lastKnown(manager, LocationManager.NETWORK_PROVIDER);
        if (network != null) {
            return new BDLocation(BDLocation.TypeNetWorkLocation, network.getLatitude(), network.getLongitude());
        }
        return new BDLocation(BDLocation.TypeServerError, 0, 0);
    }

    private static Location lastKnown(LocationManager manager, String provider) {
        try {
            return manager.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}

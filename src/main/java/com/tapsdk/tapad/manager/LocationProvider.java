/*
 * Keeps the latest device location, an optional manually supplied location, and how long the last
 * successful device lookup took. refreshLocation starts at most one DeviceUtils location request
 * at a time, and the callback stores the result. getLocationAndDuration returns the device
 * location if one was ever obtained, otherwise the manual one, paired with that duration.
 */
package com.tapsdk.tapad.manager;

import android.location.Location;
import android.util.Pair;

import com.tapsdk.tapad.ContextHolder;
import com.tapsdk.tapad.TapAdLocation;
import com.tapsdk.tapad.internal.Callback;
import com.tapsdk.tapad.internal.utils.DeviceUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;

public class LocationProvider {

    private LocationProvider() {

    }

    /**
     * Set while a request is outstanding and cleared by either callback, which lets the next
     * refreshLocation start a new request.
     */
    private volatile boolean started = false;
    private long startTimeMillis = -1;
    private long lastDurationMillis = 0;
    private TapAdLocation location = null;
    private TapAdLocation manualLocation = null;

    static class Holder {
        public static LocationProvider INSTANCE = new LocationProvider();
    }

    public static LocationProvider getInstance() {
        return Holder.INSTANCE;
    }

    public Pair<TapAdLocation, Long> getLocationAndDuration() {
        // Once a device location exists, the manual location is never returned, because location
        // is never reset to null.
        TapAdLocation loc = location == null ? manualLocation : location;
        return Pair.create(loc, lastDurationMillis);
    }

    public void setManualLocation(TapAdLocation location) {
        this.manualLocation = location;
        // A duration of 0 marks the value as not measured, and a later successful device lookup
        // overwrites it.
        this.lastDurationMillis = 0;
    }

    public void refreshLocation() {
        synchronized (LocationProvider.class) {
            if (!started) {
                started = true;
                startTimeMillis = System.currentTimeMillis();
                TapADLogger.d("start getLocation");
                DeviceUtils.requestLocation(ContextHolder.appContext, new Callback<Location>() {
                    @Override
                    public void onSuccess(Location o) {
                        TapADLogger.d("getLocation onSuccess:" + o);
                        location = new TapAdLocation(o.getLatitude(), o.getLongitude(), o.getAccuracy());
                        started = false;
                        // Measures the elapsed time of this request: started at 1000 ms and
                        // answered at 1350 ms gives 350. A failure leaves the previous duration
                        // unchanged.
                        lastDurationMillis = System.currentTimeMillis() - startTimeMillis;
                        startTimeMillis = -1;
                    }

                    @Override
                    public void onFail(Exception e) {
                        TapADLogger.d("getLocation fail:" + (e != null ? e.getMessage() : ""));
                        started = false;
                        startTimeMillis = -1;
                    }
                });
            }
        }
    }
}

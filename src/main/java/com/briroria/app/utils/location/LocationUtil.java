/*
 * Keeps one AMap location client in a lazily created singleton and passes its fixes to a screen's
 * listener. A screen calls init with an option, such as the one-shot option built here, and then
 * startLocation. stopLocation and destroyLocation end the work. init always destroys the previous
 * client first, so only the screen that called init last receives fixes.
 */
package com.briroria.app.utils.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One AMap location client for the app. init sets it up for a screen; each fix is handed to that
 * screen's listener with status 1, and the caller checks AMapLocation.getErrorCode().
 */
public class LocationUtil {

    public interface OnLocationListener {
        void onLocation(int status, AMapLocation location);
    }

    private static LocationUtil instance;

    /**
     * Null before init, after destroyLocation, and when creating the client failed. In those cases
     * startLocation and stopLocation do nothing.
     */
    private AMapLocationClient locationClient;

    public static synchronized LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    /**
     * A single high-accuracy fix with the address (city) filled in.
     */
    public AMapLocationClientOption getSignInOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        option.setNeedAddress(true);
        return option;
    }

    /**
     * Creates a new client with the option and listener, replacing the one an earlier screen set up.
     */
    public void init(Context context, AMapLocationClientOption option, final OnLocationListener listener) {
        destroyLocation();
        try {
            // The client is given the application context, so the long-lived singleton's client is
            // not handed the screen's activity.
            locationClient = new AMapLocationClient(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            // The old client has already been destroyed, so a failure here leaves no client at
            // all, and startLocation does nothing.
            return;
        }
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Null fixes are dropped. Every non-null fix reaches the listener with status 1,
                // including failed ones.
                if (location != null) {
                    listener.onLocation(1, location);
                }
            }
        });
    }

    public void startLocation() {
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    public void destroyLocation() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}

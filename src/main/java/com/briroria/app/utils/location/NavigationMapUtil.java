/*
 * Converts a coordinate from one map datum to another by applying a fixed offset formula to its
 * longitude and latitude.
 */
package com.briroria.app.utils.location;

import com.amap.api.maps.model.LatLng;

public class NavigationMapUtil {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * Converts AMap (GCJ-02) coordinates to Baidu (BD-09) coordinates.
     */
    public static LatLng GCJ2BD(LatLng latLng) {
        double x = latLng.longitude;
        double y = latLng.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        // LatLng takes latitude first, so the sine part becomes the latitude and the cosine part
        // the longitude.
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}

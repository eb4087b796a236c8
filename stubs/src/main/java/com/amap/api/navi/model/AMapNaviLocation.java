// Stand-in for AMap SDK's AMapNaviLocation: the car's position while cruising.
package com.amap.api.navi.model;

import android.location.Location;

public class AMapNaviLocation {

    private final NaviLatLng coord;
    private final float speed;
    private final float bearing;
    private final long time;

    public AMapNaviLocation(Location location) {
        coord = new NaviLatLng(location.getLatitude(), location.getLongitude());
        speed = location.getSpeed() * 3.6f;
        bearing = location.getBearing();
        time = location.getTime();
    }

    public NaviLatLng getCoord() {
        return coord;
    }

    /** km/h. */
    public float getSpeed() {
        return speed;
    }

    public float getBearing() {
        return bearing;
    }

    public long getTime() {
        return time;
    }
}

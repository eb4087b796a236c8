// Stand-in for AMap SDK's AMapNaviCameraInfo: a road camera ahead of the car.
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {

    private final int cameraType;
    private final int cameraSpeed;
    private final double x;
    private final double y;
    private final int cameraDistance;

    public AMapNaviCameraInfo(int cameraType, int cameraSpeed, double longitude, double latitude, int cameraDistance) {
        this.cameraType = cameraType;
        this.cameraSpeed = cameraSpeed;
        this.x = longitude;
        this.y = latitude;
        this.cameraDistance = cameraDistance;
    }

    /** 0 speed camera, 1 surveillance camera, 2 traffic-light camera. */
    public int getCameraType() {
        return cameraType;
    }

    /** Speed limit in km/h, 0 if none. */
    public int getCameraSpeed() {
        return cameraSpeed;
    }

    /** Longitude. */
    public double getX() {
        return x;
    }

    /** Latitude. */
    public double getY() {
        return y;
    }

    /** Metres from the car. */
    public int getCameraDistance() {
        return cameraDistance;
    }
}

package com.ixmenix.drivingguard.android.event;

/**
 * Posted on a network change with the connected Wi-Fi's name ("" when not on Wi-Fi).
 */
public class NetWorkChangeEvent {
    public String wifiName;

    public NetWorkChangeEvent(String wifiName) {
        this.wifiName = wifiName;
    }
}

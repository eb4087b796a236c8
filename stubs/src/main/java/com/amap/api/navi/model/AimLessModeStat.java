// Stand-in for AMap SDK's AimLessModeStat: distance and time since the cruise started.
package com.amap.api.navi.model;

public class AimLessModeStat {

    private final int distance;
    private final int time;

    public AimLessModeStat(int distance, int time) {
        this.distance = distance;
        this.time = time;
    }

    /** Metres. */
    public int getAimlessModeDistance() {
        return distance;
    }

    /** Seconds. */
    public int getAimlessModeTime() {
        return time;
    }
}

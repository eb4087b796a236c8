package com.ixmenix.drivingguard.android.bean;

/**
 * The recorder's reply to action=getversion: {"version":"..."}.
 */
public class LoggerModeVersionResult {
    private String version;

    public String getVersion() {
        return version;
    }
}

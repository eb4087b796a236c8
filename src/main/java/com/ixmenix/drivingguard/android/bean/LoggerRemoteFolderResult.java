package com.ixmenix.drivingguard.android.bean;

/**
 * One entry of the recorder's folder list: [{"folder":"<name>"}].
 */
public class LoggerRemoteFolderResult {
    private String folder;

    public String getFolder() {
        return folder;
    }
}

package com.ixmenix.drivingguard.android.bean;

/**
 * One entry of the recorder's file list: [{"folder":"<folder>","filename":"<name>"}].
 */
public class LoggerRemoteFileResult {
    private String folder;
    private String filename;

    public String getFolder() {
        return folder;
    }

    public String getFilename() {
        return filename;
    }
}

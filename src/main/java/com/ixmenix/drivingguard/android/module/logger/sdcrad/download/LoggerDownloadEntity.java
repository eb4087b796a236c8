/*
 * Mutable record of one download, set and read through plain getters and setters with no checks or
 * derived values. Progress, curLength and totalLength are each stored as given, and nothing here
 * keeps them consistent with each other.
 */
package com.ixmenix.drivingguard.android.module.logger.sdcrad.download;

/**
 * One download of LoggerDownloadManager: where it comes from, where it goes, its progress in
 * percent and whether it failed.
 */
public class LoggerDownloadEntity {
    /**
     * All strings start null and numbers at 0 and false until set.
     */
    private String fileName;
    private String fileUrl;
    /**
     * Set separately from saveDirPath; changing one does not change the other.
     */
    private String saveFilePath;
    private String saveDirPath;
    private int progress;
    /**
     * Stays set until setError(false) is called.
     */
    private boolean error;
    private long totalLength;
    private long curLength;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public String getSaveDirPath() {
        return saveDirPath;
    }

    public void setSaveDirPath(String saveDirPath) {
        this.saveDirPath = saveDirPath;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getCurLength() {
        return curLength;
    }

    public void setCurLength(long curLength) {
        this.curLength = curLength;
    }
}

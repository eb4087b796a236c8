package com.ixmenix.drivingguard.android.event;

/**
 * Posted when a recorder download starts, progresses, ends or fails.
 */
public class DownloadChangeEvent {
}

package com.ixmenix.drivingguard.android.event;

/**
 * Asks for the device info to be fetched again.
 */
public class RefreshDeviceInfoEvent {
}

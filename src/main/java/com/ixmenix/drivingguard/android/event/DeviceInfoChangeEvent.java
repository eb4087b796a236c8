package com.ixmenix.drivingguard.android.event;

/**
 * Posted when the cached device info has changed.
 */
public class DeviceInfoChangeEvent {
}

package com.ixmenix.drivingguard.android.event;

/**
 * Posted when a location fix has been obtained.
 */
public class LocationStartEvent {
}

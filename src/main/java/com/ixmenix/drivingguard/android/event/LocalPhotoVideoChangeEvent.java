package com.ixmenix.drivingguard.android.event;

/**
 * Posted when local photos or videos were deleted.
 */
public class LocalPhotoVideoChangeEvent {
}

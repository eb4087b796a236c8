/*
 * A VideoView subclass whose two constructors only forward to the platform's, so it adds nothing
 * to the platform's playback.
 */
package com.ixmenix.drivingguard.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The platform VideoView placed in activity_videoview.
 */
public class CustomerVideoView extends VideoView {
    public CustomerVideoView(Context context) {
        super(context);
    }

    public CustomerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

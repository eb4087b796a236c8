/*
 * A StandardGSYVideoPlayer subclass with only two constructors, both passing straight through, so
 * it plays and controls video exactly as the library's standard player does.
 */
package com.ixmenix.drivingguard.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The GSY player view placed in activity_gsy_videoplayer.
 */
public class CustomGSYVideoPlayer extends StandardGSYVideoPlayer {
    public CustomGSYVideoPlayer(Context context) {
        super(context);
    }

    public CustomGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for GSYVideoPlayer: turns the player's screen between portrait and landscape on request.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * getScreenType is the orientation last asked for: SCREEN_ORIENTATION_PORTRAIT (1) at first,
 * SCREEN_ORIENTATION_LANDSCAPE (0) after a resolveByClick, and back. No sensor is followed.
 */
public class OrientationUtils {
    private Activity activity;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
    }

    /** Switches to the other orientation. */
    public void resolveByClick() {
        if (activity == null) {
            return;
        }
        screenType = screenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        activity.setRequestedOrientation(screenType);
    }

    public int getScreenType() {
        return screenType;
    }

    public void releaseListener() {
        activity = null;
    }
}

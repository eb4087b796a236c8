package com.ixmenix.drivingguard.android.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Shows or hides a view with a scale animation: scaling up makes it visible first, scaling down to
 * 0 hides it (GONE) when the animation ends.
 */
public class AnimUtils {

    private static final long DURATION = 300;

    /**
     * Scales from the bottom centre.
     */
    public static void setScale(float from, float to, View view) {
        scale(from, to, view, 1.0f);
    }

    /**
     * Scales from the centre.
     */
    public static void setScaleCenter(float from, float to, View view) {
        scale(from, to, view, 0.5f);
    }

    private static void scale(float from, float to, final View view, float pivotY) {
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, pivotY);
        animation.setDuration(DURATION);
        if (to > 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        view.startAnimation(animation);
    }
}

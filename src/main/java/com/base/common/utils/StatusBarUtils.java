/*
 * Status bar helpers: make the bar transparent, lay the content out full screen beneath it with
 * light or dark icons, and read the bar's height so layouts can leave room for it.
 */
package com.base.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Status bar helpers: a transparent bar drawn over by the content, and dark or light icons.
 */
public class StatusBarUtils {

    public static void setStatusBarTransparentColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag would draw its own shade; clearing it and asking the window to
            // draw system bar backgrounds is what lets setStatusBarColor take effect.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * dark: dark icons on a light status bar.
     */
    public static void setStatusBarColor(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // The layout flags are always set, so the content runs under the bar; the call replaces
        // all earlier system UI flags, which clears light-bar mode when dark is false.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // The light status bar flag exists only from API 23; below that the icons stay light.
        if (dark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform dimension is not found.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}

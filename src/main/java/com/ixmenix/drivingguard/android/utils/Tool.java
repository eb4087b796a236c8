package com.ixmenix.drivingguard.android.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.Locale;

public class Tool {

    /**
     * {width px, height px, density dpi} of the screen.
     */
    public static int[] getAndroiodScreenProperty(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels, dm.densityDpi};
    }

    /**
     * One decimal, e.g. 1.5 gives "1.5".
     */
    public static String double1string(double value) {
        return String.format(Locale.US, "%.1f", value);
    }
}

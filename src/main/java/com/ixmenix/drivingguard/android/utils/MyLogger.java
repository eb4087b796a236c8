/*
 * Writes info-level log lines under one fixed tag; String.valueOf turns a null message into the
 * text "null".
 */
package com.ixmenix.drivingguard.android.utils;

import android.util.Log;

public class MyLogger {

    private static final String TAG = "MyLogger";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}

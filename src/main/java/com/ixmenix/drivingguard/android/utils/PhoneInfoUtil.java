package com.ixmenix.drivingguard.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

public class PhoneInfoUtil {

    /**
     * The app's version name, "" if it can't be read.
     */
    public static String packageName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Free space of the external storage in MB.
     */
    public static long getFreeSpace() {
        return Environment.getExternalStorageDirectory().getFreeSpace() / 1024 / 1024;
    }
}

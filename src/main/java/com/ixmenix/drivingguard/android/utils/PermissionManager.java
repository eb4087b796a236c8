/*
 * A fluent helper. with binds a new instance to one activity, setNecessaryPermissions stores the
 * permission names, and requestPermissions asks the system for all of them under one fixed request
 * code. The answer arrives in the activity's own onRequestPermissionsResult. This class never
 * reads that answer, so the caller decides when to call showHintGoSettings.
 */
package com.ixmenix.drivingguard.android.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import com.ixmenix.drivingguard.android.R;

/**
 * Requests runtime permissions for an activity and sends the user to the app's settings page when
 * they were refused.
 */
public class PermissionManager {

    /**
     * The activity's onRequestPermissionsResult sees this code for every request made here.
     */
    private static final int REQUEST_CODE = 100;

    private final Activity activity;
    /**
     * Empty until setNecessaryPermissions is called, so calling requestPermissions before then
     * passes an empty array.
     */
    private String[] permissions = new String[0];

    private PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public static PermissionManager with(Activity activity) {
        return new PermissionManager(activity);
    }

    public PermissionManager setNecessaryPermissions(String... permissions) {
        // Keeps the varargs array itself, so if the caller passed an array and changes it later,
        // the later request changes too.
        this.permissions = permissions;
        return this;
    }

    public void requestPermissions() {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /**
     * Uses the app's default title and message strings; the dialog belongs to the activity passed
     * here, not to the one given to with.
     */
    public void showHintGoSettings(Activity activity) {
        showHintGoSettings(activity, activity.getString(R.string.permission_title),
                activity.getString(R.string.permission_message));
    }

    /**
     * A dialog whose positive button opens the app's details page in Settings.
     */
    public void showHintGoSettings(final Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.permission_go_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package URI points Settings at this app's own details page.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}

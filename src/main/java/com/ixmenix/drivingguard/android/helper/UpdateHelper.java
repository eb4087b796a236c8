package com.ixmenix.drivingguard.android.helper;

/**
 * App update check; only its callback interface is used.
 */
public class UpdateHelper {

    public interface Callback {
        void goNextPage();

        void displayDialog();
    }
}

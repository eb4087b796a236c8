/*
 * Shows short text toasts through App.instance. On the main thread the toast is shown at once; on
 * any other thread it is posted to the main looper and appears once that looper runs it.
 */
package com.ixmenix.drivingguard.android.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixmenix.drivingguard.android.app.App;

/**
 * Short toasts with the application context; callable from any thread.
 */
public class ToastUtils {

    public static void show(final String msg) {
        // Looper.myLooper() is null on a thread that has no looper, and that case also takes the
        // posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}

/*
 * Application that, on start, gives its context to the disk cache and to the Retrofit client,
 * installs the global Gloading adapter and the file downloader, and keeps WXActivityStack in step
 * with activity lifecycles. This setup runs before any activity is created, so screens can use
 * these helpers from their own onCreate.
 */
package com.ixmenix.drivingguard.android.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.base.common.WXActivityStack;
import com.base.common.utils.cache.CacheDiskStaticUtils;
import com.base.network.RetrofitClient;
import com.billy.android.loading.Gloading;
import com.ixmenix.drivingguard.android.module.adapters.GlobalAdapter;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * The application: tracks the current activity, installs the status views and the downloader,
 * and hands its context to the context-free helpers.
 */
public class App extends Application {

    /**
     * Set in onCreate; it is null until the application has started.
     */
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Both of these store what they read from the context; their static methods depend on this
        // having run first.
        CacheDiskStaticUtils.init(this);
        RetrofitClient.init(this);
        Gloading.initDefault(new GlobalAdapter());
        FileDownloader.setup(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Pushed on create and again on resume; push first removes any earlier entry, so
                // each activity appears once and the resumed one is on top.
                WXActivityStack.getInstance().push(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                WXActivityStack.getInstance().push(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only destruction takes an activity off the stack; pausing or stopping leaves it
                // there.
                WXActivityStack.getInstance().remove(activity);
            }
        });
    }
}

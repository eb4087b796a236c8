/*
 * Shows the splash layout and attaches a SplashPresenter, then, two seconds later, opens the home
 * screen and closes itself. The delayed step runs through a Handler that onDestroy clears, so a
 * splash destroyed early never launches the home screen.
 */
package com.ixmenix.drivingguard.android.module.splash;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.base.mvp.BaseMvpActivity;
import com.base.ui.BaseActivity;
import com.ixmenix.drivingguard.android.HomeActivity;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.bean.AppVersionResult;
import com.ixmenix.drivingguard.android.helper.UpdateHelper;

public class SplashActivity extends BaseMvpActivity<SplashContractor.Presenter> implements SplashContractor
        .View, UpdateHelper.Callback {

    private final int WHAT_SPLASH_DISPLAY = 0;
    /**
     * Delay in milliseconds passed to postDelayed, so the splash stays up for two seconds.
     */
    private final int SPLASH_DISPLAY_LENGTH = 2000;
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The presenter is created before init, so it exists before any view callback can arrive.
        mPresenter = new SplashPresenter(this);
        init();
    }

    @SuppressLint("CheckResult")
    private void init() {
        // Handler() binds to the looper of the thread running onCreate, so the Runnable runs on
        // the main thread after SPLASH_DISPLAY_LENGTH ms, unless onDestroy removes it first.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseActivity.start(HomeActivity.class);
                // The splash is finished right after the home screen is started, so Back from the
                // home screen does not return here.
                finish();
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending Runnable and message on this handler, including the
        // delayed launch.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void getAppVersionResult(AppVersionResult result) {

    }

    @Override
    public void goNextPage() {
    }

    @Override
    public void displayDialog() {

    }


}

/*
 * Declares the splash screen's view and presenter contract: the view receives the app version
 * result, and the presenter holds an API proxy and must implement the version lookup.
 */
package com.ixmenix.drivingguard.android.module.splash;

import com.base.mvp.BasePresenter;
import com.base.mvp.IView;
import com.ixmenix.drivingguard.android.bean.AppVersionResult;
import com.ixmenix.drivingguard.android.network.NetWorkClient;

public interface SplashContractor {
    interface View extends IView {
        void getAppVersionResult(AppVersionResult result);
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * Each presenter takes its own proxy at construction time, because getApi builds a new one
         * on every call.
         */
        protected NetWorkClient.Api mApi = NetWorkClient.getInstance().getApi();


        public Presenter(SplashContractor.View view) {
            super(view);
        }

        // 获取App版本信息
        abstract void getAppVersion();
    }
}

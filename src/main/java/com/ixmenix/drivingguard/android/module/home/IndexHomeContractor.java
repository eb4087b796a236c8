/*
 * MVP contract for the index page: an empty view interface, and an abstract presenter that owns
 * the network API handle and declares the device-info fetch.
 */
package com.ixmenix.drivingguard.android.module.home;

import com.base.mvp.BasePresenter;
import com.base.mvp.IView;
import com.ixmenix.drivingguard.android.network.NetWorkClient;

public interface IndexHomeContractor {
    interface View extends IView {

    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View mBaseView) {
            super(mBaseView);
        }
        /**
         * Field initializers run after the super constructor, so the API handle is unavailable
         * inside BasePresenter's constructor.
         */
        protected NetWorkClient.Api mApi = NetWorkClient.getInstance().getApi();

        /**
         * Fetches the device info, keeps it in DeviceInfoManager and posts DeviceInfoChangeEvent.
         */
        abstract void getDeviceInfo();
    }

}

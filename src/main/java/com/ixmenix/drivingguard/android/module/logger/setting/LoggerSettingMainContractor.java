/*
 * Pairs the settings view with its presenter. The presenter's format sends the command, and the
 * view's setResult receives the parsed reply, or null.
 */
package com.ixmenix.drivingguard.android.module.logger.setting;

import com.base.mvp.BasePresenter;
import com.base.mvp.IView;
import com.base.network.BaseResult;
import com.ixmenix.drivingguard.android.network.NetWorkClient;

public interface LoggerSettingMainContractor {


    interface View extends IView {
        void setResult(BaseResult result);
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * Fetched from the NetWorkClient singleton when each presenter is constructed.
         */
        protected NetWorkClient.Api mApi = NetWorkClient.getInstance().getApi();

        public Presenter(View view) {
            super(view);
        }

        abstract void format();
    }
}

/*
 * Defines the contract between the remote-photo screen and its presenter. The presenter fetches
 * pages and sends the photo command, and the view receives each page together with its page
 * number, plus the command result.
 */
package com.ixmenix.drivingguard.android.module.logger.photograph;

import com.base.mvp.BasePresenter;
import com.base.mvp.IView;
import com.base.network.BaseResult;
import com.ixmenix.drivingguard.android.bean.LoggerRemotePhotosResult;
import com.ixmenix.drivingguard.android.network.NetWorkClient;

public interface RemotePhotoContractor {

    interface View extends IView {
        void getRemotePhotosResult(LoggerRemotePhotosResult loggerRemotePhotosResult, int pageIndex);
        void sendComResult(BaseResult baseResult);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * The API handle is taken from the NetWorkClient singleton when each presenter is built.
         */
        protected NetWorkClient.Api mApi = NetWorkClient.getInstance().getApi();
        public Presenter(View view) {
            super(view);
        }

        abstract void getFirstPage(boolean showLoading);

        abstract void getNextPage();

        abstract void getRemotePhotos();

        abstract void sendCommand();
    }
}

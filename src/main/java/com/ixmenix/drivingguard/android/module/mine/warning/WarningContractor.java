/*
 * Declares the contract between the warnings screen and its presenter. The presenter fetches a
 * page of warnings through the shared network Api and hands the parsed result back to the view's
 * setResult.
 */
package com.ixmenix.drivingguard.android.module.mine.warning;

import com.base.mvp.BasePresenter;
import com.base.mvp.IView;
import com.ixmenix.drivingguard.android.bean.MineWarningsResult;
import com.ixmenix.drivingguard.android.network.NetWorkClient;

public interface WarningContractor {
    interface View extends IView {
        void setResult(MineWarningsResult mineWarningsResult);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Instance of {@link NetWorkClient.Api} for accessing network.
         */
        protected NetWorkClient.Api mApi = NetWorkClient.getInstance().getApi();

        public Presenter(View view) {
            super(view);
        }


        /**
         * All three arguments are strings; the view passes the page size and page number already
         * converted to text.
         */
        abstract void getWarnings(String type, String pageSize, String page);
    }
}

/*
 * Pairs the help screen's view callback with an abstract presenter that obtains the network API
 * once, at construction. Concrete presenters issue getUserAgreement and report the result through
 * showUserAgreement.
 */
package com.ixmenix.drivingguard.android.module.mine.help;

import com.base.mvp.BasePresenter;
import com.base.mvp.IView;
import com.ixmenix.drivingguard.android.bean.HelpResult;
import com.ixmenix.drivingguard.android.network.NetWorkClient;

public interface HelpContractor {

    interface View extends IView {


        void showUserAgreement(HelpResult.DataBean userAgreement);
    }

    abstract class Presenter extends BasePresenter<HelpContractor.View> {
        NetWorkClient.Api mApi;

        public Presenter(HelpContractor.View view) {
            super(view);
            mApi = NetWorkClient.getInstance().getApi();
        }

        abstract void getUserAgreement();
    }

}

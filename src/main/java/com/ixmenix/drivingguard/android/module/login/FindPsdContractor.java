/*
 * Contract for the password-reset screen: the presenter takes getCode and findPsd requests and
 * gets a shared Api from the NetWorkClient singleton when it is constructed. The view learns of
 * success through getCodeSuccess and rePsdSuccess.
 */
package com.ixmenix.drivingguard.android.module.login;

import com.base.mvp.BasePresenter;
import com.base.mvp.IView;
import com.ixmenix.drivingguard.android.network.NetWorkClient;

public interface FindPsdContractor {

    interface View extends IView {

        void getCodeSuccess();

        void rePsdSuccess();
    }

    abstract class Presenter extends BasePresenter<FindPsdContractor.View> {

        protected NetWorkClient.Api mApi = NetWorkClient.getInstance().getApi();

        public Presenter(View view) {
            super(view);
        }

        abstract void getCode(String phone);

        abstract void findPsd(String phone, String code, String password);

    }
}

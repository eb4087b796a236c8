/*
 * Contract pairing the Wi-Fi password screen with its presenter: the view receives the outcome
 * through setResult, and the presenter takes the password through setPsd and gets a shared Api
 * from the NetWorkClient singleton when it is constructed.
 */
package com.ixmenix.drivingguard.android.module.logger.setting.wifi;

import com.base.mvp.BasePresenter;
import com.base.mvp.IView;
import com.base.network.BaseResult;
import com.ixmenix.drivingguard.android.network.NetWorkClient;

public interface LoggerSetWifiPsdContractor {

  interface View extends IView {

    void setResult(BaseResult result);
  }

  abstract class Presenter extends BasePresenter<LoggerSetWifiPsdContractor.View> {

    protected NetWorkClient.Api mApi = NetWorkClient.getInstance().getApi();

    public Presenter(View view) {
      super(view);
    }

    abstract void setPsd(String psd);
  }
}

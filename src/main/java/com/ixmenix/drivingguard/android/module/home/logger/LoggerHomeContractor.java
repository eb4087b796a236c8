/*
 * Pairs the logger home view with an abstract presenter that takes the view, gets its API handle
 * from the NetWorkClient singleton and must implement getProductList.
 */
package com.ixmenix.drivingguard.android.module.home.logger;

import com.base.mvp.BasePresenter;
import com.base.mvp.IView;
import com.ixmenix.drivingguard.android.network.NetWorkClient;

public interface LoggerHomeContractor {

	abstract class Presenter extends BasePresenter<View> {
		protected NetWorkClient.Api mApi;

		public Presenter(View mView) {
			super(mView);
			this.mApi = NetWorkClient.getInstance().getApi();
		}

		abstract void getProductList();
	}

	interface View extends IView {

	}

}

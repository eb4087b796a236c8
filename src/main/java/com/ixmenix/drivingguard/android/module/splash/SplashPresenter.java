/*
 * Sends an app version query with fixed type, platform and version values through the shared
 * network model. When that call succeeds, it passes the response body to the view.
 */
package com.ixmenix.drivingguard.android.module.splash;

import com.base.mvp.BaseNetworkModel;
import com.base.network.BaseResult;
import com.ixmenix.drivingguard.android.bean.AppVersionResult;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 启动页的 Presenter
 */
public class SplashPresenter extends SplashContractor.Presenter {

    public SplashPresenter(SplashContractor.View view) {
        super(view);
    }

    /**
     * Kept so that onSuccess can tell this request's response apart from other calls that report
     * through the same mCallBack.
     */
    private Call<AppVersionResult> getAppVersionCall;

    private final BaseNetworkModel getAppVersionModel = createModel();

    @Override
    void getAppVersion() {
        Map<String, String> params = new HashMap<>();
        params.put("appTypeName", "RUNO_LC_FT");
        params.put("appMark", "android");
        params.put("appVersion", "2.0.0");
        getAppVersionCall = mApi.getAppVersion(params
        );
        getAppVersionModel.execute(getAppVersionCall, mCallBack);
    }

    @Override
    protected void onSuccess(Call<BaseResult> call, Response<BaseResult> response) {
        // A success for any other call falls through and is ignored here.
        if (call.equals(getAppVersionCall)) {
            // The body's declared type is BaseResult, so it is cast back to the type that
            // getAppVersion declares.
            AppVersionResult result = (AppVersionResult) response.body();
            mView.getAppVersionResult(result);
        }
    }
}

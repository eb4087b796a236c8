/*
 * Presenter for the index page: getDeviceInfo creates the device-info request and runs it through
 * its own network model with the base class's mCallBack. onSuccess receives responses, matches
 * them against the stored device-info call, stores a non-null body in DeviceInfoManager, and then
 * posts DeviceInfoChangeEvent for other screens to reload.
 */
package com.ixmenix.drivingguard.android.module.home;

import com.base.mvp.BaseNetworkModel;
import com.base.network.BaseResult;
import com.ixmenix.drivingguard.android.bean.DeviceInfoResult;
import com.ixmenix.drivingguard.android.bean.RemoteLocationResult;
import com.ixmenix.drivingguard.android.event.DeviceInfoChangeEvent;
import com.ixmenix.drivingguard.android.manager.DeviceInfoManager;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class IndexHomePresenter extends IndexHomeContractor.Presenter {

    private Call<RemoteLocationResult> allLocationCall;

    /**
     * Holds the most recent device-info request; onSuccess compares each response's call with it
     * to decide whether the response is device info.
     */
    private Call<DeviceInfoResult> getDeviceCall;
    /**
     * Each request type has its own model instance from createModel.
     */
    private final BaseNetworkModel allLocationModel = createModel(), getDeviceModel = createModel();

    public IndexHomePresenter(IndexHomeContractor.View mBaseView) {
        super(mBaseView);
    }

    @Override
    void getDeviceInfo() {
        getDeviceCall = mApi.getDeviceInfo();
        getDeviceModel.execute(getDeviceCall, mCallBack);
    }

    @Override
    protected void onSuccess(Call<BaseResult> call, Response<BaseResult> response) {
        // Responses with a null body are ignored, so DeviceInfoManager keeps its previous value
        // and no change event is posted.
        if (call.equals(getDeviceCall) && response.body() != null) {
            DeviceInfoManager.getInstance().setDeviceInfoResult((DeviceInfoResult) response.body());
            EventBus.getDefault().post(new DeviceInfoChangeEvent());
        }
    }

}

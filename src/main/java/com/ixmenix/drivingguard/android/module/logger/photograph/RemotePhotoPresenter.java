/*
 * Presenter that requests remote photos in pages of 20 and sends the photo command. Each request
 * type runs through its own network model. onSuccess tells the replies apart by comparing the
 * incoming call with the last stored call of each kind.
 */
package com.ixmenix.drivingguard.android.module.logger.photograph;

import com.base.mvp.BaseNetworkModel;
import com.base.network.BaseResult;
import com.ixmenix.drivingguard.android.bean.LoggerRemotePhotosResult;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class RemotePhotoPresenter extends RemotePhotoContractor.Presenter {
    private final int PAGE_SIZE = 20;
    private final BaseNetworkModel getPhotosModel;
    private final BaseNetworkModel sendComModel;
    private Call<LoggerRemotePhotosResult> getPhotosCall;
    private Call<BaseResult> sendComCall;
    /**
     * Pages start at 1. getFirstPage resets to 1, and getNextPage asks for the page after the
     * last one answered, so a page that failed is asked for again.
     */
    private int pageIndex = 1;
    /**
     * Moves only when a non-null page arrives. If pages 1 and 2 arrived, the next request is for
     * page 3.
     */
    private int pageAnswered = 1;

    public RemotePhotoPresenter(RemotePhotoContractor.View view) {
        super(view);
        sendComModel = createModel();
        getPhotosModel = createModel();
    }

    @Override
    void getFirstPage(boolean needLoading) {
        pageIndex = 1;
        getRemotePhotos();
        // The loading indicator is shown after the request has been queued.
        if(needLoading){
            showLoading();
        }
    }

    @Override
    void getNextPage() {
        pageIndex = pageAnswered + 1;
        getRemotePhotos();
    }

    @Override
    void getRemotePhotos() {
        HashMap<String, String> params = new HashMap<>();
        // Values are sent as strings, so page 3 goes out as "3".
        params.put("pageNum", ""+pageIndex);
        params.put("pageSize", ""+PAGE_SIZE);
        // Only the latest call is kept. A reply to an older page request no longer matches in
        // onSuccess and is dropped.
        getPhotosCall = mApi.getRemotePhotos(params);
        getPhotosModel.execute(getPhotosCall, mCallBack);
    }

    @Override
    void sendCommand() {
        sendComCall = mApi.sendPhotoCommand();
        sendComModel.execute(sendComCall, mCallBack);
        showLoading();
    }


    @Override
    protected void onSuccess(Call<BaseResult> call, Response<BaseResult> response) {
        // Loading closes on any successful reply, whichever request it belongs to.
        closeLoading();
        if (call.equals(sendComCall)) {
            BaseResult result = response.body();
            if (result != null) {
                mView.sendComResult(result);
            }
        }else if(call.equals(getPhotosCall)){
            // The callback is typed for BaseResult, so the list reply is cast to its real type.
            LoggerRemotePhotosResult result = (LoggerRemotePhotosResult)response.body();
            if (result != null) {
                pageAnswered = pageIndex;
                mView.getRemotePhotosResult(result,pageIndex);
            }
        }
    }
}

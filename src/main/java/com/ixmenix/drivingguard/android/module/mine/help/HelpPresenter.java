/*
 * Requests the user agreement data and hands it to the view. getUserAgreement starts the call
 * through a network model, and the shared callback delivers responses to onSuccess, which acts
 * only on the stored call.
 */
package com.ixmenix.drivingguard.android.module.mine.help;

import com.base.mvp.BaseNetworkModel;
import com.base.network.BaseResult;
import com.ixmenix.drivingguard.android.bean.HelpResult;

import retrofit2.Call;
import retrofit2.Response;

public class HelpPresenter extends HelpContractor.Presenter {
    /**
     * Stored so onSuccess can tell this request's response apart from others delivered to the same
     * callback.
     */
    private Call<HelpResult> helpCall;
    private BaseNetworkModel userAgreementModel;

    public HelpPresenter(HelpContractor.View view) {
        super(view);
        userAgreementModel = createModel();
    }


    @Override
    void getUserAgreement() {
        helpCall = mApi.getUserAgreement();
        userAgreementModel.execute(helpCall, mCallBack);
    }

    @Override
    protected void onSuccess(Call<BaseResult> call, Response<BaseResult> response) {
        if (call.equals(helpCall)) {
            HelpResult result = (HelpResult) response.body();
            if (result != null) {
                // Only the string code 200 passes the data on. Any other code shows the server's
                // message, and a null body is ignored.
                if ("200".equals(result.getCode())) {
                    this.mView.showUserAgreement(result.getData());
                } else {
                    this.mView.showToast(result.getMessage());
                }
            }
        }
    }


}

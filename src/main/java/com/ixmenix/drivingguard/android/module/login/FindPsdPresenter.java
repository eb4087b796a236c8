/*
 * Sends the reset-code and reset-password requests through the shared Api, with the phone number
 * and new password encrypted by AESUtil, and handles both answers in one onSuccess. Each request's
 * Call is stored in its own field and run through its own network model. onSuccess tells the
 * answers apart by comparing the finished call with those fields.
 */
package com.ixmenix.drivingguard.android.module.login;

import com.base.mvp.BaseNetworkModel;
import com.base.network.BaseResult;
import com.ixmenix.drivingguard.android.bean.FindPsdResult;
import com.ixmenix.drivingguard.android.bean.PhoneCodeResult;
import com.ixmenix.drivingguard.android.utils.AESUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class FindPsdPresenter extends FindPsdContractor.Presenter {

    private Call<PhoneCodeResult> getCodeCall;
    private Call<FindPsdResult> findPsdCall;
    private final BaseNetworkModel getCodeModel = createModel();
    private final BaseNetworkModel findPsdModel = createModel();


    public FindPsdPresenter(FindPsdContractor.View view) {
        super(view);
    }

    @Override
    void getCode(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNumber", AESUtil.encrypt(phone));
        params.put("type", "RESET_PASS");

        getCodeCall = mApi.getPhoneCode(params);
        getCodeModel.execute(getCodeCall, mCallBack);
    }

    @Override
    void findPsd(String phone, String code, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNumber", AESUtil.encrypt(phone));
        // The code is sent as typed, while the phone and password are encrypted.
        params.put("code", code);
        params.put("password", AESUtil.encrypt(password));

        findPsdCall = mApi.findPsd(params);
        findPsdModel.execute(findPsdCall, mCallBack);
    }

    @Override
    protected void onSuccess(Call<BaseResult> call, Response<BaseResult> response) {
        if (call.equals(getCodeCall)) {
            // The body is cast to the matched request's result type. Its message is shown whatever
            // the code, and only "200" moves the screen on.
            PhoneCodeResult result = (PhoneCodeResult) response.body();
            if (result != null) {
                mView.showToast(result.getMessage());
                if ("200".equals(result.getCode())) {
                    mView.getCodeSuccess();
                }
            }
        } else if (call.equals(findPsdCall)) {
            FindPsdResult result = (FindPsdResult) response.body();
            if (result != null) {
                mView.showToast(result.getMessage());
                if ("200".equals(result.getCode())) {
                    mView.rePsdSuccess();
                }
            }
        }
    }
}

/*
 * Sends the format command as a GET with action=format to a fixed device address. It parses the
 * reply body with Gson into a BaseResult and hands the result, or null, to the view. Exactly one
 * setResult call follows each response delivered to the callback.
 */
package com.ixmenix.drivingguard.android.module.logger.setting;

import android.text.TextUtils;

import com.base.network.BaseResult;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixmenix.drivingguard.android.network.custom.NetCallBack;
import com.ixmenix.drivingguard.android.network.custom.NetParamas;
import com.ixmenix.drivingguard.android.network.custom.NetUtil;

import retrofit2.Call;
import retrofit2.Response;

public class LoggerSettingMainPresenter extends LoggerSettingMainContractor.Presenter {
    public LoggerSettingMainPresenter(LoggerSettingMainContractor.View view) {
        super(view);
    }

    /**
     * Nothing happens here, since format reports through its own NetCallBack.
     */
    @Override
    protected void onSuccess(Call<BaseResult> call, Response<BaseResult> response) {

    }

    @Override
    void format() {
        NetParamas paramas = new NetParamas();
        // action=format is the only parameter sent.
        paramas.put("action", "format");
        NetUtil.get("http://192.168.63.9/cgi-bin/param.cgi?", paramas, new NetCallBack() {
            @Override
            public void onResponse(String response) {
                // An empty body, or one that parses to no result (such as an error text), tells
                // the view null, which closes its progress dialog.
                if (!TextUtils.isEmpty(response)) {
                    BaseResult result;
                    try {
                        // A body of "{}" parses to a non-null BaseResult with null fields, so the
                        // view gets it and shows the failure toast because its code is not "200".
                        result = new Gson().fromJson(response, BaseResult.class);
                    } catch (JsonParseException e) {
                        result = null;
                    }
                    if (result != null) {
                        mView.setResult(result);
                        // Returning here keeps the null call below from also reaching the view.
                        return;
                    }
                }
                mView.setResult(null);
            }
        });
    }
}

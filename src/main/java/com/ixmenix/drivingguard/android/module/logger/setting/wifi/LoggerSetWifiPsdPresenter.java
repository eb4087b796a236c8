/*
 * Sends the new Wi-Fi password as a GET request with action, type and pwd parameters through
 * NetUtil, then parses the text reply into a BaseResult. A reply whose code is "200" goes to the
 * view's setResult, and any other code shows the reply's message as a toast. An empty reply, text
 * that Gson cannot parse and a null parse result all end the callback silently, so the screen
 * stays as it was.
 */
package com.ixmenix.drivingguard.android.module.logger.setting.wifi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.base.network.BaseResult;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixmenix.drivingguard.android.network.custom.NetCallBack;
import com.ixmenix.drivingguard.android.network.custom.NetParamas;
import com.ixmenix.drivingguard.android.network.custom.NetUtil;

import retrofit2.Call;
import retrofit2.Response;

public class LoggerSetWifiPsdPresenter extends LoggerSetWifiPsdContractor.Presenter {

    public LoggerSetWifiPsdPresenter(LoggerSetWifiPsdContractor.View view) {
        super(view);
    }

    @Override
    void setPsd(String psd) {
        NetParamas netParamas = new NetParamas();
        netParamas.put("action", "update");
        netParamas.put("type", "wifi");
        netParamas.put("pwd", psd);
        // The request goes through NetUtil rather than the Retrofit Api held in mApi, so the
        // answer arrives in this callback instead of onSuccess.
        NetUtil.get("http://192.168.63.9/cgi-bin/param.cgi?", netParamas, new NetCallBack() {
            @Override
            public void onResponse(String result) {
                if (!TextUtils.isEmpty(result)) {
                    BaseResult baseResult;
                    try {
                        baseResult = new Gson().fromJson(result, BaseResult.class);
                    } catch (JsonParseException e) {
                        // Not JSON, such as an error text: taken as no result.
                        return;
                    }
                    if (baseResult != null) {
                        if ("200".equals(baseResult.getCode())) {
                            // Called directly on the callback thread; the activity's setResult
                            // posts its own work to the UI thread.
                            mView.setResult(baseResult);
                        } else {
                            // On the main thread: this callback runs on OkHttp's.
                            new Handler(Looper.getMainLooper()).post(() -> mView.showToast(baseResult.getMessage()));
                        }
                    }
                }
            }
        });
    }

    /**
     * Empty: setPsd never uses the Retrofit path that would call it.
     */
    @Override
    protected void onSuccess(Call<BaseResult> call, Response<BaseResult> response) {
    }

}

package com.ixmenix.drivingguard.android.network.custom;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback of NetUtil: hands the reply's body as text to onResponse(String), on OkHttp's
 * thread. A failed request hands null, so the caller can close its loading state.
 */
public abstract class NetCallBack implements Callback {

    public abstract void onResponse(String response);

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        onResponse(response.body() == null ? null : response.body().string());
    }

    @Override
    public void onFailure(Call call, IOException e) {
        onResponse((String) null);
    }
}

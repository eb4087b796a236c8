/*
 * Contract for a model that runs Retrofit calls and can cancel them.
 */
package com.base.mvp;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 网络控制接口
 */
public interface IModel<T> {

    void execute(Call<T> call, Callback<T> callback);

    void cancelAll();
}

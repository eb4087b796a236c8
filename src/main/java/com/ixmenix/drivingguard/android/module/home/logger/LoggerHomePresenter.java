/*
 * Requests the product list for a fixed app type and caches a non-null reply on disk.
 * getProductList stores the Call it issues, and onSuccess acts only when the reply's Call equals
 * that stored one, writing the body under the key "cacheBuyProductList".
 */
package com.ixmenix.drivingguard.android.module.home.logger;

import com.base.common.utils.cache.CacheDiskStaticUtils;
import com.base.mvp.BaseNetworkModel;
import com.base.network.BaseResult;
import com.ixmenix.drivingguard.android.bean.BuyProductListResult;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class LoggerHomePresenter extends LoggerHomeContractor.Presenter {
    private final BaseNetworkModel getProductListModel;

    public LoggerHomePresenter(LoggerHomeContractor.View view) {
        super(view);
        getProductListModel = createModel();
    }

    @Override
    void getProductList() {
        Map<String, Object> params = new HashMap<>();
        params.put("appTypeName", "RUNO_LC_FT");
        // The Call is stored before execute so onSuccess can match the reply to this request.
        getProductListCall = mApi.getProductList(params);
        getProductListModel.execute(getProductListCall, mCallBack);
    }

    private Call<BuyProductListResult> getProductListCall;

    @Override
    protected void onSuccess(Call<BaseResult> call, Response<BaseResult> response) {
        if (call.equals(getProductListCall)) {
            BuyProductListResult result = (BuyProductListResult) response.body();
            if (result != null) {
                CacheDiskStaticUtils.put("cacheBuyProductList", result);
            }
        }
    }

}

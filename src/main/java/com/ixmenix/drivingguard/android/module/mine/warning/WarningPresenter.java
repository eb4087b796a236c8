/*
 * Requests one page of warnings and routes the reply back to the view. getWarnings builds the
 * query map, keeps the Call and runs it through a network model with the base class's callback.
 * onSuccess compares the returned call with the stored one before casting the body.
 */
package com.ixmenix.drivingguard.android.module.mine.warning;

import com.base.mvp.BaseNetworkModel;
import com.base.network.BaseResult;
import com.ixmenix.drivingguard.android.bean.MineWarningsResult;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class WarningPresenter extends WarningContractor.Presenter {
    /**
     * The latest warnings request, kept so onSuccess can tell its reply apart from other calls
     * sharing mCallBack.
     */
    private Call<MineWarningsResult> getWarningsCall;
    private final BaseNetworkModel getWarningsModel = createModel();

    public WarningPresenter(WarningContractor.View view) {
        super(view);
    }

    @Override
    void getWarnings(String type, String pageSize,String page) {
        // The loading indicator shown here is closed at the start of onSuccess.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("type",type);
        params.put("pageSize", pageSize);
        // The view's page index travels under the key "pageNum", not "page".
        params.put("pageNum", page);

        getWarningsCall = mApi.getWarnings(params);
        getWarningsModel.execute(getWarningsCall, mCallBack);
    }

    @Override
    protected void onSuccess(Call<BaseResult> call, Response<BaseResult> response) {
        closeLoading();
        // Replies to any other call are ignored here; each new getWarnings replaces this
        // reference.
        if (call.equals(getWarningsCall)) {
            MineWarningsResult mineWarningsResult = (MineWarningsResult) response.body();
            if (mineWarningsResult != null) {
                // Only code "200" passes its data to setResult; any other code shows the server
                // message and ends the refresh or load-more with setResult(null). A null body
                // reaches neither.
                if ("200".equals(mineWarningsResult.getCode())) {
                    mView.setResult(mineWarningsResult);
                } else {
                    mView.showToast(mineWarningsResult.getMessage());
                    mView.setResult(null);
                }
            }
        }
    }
}

/*
 * Base presenter that turns Retrofit results into calls on its view through the shared mCallBack.
 * Good responses go to the abstract onSuccess. HTTP errors and empty bodies go to apiError,
 * transport failures go to netError, and both close the loading dialog. Models made with
 * createModel are remembered so that onDestroy can cancel all their calls and close the dialog.
 */
package com.base.mvp;

import android.app.Dialog;

import com.base.R;
import com.base.manager.NetTypeManager;
import com.base.network.BaseResult;
import com.base.views.MaterialDialog;
import com.base.views.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 此类是基类,主要用作回调用
 */
public abstract class BasePresenter<T extends IView> {

    /**
     * Created lazily by the first showLoading and reused after that.
     */
    private Dialog dialog;
    protected final T mView;
    protected List<BaseNetworkModel> mModels;

    /**
     * 获取类了类，创建BaseNetworkModel
     */
    protected BaseNetworkModel createModel() {
        // Adding the model to mModels is what lets onDestroy cancel its calls. A model created
        // with new directly is not cancelled there.
        BaseNetworkModel model = new BaseNetworkModel();
        mModels.add(model);
        return model;
    }

    /**
     * 回调接口
     * 网络请求中，返回的数据不成功和失败的方法回调
     */
    protected Callback<? extends BaseResult> mCallBack =
            new Callback<BaseResult>() {

                @Override
                public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                    if (response.isSuccessful()) {
                        BaseResult result = response.body();
                        if (result != null) {
                            // Code "101" skips onSuccess and only closes the loading dialog.
                            if (result.getCode().equals("101")) {
                                closeLoading();
                                return;
                            }
                            // This path leaves the loading dialog open and hands onSuccess the raw
                            // response.
                            onSuccess(call, response);
                        } else {
                            // A successful HTTP status with no body counts as an API error.
                            mView.apiError();
                            closeLoading();
                        }
                    } else {
                        mView.apiError();
                        closeLoading();
                    }
                }

                @Override
                public void onFailure(Call<BaseResult> call, Throwable e) {
                    // A call cancelled by a newer request or by onDestroy reports nothing.
                    if (call.isCanceled()) {
                        return;
                    }
                    if (e.getMessage() != null) {
                        if (e.getMessage().contains(NetTypeManager.DEVICE_NET_MSG)) {
                            // Only the confirm button sets the flag, so every device-network
                            // failure before the user confirms opens another hint dialog.
                            if (!NetTypeManager.getInstance().isShowHintDialog()) {
                                final MaterialDialog dialog = new MaterialDialog(mView.getContext());
                                dialog.setMessage(mView.getContext().getString(R.string.driver_net));
                                dialog.setPositiveButton(R.string.confirm, v -> {
                                    dialog.dismiss();
                                    NetTypeManager.getInstance().setShowHintDialog(true);
                                });
                                dialog.show();
                            }
                        }
                    }
                    // Runs for every failure but a cancel, including the device-network case,
                    // whether or not the hint was shown.
                    mView.netError(e);
                    closeLoading();
                }
            };

    public BasePresenter(T mView) {
        this.mView = mView;
        mModels = new ArrayList<>();
    }

    /**
     * 请求成功的回调
     */
    protected abstract void onSuccess(Call<BaseResult> call, Response<BaseResult> response);


    protected void showLoading() {
        showLoading("");
    }

    protected void showLoading(String msg) {
        // Only the first call uses msg. Later calls show the existing dialog without changing its
        // text.
        if (dialog == null) {
            dialog = WeiboDialogUtils.createLoadingDialog(mView.getContext(), msg);
        } else dialog.show();
    }

    protected void dismiss() {

    }

    protected void closeLoading() {
        // Does nothing when no dialog exists yet or it is already hidden, so several callbacks can
        // call it in a row.
        if (dialog != null && dialog.isShowing()) {
            WeiboDialogUtils.closeDialog(dialog);
        }
    }

    public void onDestroy() {

        // Cancelled calls report to onFailure, which returns early for them, so the view gets no
        // netError after destroy.
        for (BaseNetworkModel model : mModels) {
            model.cancelAll();
        }

        if (dialog != null && dialog.isShowing()) {
            WeiboDialogUtils.closeDialog(dialog);
        }
    }

}

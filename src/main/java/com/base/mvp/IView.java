/*
 * Operations a presenter may invoke on its screen: loading and toast feedback, the Android Context
 * used for dialogs and strings, error hooks and closing.
 */
package com.base.mvp;

import android.content.Context;

/**
 * 网络控制接口，上层实现
 */
public interface IView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 显示加载框
     *
     * @param msg 提示信息
     */
    void showLoading(String msg);

    /**
     * 隐藏加载框
     */
    void hideLoading();

    void showToast(String msg);

    void showToast(int resId);

    Context getContext();

    void netError(Throwable e);

    void apiError();

    void closeActivity();
}

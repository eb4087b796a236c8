/*
 * Base for the app's activities, which implements the IView callbacks with toasts, one reusable
 * loading dialog and a Gloading status layer over a content view. The static start methods launch
 * a target class from the activity that WXActivityStack reports as current. They pass arguments in
 * a bundle under PARAMS_BUNDLE, which onCreate reads back into mBundleExtra and mRequestCode.
 * Subclasses call setDetailView before any load result arrives, and the status holder is then
 * built lazily on the first showLoadSuccess, showLoadFailed or showEmpty. onDestroy clears
 * detailView and closes a showing dialog.
 */
package com.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.base.common.WXActivityStack;
import com.base.common.utils.StatusBarUtils;
import com.base.mvp.IView;
import com.base.views.WeiboDialogUtils;
import com.billy.android.loading.Gloading;

import es.dmoral.toasty.Toasty;

public abstract class BaseActivity extends AppCompatActivity implements IView {
    public static final String PARAMS_BUNDLE = "PARAMS_BUNDLE";
    public static final String PARAMS_RC = "PARAMS_RC";
    /**
     * Static, so every subclass shares it; each onCreate overwrites it with that activity's simple
     * class name, leaving the name of the most recently created one.
     */
    protected static String TAG;
    protected Bundle mBundleExtra;
    protected int mRequestCode;

    public static void start(Class clazz) {
        start(clazz, null);
    }

    public static void start(Class clazz, Bundle bundle) {
        Activity activity = WXActivityStack.getInstance().getCurrentActivity();
        if (activity == null) {
            // With no current activity the launch is silently dropped.
            return;
        }
        Intent intent = new Intent(activity, clazz);
        if (bundle != null) {
            intent.putExtra(PARAMS_BUNDLE, bundle);
        }
        activity.startActivity(intent);
    }

    public static void start(Class clazz, int requestCode) {
        start(clazz, null, requestCode);
    }

    public static void start(Class clazz, Bundle bundle, int requestCode) {
        Activity activity = WXActivityStack.getInstance().getCurrentActivity();
        Intent intent = new Intent(activity, clazz);
        // The request code is stored in the bundle so the started activity's onCreate can read it
        // into mRequestCode; the same bundle is also passed as the options argument of
        // startActivityForResult.
        bundle = bundle == null ? new Bundle() : bundle;
        intent.putExtra(PARAMS_BUNDLE, bundle);
        bundle.putInt(PARAMS_RC, requestCode);
        activity.startActivityForResult(intent, requestCode, bundle);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        mBundleExtra = getIntent().getBundleExtra(PARAMS_BUNDLE);
        // Without a bundle extra, or when PARAMS_RC is absent, mRequestCode stays 0.
        if (mBundleExtra != null) {
            mRequestCode = mBundleExtra.getInt(PARAMS_RC);
        }
        StatusBarUtils.setStatusBarTransparentColor(this);
        StatusBarUtils.setStatusBarColor(this, true);
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg) && getContext() != null) {
            Toasty.normal(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToast(int msgId) {
        // Zero and negative values are treated as no resource and show nothing.
        if (msgId > 0 && getContext() != null) {
            Toasty.normal(getContext(), msgId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {
        showLoading("");
    }

    @Override
    public void showLoading(String msg) {
        if (isFinishing()) {
            return;
        }
        // The dialog is created once and later calls re-show that same dialog, so msg only takes
        // effect on the first call.
        if (this.dialog == null) {
            this.dialog = WeiboDialogUtils.createLoadingDialog(this, msg);
        } else {
            this.dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (this.dialog != null && this.dialog.isShowing()) {
            WeiboDialogUtils.closeDialog(this.dialog);
        }
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void netError(Throwable throwable) {
        // Both error callbacks only act once setDetailView has supplied a view, and the throwable
        // is not inspected.
        if (detailView != null) {
            hideLoading();
            showLoadFailed();
        }
    }

    @Override
    public void apiError() {
        if (detailView != null) {
            hideLoading();
            showLoadFailed();
        }
    }

    public void showLoadSuccess() {
        initLoadingStatusViewIfNeed();
        if (mHolder != null) {
            mHolder.showLoadSuccess();
        }
    }

    protected void showLoadFailed() {
        initLoadingStatusViewIfNeed();
        if (mHolder != null) {
            mHolder.showLoadFailed();
        }
    }

    protected void showEmpty() {
        initLoadingStatusViewIfNeed();
        if (mHolder != null) {
            mHolder.showEmpty();
        }
    }

    protected void initLoadingStatusViewIfNeed() {
        // The holder is built once. A later setDetailView changes the listener that the retry
        // runnable reads when it runs, but it does not wrap the new view.
        if (mHolder == null && detailView != null) {
            mHolder = Gloading.getDefault().wrap(detailView).withRetry(new Runnable() {
                @Override
                public void run() {
                    if (netReTryListener != null) {
                        netReTryListener.onLoadRetry();
                    }
                }
            });
        }
    }
    protected void setDetailView(View detailView, NetReTryListener netReTryListener) {
        this.netReTryListener = netReTryListener;
        this.detailView = detailView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the view makes netError and apiError no-ops for any callback arriving after
        // destruction.
        detailView = null;
        if (dialog != null && dialog.isShowing()) {
            WeiboDialogUtils.closeDialog(dialog);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    protected View detailView;
    protected Gloading.Holder mHolder;
    private NetReTryListener netReTryListener;
    private Dialog dialog;

    public interface NetReTryListener {
        void onLoadRetry();
    }
}

/*
 * Fragment counterpart of the base activity, which implements IView with toasts, one reusable
 * loading dialog hosted by the parent activity, and a Gloading status layer over the view given to
 * setDetailView. Failures call showLoadFailed, whose retry action calls onLoadRetry for subclasses
 * to override. onDestroy clears detailView and closes a showing dialog.
 */
package com.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.base.mvp.IView;
import com.base.views.WeiboDialogUtils;
import com.billy.android.loading.Gloading;

import es.dmoral.toasty.Toasty;

public abstract class BaseFragment extends Fragment implements IView {
    protected View detailView;
    private Dialog dialog;
    protected Context mContext;
    protected Gloading.Holder mHolder;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for subclasses, and it stays set after detach.
        mContext = context;
    }

    @Override
    public void closeActivity() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void showToast(String msg) {
        // Nothing is shown once detached, when there is no context.
        if (!TextUtils.isEmpty(msg) && getContext() != null) {
            Toasty.normal(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToast(int msgId) {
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
        // A detached fragment has no activity to host the dialog, so nothing is shown.
        if (getActivity() == null) {
            return;
        }
        if (this.dialog == null) {
            this.dialog = WeiboDialogUtils.createLoadingDialog(getActivity(), msg);
        } else {
            // The finishing check only guards re-showing an existing dialog; creation on the first
            // call is not checked.
            if (getActivity().isFinishing()) {
                return;
            }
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
    public void netError(Throwable throwable) {
        // Unlike the activity version, the loading dialog is left as it is here.
        if (detailView != null) {
            showLoadFailed();
        }
    }

    protected void showLoadFailed() {
        // Requires setDetailView with a non-null view beforehand, since mHolder is dereferenced
        // right after the lazy build.
        initLoadingStatusViewIfNeed();
        mHolder.showLoadFailed();
    }

    protected void showEmpty() {
        initLoadingStatusViewIfNeed();
        mHolder.showEmpty();
    }

    protected void initLoadingStatusViewIfNeed() {
        if (mHolder == null && detailView != null) {
            // The lambda calls onLoadRetry at retry time, so an override in a subclass is what
            // runs.
            mHolder = Gloading.getDefault().wrap(detailView).withRetry(() -> onLoadRetry());
        }
    }

    protected void onLoadRetry() {
        // Subclasses override to reload after a failed load.
    }

    protected void setDetailView(View detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        detailView = null;
        if (this.dialog != null && this.dialog.isShowing()) {
            WeiboDialogUtils.closeDialog(this.dialog);
        }
    }
}

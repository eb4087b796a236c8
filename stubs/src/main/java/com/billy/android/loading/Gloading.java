// Stand-in for Gloading: wraps a view in a FrameLayout and shows the adapter's loading/failed/empty view over it.
package com.billy.android.loading;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Gloading {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOAD_SUCCESS = 2;
    public static final int STATUS_LOAD_FAILED = 3;
    public static final int STATUS_EMPTY_DATA = 4;

    /** Builds (or updates convertView into) the status view for a status. */
    public interface Adapter {
        View getView(Holder holder, View convertView, int status);
    }

    private static Gloading sDefault;
    private final Adapter mAdapter;

    private Gloading(Adapter adapter) {
        mAdapter = adapter;
    }

    public static void initDefault(Adapter adapter) {
        sDefault = new Gloading(adapter);
    }

    /** Without initDefault the instance has no adapter and shows nothing. */
    public static Gloading getDefault() {
        if (sDefault == null) {
            sDefault = new Gloading(null);
        }
        return sDefault;
    }

    /** Puts a FrameLayout in the view's place in its parent, holding the view. */
    public Holder wrap(View view) {
        FrameLayout wrapper = new FrameLayout(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int index = parent.indexOfChild(view);
            parent.removeViewAt(index);
            parent.addView(wrapper, index, lp);
        }
        wrapper.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(mAdapter, wrapper, view);
    }

    public static class Holder {
        private final Adapter mAdapter;
        private final FrameLayout mWrapper;
        private final View mContent;
        private Runnable mRetryTask;
        private View mStatusView;

        private Holder(Adapter adapter, FrameLayout wrapper, View content) {
            mAdapter = adapter;
            mWrapper = wrapper;
            mContent = content;
        }

        public Holder withRetry(Runnable task) {
            mRetryTask = task;
            return this;
        }

        public Context getContext() {
            return mWrapper.getContext();
        }

        public Runnable getRetryTask() {
            return mRetryTask;
        }

        /** Nothing in the app attaches data to a holder, so this is always null. */
        public <T> T getData() {
            return null;
        }

        /** Shows the original view again and hides the status view. */
        public void showLoadSuccess() {
            mContent.setVisibility(View.VISIBLE);
            if (mStatusView != null) {
                mStatusView.setVisibility(View.GONE);
            }
        }

        public void showLoadFailed() {
            show(STATUS_LOAD_FAILED);
        }

        public void showEmpty() {
            show(STATUS_EMPTY_DATA);
        }

        // Asks the adapter for the status view and shows it instead of the original view.
        private void show(int status) {
            if (mAdapter == null) {
                return;
            }
            View view = mAdapter.getView(this, mStatusView, status);
            if (view != mStatusView) {
                if (mStatusView != null) {
                    mWrapper.removeView(mStatusView);
                }
                mStatusView = view;
                mWrapper.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            view.setVisibility(View.VISIBLE);
            mContent.setVisibility(View.INVISIBLE);
        }
    }
}

/*
 * A full-screen, centred status panel driven by Gloading status codes. The constructor inflates
 * the layout and wires the retry button to the optional retry task. setStatus then sets the
 * spinner, the retry button, the message text and the panel's own visibility for each code. A
 * caller may register one extra view through setViewShow, which setStatus shows only for the empty
 * state. setStatus never touches the message's visibility, so a message hidden through
 * setMsgViewVisibility stays hidden across status changes.
 */
package com.ixmenix.drivingguard.android.support;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.billy.android.loading.Gloading;
import com.ixmenix.drivingguard.android.R;

/**
 * Gloading status view: a spinner while loading, a message for failed and empty, and a retry
 * button running the retry task when loading failed. Gone on success.
 */
public class GlobalLoadingStatusView extends LinearLayout {

    /**
     * Null when built with the one-argument constructor; then setStatus never shows the retry
     * button and a click does nothing.
     */
    private final Runnable retryTask;
    private final View progressView;
    private final TextView msgView;
    private final View retryView;
    /**
     * Null until setViewShow is called; setStatus skips it while null.
     */
    private View viewShow;

    public GlobalLoadingStatusView(Context context) {
        this(context, null);
    }

    public GlobalLoadingStatusView(Context context, Runnable retryTask) {
        super(context);
        this.retryTask = retryTask;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(getResources().getColor(R.color.status_background));
        LayoutInflater.from(context).inflate(R.layout.view_global_loading_status, this, true);
        progressView = findViewById(R.id.status_progress);
        msgView = findViewById(R.id.status_msg);
        retryView = findViewById(R.id.status_retry);
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at click time, although setStatus already keeps the button hidden
                // when there is no task.
                if (GlobalLoadingStatusView.this.retryTask != null) {
                    GlobalLoadingStatusView.this.retryTask.run();
                }
            }
        });
    }

    public void setStatus(int status) {
        progressView.setVisibility(status == Gloading.STATUS_LOADING ? VISIBLE : GONE);
        retryView.setVisibility(status == Gloading.STATUS_LOAD_FAILED && retryTask != null ? VISIBLE : GONE);
        // For any code other than loading, failed or empty, the message keeps whatever text the
        // previous call set.
        if (status == Gloading.STATUS_LOADING) {
            msgView.setText(R.string.status_loading);
        } else if (status == Gloading.STATUS_LOAD_FAILED) {
            msgView.setText(R.string.status_load_failed);
        } else if (status == Gloading.STATUS_EMPTY_DATA) {
            msgView.setText(R.string.status_empty);
        }
        // Only the success code hides the whole panel; every other code, including an unknown one,
        // leaves it visible.
        setVisibility(status == Gloading.STATUS_LOAD_SUCCESS ? GONE : VISIBLE);
        if (viewShow != null) {
            viewShow.setVisibility(status == Gloading.STATUS_EMPTY_DATA ? VISIBLE : GONE);
        }
    }

    public void setMsgViewVisibility(boolean visible) {
        msgView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * A view of the caller's that setStatus shows for the empty state and hides otherwise.
     */
    public void setViewShow(View view) {
        viewShow = view;
    }
}

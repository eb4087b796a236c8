/*
 * Binds RemotePhotoActivity's annotated fields to views in its layout. The one-argument
 * constructor searches the window's decor view. Each lookup is a required one, so a missing id
 * fails at bind time instead of leaving a null field. unbind reverses the work and may run only
 * once.
 */
package com.ixmenix.drivingguard.android.module.logger.photograph;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmenix.drivingguard.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RemotePhotoActivity_ViewBinding implements Unbinder {
    private RemotePhotoActivity target;

    /**
     * Keeps the send-command view so that unbind can detach its click listener.
     */
    private View view7f0a0126;

    @UiThread
    public RemotePhotoActivity_ViewBinding(RemotePhotoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemotePhotoActivity_ViewBinding(final RemotePhotoActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.pulltorefreshlayout = Utils.findRequiredViewAsType(source, R.id.pulltorefreshlayout, "field 'pulltorefreshlayout'", SmartRefreshLayout.class);
        // This one view serves both as a field and as the click source for onViewClicked, so it is
        // looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.llSendCom, "field 'llSendCom' and method 'onViewClicked'");
        target.llSendCom = Utils.castView(view, R.id.llSendCom, "field 'llSendCom'", LinearLayout.class);
        view7f0a0126 = view;
        // Taps go through a debouncing listener, which drops rapid repeat clicks before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDeviceInfo = Utils.findRequiredViewAsType(source, R.id.tvDeviceInfo, "field 'tvDeviceInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RemotePhotoActivity target = this.target;
        // A second unbind throws, because target was already cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.pulltorefreshlayout = null;
        target.llSendCom = null;
        target.tvDeviceInfo = null;

        view7f0a0126.setOnClickListener(null);
        view7f0a0126 = null;
    }
}

/*
 * Binds LocalPhotoVideoFragment's recyclerView and pulltorefreshlayout fields from the view passed
 * in, which is the fragment's own inflated view because a fragment has no window. unbind nulls
 * both fields so the fragment does not hold its views after they are destroyed.
 */
package com.ixmenix.drivingguard.android.module.mine.photos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmenix.drivingguard.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds LocalPhotoVideoFragment's two views by id in the fragment's inflated view.
 */
public class LocalPhotoVideoFragment_ViewBinding implements Unbinder {
    private LocalPhotoVideoFragment target;

    @UiThread
    public LocalPhotoVideoFragment_ViewBinding(LocalPhotoVideoFragment target, View source) {
        this.target = target;
        // Fails when an id is missing or its view has another type, and the quoted field name is
        // used in the error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.pulltorefreshlayout = Utils.findRequiredViewAsType(source, R.id.pulltorefreshlayout, "field 'pulltorefreshlayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LocalPhotoVideoFragment target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields keeps the fragment from holding views after its view is destroyed.
        target.recyclerView = null;
        target.pulltorefreshlayout = null;
    }
}

/*
 * Looks up the title bar and map view of GouldLocationActivity by id and stores them in its
 * fields. The views are searched under the window's decor view unless another root is given.
 * unbind nulls those fields and may be called only once.
 */
package com.ixmenix.drivingguard.android.module.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;

public class GouldLocationActivity_ViewBinding implements Unbinder {
    private GouldLocationActivity target;

    @UiThread
    public GouldLocationActivity_ViewBinding(GouldLocationActivity target) {
        // Searches for the ids under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GouldLocationActivity_ViewBinding(GouldLocationActivity target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_location, "field 'mapView'", MapView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GouldLocationActivity target = this.target;
        // Calling unbind twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mapView = null;
    }
}

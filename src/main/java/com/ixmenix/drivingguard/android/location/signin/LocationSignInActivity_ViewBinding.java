/*
 * Looks up the six annotated views of LocationSignInActivity by id, stores them in its fields and
 * clears those fields again in unbind.
 */
package com.ixmenix.drivingguard.android.location.signin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocationSignInActivity_ViewBinding implements Unbinder {
    private LocationSignInActivity target;

    /**
     * Uses the window's decor view as the root, so it only finds the views after setContentView
     * has run, as onCreate does before ButterKnife.bind.
     */
    @UiThread
    public LocationSignInActivity_ViewBinding(LocationSignInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationSignInActivity_ViewBinding(LocationSignInActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout change
        // fails at bind time rather than later.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.send_self_location_map, "field 'mapView'", TextureMapView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_self_location, "field 'tvLocation'", TextView.class);
        target.rlNoContent = Utils.findRequiredViewAsType(source, R.id.rlNoContent, "field 'rlNoContent'", RelativeLayout.class);
    }

    /**
     * Works only once: target is cleared first, so a second call throws; afterwards the activity's
     * view fields are null.
     */
    @Override
    @CallSuper
    public void unbind() {
        LocationSignInActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mapView = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.tvLocation = null;
        target.rlNoContent = null;
    }
}

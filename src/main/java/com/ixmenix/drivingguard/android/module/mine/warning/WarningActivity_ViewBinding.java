/*
 * Looks up the three required views of WarningActivity by id and stores them in its fields. The
 * views are searched under the window's decor view unless another root is given. unbind nulls
 * those fields and may be called only once.
 */
package com.ixmenix.drivingguard.android.module.mine.warning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WarningActivity_ViewBinding implements Unbinder {
    private WarningActivity target;

    @UiThread
    public WarningActivity_ViewBinding(WarningActivity target) {
        // Uses the activity window's decor view as the root that the ids are searched under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WarningActivity_ViewBinding(WarningActivity target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.pulltorefreshlayout = Utils.findRequiredViewAsType(source, R.id.pulltorefreshlayout, "field 'pulltorefreshlayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WarningActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first makes any later unbind fail fast.
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
        target.pulltorefreshlayout = null;
    }
}

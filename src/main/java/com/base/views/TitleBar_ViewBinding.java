/*
 * Binding class that ButterKnife uses for TitleBar. Its constructor looks up each child view by id
 * in source and assigns it to the matching TitleBar field, and unbind later clears those fields so
 * the bar no longer holds them.
 */
package com.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.R;

public class TitleBar_ViewBinding implements Unbinder {
    private TitleBar target;

    @UiThread
    public TitleBar_ViewBinding(TitleBar target) {
        this(target, target);
    }

    @UiThread
    public TitleBar_ViewBinding(TitleBar target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
        target.titleLeft = Utils.findRequiredViewAsType(source, R.id.titleLeft, "field 'titleLeft'", TextView.class);
        target.titleCenter = Utils.findRequiredViewAsType(source, R.id.titleCenter, "field 'titleCenter'", TextView.class);
        target.titleRight = Utils.findRequiredViewAsType(source, R.id.titleRight, "field 'titleRight'", TextView.class);
        target.tvStatusBg = Utils.findRequiredViewAsType(source, R.id.tvStatusBg, "field 'tvStatusBg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TitleBar target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLeft = null;
        target.btnRight = null;
        target.titleLeft = null;
        target.titleCenter = null;
        target.titleRight = null;
        target.tvStatusBg = null;
    }
}

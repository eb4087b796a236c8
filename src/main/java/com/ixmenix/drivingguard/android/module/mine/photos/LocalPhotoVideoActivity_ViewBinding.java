/*
 * Connects LocalPhotoVideoActivity's annotated fields to views in its layout and routes taps on
 * both labels to onViewClicked. The constructor looks up each view by id and stores it on the
 * activity. It also keeps the two clickable label views in its own fields so that unbind can later
 * detach their listeners. unbind clears the activity's fields and those listeners, and a second
 * call throws.
 */
package com.ixmenix.drivingguard.android.module.mine.photos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;

public class LocalPhotoVideoActivity_ViewBinding implements Unbinder {
    private LocalPhotoVideoActivity target;

    private View view7f0a021c;
    private View view7f0a021b;

    @UiThread
    public LocalPhotoVideoActivity_ViewBinding(LocalPhotoVideoActivity target) {
        // With no explicit root, the window's decor view is searched, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalPhotoVideoActivity_ViewBinding(final LocalPhotoVideoActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // findRequiredView throws if the id is missing from the layout, so a layout without this
        // label fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.tvLabVideo, "field 'tvLabVideo' and method 'onViewClicked'");
        target.tvLabVideo = Utils.castView(view, R.id.tvLabVideo, "field 'tvLabVideo'", TextView.class);
        view7f0a021c = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLabPhoto, "field 'tvLabPhoto' and method 'onViewClicked'");
        target.tvLabPhoto = Utils.castView(view, R.id.tvLabPhoto, "field 'tvLabPhoto'", TextView.class);
        view7f0a021b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalPhotoVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.viewPager = null;
        target.tvLabVideo = null;
        target.tvLabPhoto = null;

        // Removing the listeners drops their references to the activity after the target fields
        // are cleared.
        view7f0a021c.setOnClickListener(null);
        view7f0a021c = null;
        view7f0a021b.setOnClickListener(null);
        view7f0a021b = null;
    }
}

/*
 * Binds ImageBrowseActivity's pager and title bar fields to their views when ButterKnife.bind is
 * called, and clears them on unbind. Both lookups are required, so a layout missing either id
 * fails during binding rather than later.
 */
package com.ixmenix.drivingguard.android.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;

public class ImageBrowseActivity_ViewBinding implements Unbinder {
  private ImageBrowseActivity target;

  @UiThread
  public ImageBrowseActivity_ViewBinding(ImageBrowseActivity target) {
    // Binds against the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageBrowseActivity_ViewBinding(ImageBrowseActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageBrowseActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.titleBar = null;
  }
}

/*
 * Binds the activity's three annotated view fields by looking each id up in a source view, the
 * window's decor view by default, and casting it to the field's type. unbind nulls those fields
 * and the stored target, and may be called only once.
 */
package com.ixmenix.drivingguard.android.module.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.views.TitleBar;
import com.google.android.flexbox.FlexboxLayout;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.support.ExpandableGridView;

public class AreaClassifyActivity_ViewBinding implements Unbinder {
  private AreaClassifyActivity target;

  @UiThread
  public AreaClassifyActivity_ViewBinding(AreaClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaClassifyActivity_ViewBinding(AreaClassifyActivity target, View source) {
    this.target = target;

    // The field description is used in the exception raised when the id is missing from source or
    // the view is of another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.recyclerRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_recommend, "field 'recyclerRecommend'", ExpandableGridView.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flex_box_layout, "field 'flexboxLayout'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaClassifyActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerRecommend = null;
    target.flexboxLayout = null;
  }
}

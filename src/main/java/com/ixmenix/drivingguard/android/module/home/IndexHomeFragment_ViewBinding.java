/*
 * ButterKnife binding for IndexHomeFragment: the constructor assigns the fragment's five view
 * fields from the inflated root and sends clicks on tvLocationMore to onViewClicked. The clicked
 * view is kept in a field of its own, so unbind can remove the listener after the fragment's
 * fields are cleared. Each lookup throws if its view is missing or has the wrong type. A second
 * call to unbind throws IllegalStateException.
 */
package com.ixmenix.drivingguard.android.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.support.ExpandableGridView;

public class IndexHomeFragment_ViewBinding implements Unbinder {
  private IndexHomeFragment target;

  /**
   * Kept apart from target.tvLocationMore because unbind nulls the fragment's fields and still
   * needs this view to detach its listener.
   */
  private View tvLocationMoreView;

  @UiThread
  public IndexHomeFragment_ViewBinding(final IndexHomeFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.gridFeature = Utils.findRequiredViewAsType(source, R.id.gridFeature, "field 'gridFeature'", ExpandableGridView.class);
    View view;
    // One lookup serves both the field and the click handler, so the error message names both if
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tvLocationMore, "field 'tvLocationMore' and method 'onViewClicked'");
    target.tvLocationMore = Utils.castView(view, R.id.tvLocationMore, "field 'tvLocationMore'", TextView.class);
    tvLocationMoreView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap opens the
    // classification screen once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.gridLocation = Utils.findRequiredViewAsType(source, R.id.gridLocation, "field 'gridLocation'", ExpandableGridView.class);
    target.layoutScroll = Utils.findRequiredViewAsType(source, R.id.layout_main_scroll, "field 'layoutScroll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.gridFeature = null;
    target.tvLocationMore = null;
    target.gridLocation = null;
    target.layoutScroll = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer keeps the unbound fragment reachable.
    tvLocationMoreView.setOnClickListener(null);
    tvLocationMoreView = null;
  }
}

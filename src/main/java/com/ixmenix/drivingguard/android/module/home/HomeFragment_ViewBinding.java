/*
 * ButterKnife binding for HomeFragment: the constructor finds the view with id viewPager in the
 * inflated root and stores it in the fragment's pager field, and unbind clears that field.
 */
package com.ixmenix.drivingguard.android.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.support.viewpager.VerticalViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a VerticalViewPager, and the message names the
    // field.
    target.verticalViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'verticalViewPager'", VerticalViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target makes a second unbind throw rather than silently run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verticalViewPager = null;
  }
}

/*
 * Connects an EmergencyActivity to its layout. The constructor finds both RecyclerViews and four
 * image views and attaches listeners that forward clicks to onViewClicked; unbind undoes this
 * exactly once. The stored view fields exist only so that unbind can detach those listeners.
 */
package com.ixmenix.drivingguard.android.module.edog.emergency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmenix.drivingguard.android.R;

public class EmergencyActivity_ViewBinding implements Unbinder {
  private EmergencyActivity target;

  private View view7f0a00f9;

  private View view7f0a00f8;

  private View view7f0a00f7;

  private View view7f0a00f6;

  @UiThread
  public EmergencyActivity_ViewBinding(EmergencyActivity target) {
    // With no source view given, lookups search the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmergencyActivity_ViewBinding(final EmergencyActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw if the id is missing from the layout or the view has the wrong type, so
    // binding fails during setup rather than later.
    target.recycler_bxgs = Utils.findRequiredViewAsType(source, R.id.recycler_bxgs, "field 'recycler_bxgs'", RecyclerView.class);
    target.recycler_dljy = Utils.findRequiredViewAsType(source, R.id.recycler_dljy, "field 'recycler_dljy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_emergency_sg, "method 'onViewClicked'");
    view7f0a00f9 = view;
    // The debouncing listener drops clicks that arrive right after a handled one, so fast taps do
    // not open several dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emergency_jj, "method 'onViewClicked'");
    view7f0a00f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emergency_jf, "method 'onViewClicked'");
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emergency_hj, "method 'onViewClicked'");
    view7f0a00f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_bxgs = null;
    target.recycler_dljy = null;

    // Removing the listeners drops their references to the activity.
    view7f0a00f9.setOnClickListener(null);
    view7f0a00f9 = null;
    view7f0a00f8.setOnClickListener(null);
    view7f0a00f8 = null;
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
    view7f0a00f6.setOnClickListener(null);
    view7f0a00f6 = null;
  }
}

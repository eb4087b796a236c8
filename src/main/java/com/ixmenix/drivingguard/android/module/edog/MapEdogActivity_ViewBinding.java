/*
 * Binds MapEdogActivity's map view, text views and layouts to their layout ids, and routes clicks
 * on five views to the activity's handler methods. Each bound view and click target is looked up
 * as required, so a missing id fails during binding. The clicked views are kept in fields so
 * unbind can remove their listeners after clearing the activity fields.
 */
package com.ixmenix.drivingguard.android.module.edog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapNaviView;
import com.ixmenix.drivingguard.android.R;

public class MapEdogActivity_ViewBinding implements Unbinder {
  private MapEdogActivity target;

  /**
   * Held only so unbind can detach their click listeners.
   */
  private View tvSetView;
  private View cbRoteCView;
  private View tvBottomExitView;
  private View tvBottomBackView;
  private View tvBottomRealExitView;

  @UiThread
  public MapEdogActivity_ViewBinding(MapEdogActivity target) {
    // Uses the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapEdogActivity_ViewBinding(final MapEdogActivity target, View source) {
    this.target = target;

    target.layoutErrorInfo = Utils.findRequiredViewAsType(source, R.id.layout_error_info, "field 'layoutErrorInfo'", LinearLayout.class);
    target.mAMapNaviView = Utils.findRequiredViewAsType(source, R.id.mapNaviView, "field 'mAMapNaviView'", AMapNaviView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvBottomContent = Utils.findRequiredViewAsType(source, R.id.tv_bottom_content, "field 'tvBottomContent'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TextView.class);
    target.content_container = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'content_container'", ConstraintLayout.class);
    target.layoutBottomExit = Utils.findRequiredViewAsType(source, R.id.layout_bottom_exit, "field 'layoutBottomExit'", LinearLayout.class);
    target.layoutKm = Utils.findRequiredViewAsType(source, R.id.layout_km, "field 'layoutKm'", RelativeLayout.class);
    // Reused for each click target in turn; each one is also kept in its own field.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'set'");
    tvSetView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click has
    // finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set(p0);
      }
    });
    // The exit, back and real-exit buttons all call tvBottomExit, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_bottom_exit, "method 'tvBottomExit'");
    tvBottomExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBottomExit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_back, "method 'tvBottomExit'");
    tvBottomBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBottomExit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_real_exit, "method 'tvBottomExit'");
    tvBottomRealExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBottomExit(p0);
      }
    });
    // This checkbox is clicked through the same listener type, and lookRote reads its checked
    // state after the toggle.
    view = Utils.findRequiredView(source, R.id.cb_rote_c, "method 'lookRote'");
    cbRoteCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookRote(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapEdogActivity target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutErrorInfo = null;
    target.mAMapNaviView = null;
    target.tvSpeed = null;
    target.tvBottomContent = null;
    target.topView = null;
    target.content_container = null;
    target.layoutBottomExit = null;
    target.layoutKm = null;

    // Removing the listeners stops the views from keeping references to the released activity.
    tvSetView.setOnClickListener(null);
    tvSetView = null;
    tvBottomExitView.setOnClickListener(null);
    tvBottomExitView = null;
    tvBottomBackView.setOnClickListener(null);
    tvBottomBackView = null;
    tvBottomRealExitView.setOnClickListener(null);
    tvBottomRealExitView = null;
    cbRoteCView.setOnClickListener(null);
    cbRoteCView = null;
  }
}

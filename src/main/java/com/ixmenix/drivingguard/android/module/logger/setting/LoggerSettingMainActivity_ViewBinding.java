/*
 * Binds the settings activity's views and clicks. The constructor looks up each required view in a
 * source view and stores it in the activity's field. For each of the three rows it attaches a
 * debouncing listener that forwards to onViewClicked. unbind reverses this by clearing the fields
 * and listeners, and it can run only once per binding.
 */
package com.ixmenix.drivingguard.android.module.logger.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;

public class LoggerSettingMainActivity_ViewBinding implements Unbinder {
  private LoggerSettingMainActivity target;

  private View rlAlterPswView;
  private View rlFormatCartView;
  private View rlAboutView;

  @UiThread
  public LoggerSettingMainActivity_ViewBinding(LoggerSettingMainActivity target) {
    // With no source given, the window's decor view is searched, so the layout must already be set
    // when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoggerSettingMainActivity_ViewBinding(final LoggerSettingMainActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws, with the quoted field name in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.rlAlterPsw, "field 'rlAlterPsw' and method 'onViewClicked'");
    target.rlAlterPsw = Utils.castView(view, R.id.rlAlterPsw, "field 'rlAlterPsw'", RelativeLayout.class);
    // The row view is kept here only so unbind can remove its listener later.
    rlAlterPswView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a double tap
    // does not open two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFormatCart, "field 'rlFormatCart' and method 'onViewClicked'");
    target.rlFormatCart = Utils.castView(view, R.id.rlFormatCart, "field 'rlFormatCart'", RelativeLayout.class);
    rlFormatCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAbout, "field 'rlAbout' and method 'onViewClicked'");
    target.rlAbout = Utils.castView(view, R.id.rlAbout, "field 'rlAbout'", RelativeLayout.class);
    rlAboutView = view;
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
    LoggerSettingMainActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a failure partway through still marks the
    // binding as used.
    this.target = null;

    target.titleBar = null;
    target.rlAlterPsw = null;
    target.rlFormatCart = null;
    target.rlAbout = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reach it after unbinding.
    rlAlterPswView.setOnClickListener(null);
    rlAlterPswView = null;
    rlFormatCartView.setOnClickListener(null);
    rlFormatCartView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
  }
}

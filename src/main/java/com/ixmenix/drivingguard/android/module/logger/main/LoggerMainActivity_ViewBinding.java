/*
 * Binds LoggerMainActivity's annotated fields to views found under a root view and sends clicks on
 * six of them to onViewClicked. The one-argument constructor uses the window's decor view as that
 * root, and each lookup fails if a required view is missing or has the wrong type. unbind clears
 * the target's fields and removes the click listeners. It may run once, and a second call throws
 * IllegalStateException.
 */
package com.ixmenix.drivingguard.android.module.logger.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.views.TitleBar;
import com.demo.sdk.DisplayView;
import com.ixmenix.drivingguard.android.R;

public class LoggerMainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null and uses that null to detect a repeated call.
   */
  private LoggerMainActivity target;

  /**
   * Views that were given click listeners, kept so that unbind can remove those listeners.
   */
  private View ivTakePhoneView;
  private View rlRecView;
  private View rlSdCardView;
  private View ivFullScreeView;
  private View clReClickView;
  private View flPlayErrorView;

  @UiThread
  public LoggerMainActivity_ViewBinding(LoggerMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoggerMainActivity_ViewBinding(final LoggerMainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up as a plain View, cast to the field's type,
    // stored, and then given a listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.displayView = Utils.findRequiredViewAsType(source, R.id.displayView, "field 'displayView'", DisplayView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ivTakePhone, "field 'ivTakePhone' and method 'onViewClicked'");
    target.ivTakePhone = Utils.castView(view, R.id.ivTakePhone, "field 'ivTakePhone'", ImageView.class);
    ivTakePhoneView = view;
    // The debouncing listener drops a second click that arrives before clicks are enabled again,
    // so one quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRec, "field 'rlRec' and method 'onViewClicked'");
    target.rlRec = Utils.castView(view, R.id.rlRec, "field 'rlRec'", RelativeLayout.class);
    rlRecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound without a listener; taking a photo is handled by clicks on ivTakePhone.
    target.rlTakePhone = Utils.findRequiredViewAsType(source, R.id.rlTakePhone, "field 'rlTakePhone'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlSdCard, "field 'rlSdCard' and method 'onViewClicked'");
    target.rlSdCard = Utils.castView(view, R.id.rlSdCard, "field 'rlSdCard'", RelativeLayout.class);
    rlSdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFullScree, "field 'ivFullScree' and method 'onViewClicked'");
    target.ivFullScree = Utils.castView(view, R.id.ivFullScree, "field 'ivFullScree'", ImageView.class);
    ivFullScreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlPlayerMain = Utils.findRequiredViewAsType(source, R.id.rlPlayerMain, "field 'rlPlayerMain'", RelativeLayout.class);
    target.llOptMain = Utils.findRequiredViewAsType(source, R.id.llOptMain, "field 'llOptMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clReClick, "field 'clReClick' and method 'onViewClicked'");
    target.clReClick = Utils.castView(view, R.id.clReClick, "field 'clReClick'", ConstraintLayout.class);
    clReClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.flPlayError, "field 'flPlayError' and method 'onViewClicked'");
    target.flPlayError = Utils.castView(view, R.id.flPlayError, "field 'flPlayError'", FrameLayout.class);
    flPlayErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last two fields are for display only and get no click listener.
    target.ivRecIcon = Utils.findRequiredViewAsType(source, R.id.ivRecIcon, "field 'ivRecIcon'", ImageView.class);
    target.tvRecTime = Utils.findRequiredViewAsType(source, R.id.tvRecTime, "field 'tvRecTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoggerMainActivity target = this.target;
    // Guards against unbinding twice, since the fields and listeners are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.displayView = null;
    target.pbLoading = null;
    target.ivTakePhone = null;
    target.rlRec = null;
    target.rlTakePhone = null;
    target.rlSdCard = null;
    target.ivFullScree = null;
    target.rlPlayerMain = null;
    target.llOptMain = null;
    target.clReClick = null;
    target.flPlayError = null;
    target.ivRecIcon = null;
    target.tvRecTime = null;

    // Removing the listeners means the views no longer keep the activity reachable through the
    // anonymous listener classes.
    ivTakePhoneView.setOnClickListener(null);
    ivTakePhoneView = null;
    rlRecView.setOnClickListener(null);
    rlRecView = null;
    rlSdCardView.setOnClickListener(null);
    rlSdCardView = null;
    ivFullScreeView.setOnClickListener(null);
    ivFullScreeView = null;
    clReClickView.setOnClickListener(null);
    clReClickView = null;
    flPlayErrorView.setOnClickListener(null);
    flPlayErrorView = null;
  }
}

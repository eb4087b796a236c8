/*
 * Connects the activity's three view fields to the views with matching IDs, looked up under the
 * window's decor view or a given root. unbind sets those fields back to null and drops the target.
 * A second unbind call throws.
 */
package com.ixmenix.drivingguard.android.module.logger.sdcrad.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;

public class LoggerDownloadActivity_ViewBinding implements Unbinder {
  private LoggerDownloadActivity target;

  @UiThread
  public LoggerDownloadActivity_ViewBinding(LoggerDownloadActivity target) {
    // Uses the decor view as the root, so the content view must already be set before binding, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoggerDownloadActivity_ViewBinding(LoggerDownloadActivity target, View source) {
    this.target = target;

    // Throws if the ID is missing or the view has a different type; the quoted text names the
    // field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlNoContent = Utils.findRequiredViewAsType(source, R.id.rlNoContent, "field 'rlNoContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoggerDownloadActivity target = this.target;
    // Clearing target first makes any later unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.rlNoContent = null;
  }
}

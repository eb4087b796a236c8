/*
 * Connects the five view fields of a LoggerSDCarFileListAdapter.ViewHolder to the views in one
 * inflated row layout, and releases them again. The constructor looks up each id under source and
 * assigns the view to target, while unbind clears those same fields.
 */
package com.ixmenix.drivingguard.android.module.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmenix.drivingguard.android.R;

public class LoggerSDCarFileListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoggerSDCarFileListAdapter.ViewHolder target;

  /**
   * Each lookup must find a view of the given class under source. ButterKnife's Utils fails with
   * an error naming the field if the id is missing or the view is of another type.
   */
  @UiThread
  public LoggerSDCarFileListAdapter$ViewHolder_ViewBinding(LoggerSDCarFileListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);
    target.tvFileTime = Utils.findRequiredViewAsType(source, R.id.tvFileTime, "field 'tvFileTime'", TextView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.ivDownload, "field 'ivDownload'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  /**
   * target is set to null before the fields are cleared, so a second call finds null and throws
   * instead of clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoggerSDCarFileListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvFileName = null;
    target.tvFileTime = null;
    target.ivDownload = null;
    target.progressBar = null;
  }
}

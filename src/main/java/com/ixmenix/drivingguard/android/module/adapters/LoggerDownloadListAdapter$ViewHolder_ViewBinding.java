/*
 * Binds the icon, file name, size text, progress bar and error text of a download row to its
 * holder, and clears them again. Each view is looked up by id and cast, failing when it is missing
 * or of another type.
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

public class LoggerDownloadListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoggerDownloadListAdapter.ViewHolder target;

  @UiThread
  public LoggerDownloadListAdapter$ViewHolder_ViewBinding(LoggerDownloadListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tvFileSize, "field 'tvFileSize'", TextView.class);
    // The holder reads this bar's drawable right after binding, so the id must resolve to a
    // ProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoggerDownloadListAdapter.ViewHolder target = this.target;
    // The first unbind leaves target null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvFileName = null;
    target.tvFileSize = null;
    target.progressBar = null;
    target.tvError = null;
  }
}

/*
 * Wires the six views of a remote photo row into the holder's fields and releases them on unbind.
 * ButterKnife.bind in the holder's constructor creates this object. Every lookup is required, so
 * the row layout has to carry all six ids with matching view types. Unbind nulls the stored target
 * first, which makes any later unbind throw.
 */
package com.ixmenix.drivingguard.android.module.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmenix.drivingguard.android.R;

public class RemotePhotoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RemotePhotoListAdapter.ViewHolder target;

  @UiThread
  public RemotePhotoListAdapter$ViewHolder_ViewBinding(RemotePhotoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);
    target.tvFileDay = Utils.findRequiredViewAsType(source, R.id.tvFileDay, "field 'tvFileDay'", TextView.class);
    target.tvFileTime = Utils.findRequiredViewAsType(source, R.id.tvFileTime, "field 'tvFileTime'", TextView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.ivDownload, "field 'ivDownload'", ImageView.class);
    target.tvFileStatus = Utils.findRequiredViewAsType(source, R.id.tvFileStatus, "field 'tvFileStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemotePhotoListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer references any row view, so any use of these fields before a
    // new bind gets null.
    target.ivIcon = null;
    target.tvFileName = null;
    target.tvFileDay = null;
    target.tvFileTime = null;
    target.ivDownload = null;
    target.tvFileStatus = null;
  }
}

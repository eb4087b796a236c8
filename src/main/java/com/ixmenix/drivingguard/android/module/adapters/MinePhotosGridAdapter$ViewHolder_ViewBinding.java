/*
 * Copies three views from an inflated photo-grid row into the holder's fields and clears them
 * again on unbind. ButterKnife.bind in the holder's constructor builds this object, and the stored
 * target doubles as a flag, so a second unbind throws instead of clearing twice.
 */
package com.ixmenix.drivingguard.android.module.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmenix.drivingguard.android.R;

public class MinePhotosGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MinePhotosGridAdapter.ViewHolder target;

  @UiThread
  public MinePhotosGridAdapter$ViewHolder_ViewBinding(MinePhotosGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: the row layout must contain this id with a view of this type, or
    // binding fails.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.rlDuration = Utils.findRequiredViewAsType(source, R.id.rlDuration, "field 'rlDuration'", RelativeLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePhotosGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.rlDuration = null;
    target.tvDuration = null;
  }
}

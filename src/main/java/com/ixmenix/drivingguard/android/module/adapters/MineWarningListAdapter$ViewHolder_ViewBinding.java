/*
 * Fills the warning row holder's three text fields from the inflated row and clears them on
 * unbind. It is reached through ButterKnife.bind in the holder's constructor; a non-null target
 * marks the bindings as live, so a second unbind throws.
 */
package com.ixmenix.drivingguard.android.module.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmenix.drivingguard.android.R;

public class MineWarningListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineWarningListAdapter.ViewHolder target;

  @UiThread
  public MineWarningListAdapter$ViewHolder_ViewBinding(MineWarningListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The ids here pair with the holder's @BindView ids; the quoted field name only appears in the
    // failure message.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.item_tv_warning_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_tv_warning_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_tv_warning_info, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWarningListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}

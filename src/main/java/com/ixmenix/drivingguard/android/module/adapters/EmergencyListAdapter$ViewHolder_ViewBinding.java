/*
 * Binds the title and phone text views of an emergency row to its holder and clears them again.
 * Each lookup by id fails when the view is missing or is not a TextView.
 */
package com.ixmenix.drivingguard.android.module.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmenix.drivingguard.android.R;

public class EmergencyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EmergencyListAdapter.ViewHolder target;

  @UiThread
  public EmergencyListAdapter$ViewHolder_ViewBinding(EmergencyListAdapter.ViewHolder target,
      View source) {
    // Kept so unbind can null the fields of the same holder.
    this.target = target;

    target.tv_emergency_title = Utils.findRequiredViewAsType(source, R.id.tv_emergency_title, "field 'tv_emergency_title'", TextView.class);
    target.tv_emergency_phone = Utils.findRequiredViewAsType(source, R.id.tv_emergency_phone, "field 'tv_emergency_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyListAdapter.ViewHolder target = this.target;
    // The first unbind leaves target null, so clearing twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_emergency_title = null;
    target.tv_emergency_phone = null;
  }
}

/*
 * Binds the two views of a MineLocalPhotoVideoAdapter.ViewHolder, the group title and the grid of
 * files, from one inflated row layout, and releases them on unbind. Lookup fails with an error
 * naming the field if an id is missing or has another view type. unbind throws when it is called a
 * second time.
 */
package com.ixmenix.drivingguard.android.module.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmenix.drivingguard.android.R;

public class MineLocalPhotoVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineLocalPhotoVideoAdapter.ViewHolder target;

  @UiThread
  public MineLocalPhotoVideoAdapter$ViewHolder_ViewBinding(MineLocalPhotoVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.gridLayout, "field 'gridLayout'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineLocalPhotoVideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupName = null;
    target.gridLayout = null;
  }
}

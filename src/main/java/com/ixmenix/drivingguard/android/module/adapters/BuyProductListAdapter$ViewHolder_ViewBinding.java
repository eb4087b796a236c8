/*
 * Binds the four views of a product row to its holder and clears them again. The constructor looks
 * up each view by id in the row and casts it, failing when a view is missing or of another type;
 * unbind then nulls every field.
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

public class BuyProductListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuyProductListAdapter.ViewHolder target;

  @UiThread
  public BuyProductListAdapter$ViewHolder_ViewBinding(BuyProductListAdapter.ViewHolder target,
      View source) {
    // Kept so unbind can null the fields of the same holder.
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvNumPrice = Utils.findRequiredViewAsType(source, R.id.tvNumPrice, "field 'tvNumPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyProductListAdapter.ViewHolder target = this.target;
    // The first unbind leaves target null, so a second call throws and each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.rootView = null;
    target.tvProductName = null;
    target.tvNumPrice = null;
  }
}

/*
 * Connects a SearchResultActivity to its layout through ButterKnife. The constructor fills the
 * activity's view fields by id and routes four clickable views to lookRote or tvGo, and unbind
 * clears those fields and listeners. Because the keyword text is both a field and a click source,
 * tvGo branches on the view id, as lookRote does for the checkbox and the back icon. The
 * constructor needs the activity's layout already set, and unbind runs once.
 */
package com.ixmenix.drivingguard.android.module.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.ixmenix.drivingguard.android.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  private View tvContentClickView;

  private View cbRoteCClickView;

  private View ivBackClickView;

  private View tvGoClickView;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Searches the window's decor view, so the activity's content must already be set when this is
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type throws, naming the field in
    // the message, so the layout must contain all of these ids.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'tvGo'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    tvContentClickView = view;
    // Clicks pass through a debouncing listener, which drops rapid repeats before tvGo sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvGo(p0);
      }
    });
    target.tvSearchNum = Utils.findRequiredViewAsType(source, R.id.tv_search_num, "field 'tvSearchNum'", TextView.class);
    target.tvAreaSearchName = Utils.findRequiredViewAsType(source, R.id.tv_area_search_name, "field 'tvAreaSearchName'", TextView.class);
    target.tvAreaSearchAddress = Utils.findRequiredViewAsType(source, R.id.tv_area_search_address, "field 'tvAreaSearchAddress'", TextView.class);
    target.tvSearchDistance = Utils.findRequiredViewAsType(source, R.id.tv_search_distance, "field 'tvSearchDistance'", TextView.class);
    // The checkbox gets no field here; lookRote reads its checked state from the view passed in.
    view = Utils.findRequiredView(source, R.id.cb_rote_c, "method 'lookRote'");
    cbRoteCClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookRote(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'lookRote'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookRote(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'tvGo'");
    tvGoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvGo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // Unbinding twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.layoutBottom = null;
    target.tvContent = null;
    target.tvSearchNum = null;
    target.tvAreaSearchName = null;
    target.tvAreaSearchAddress = null;
    target.tvSearchDistance = null;

    // Each stored click view loses its listener, which releases the activity held by the anonymous
    // class.
    tvContentClickView.setOnClickListener(null);
    tvContentClickView = null;
    cbRoteCClickView.setOnClickListener(null);
    cbRoteCClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvGoClickView.setOnClickListener(null);
    tvGoClickView = null;
  }
}

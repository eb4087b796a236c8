/*
 * Connects an AreaSearchActivity to the views of its window through ButterKnife. The constructor
 * looks up each required view by id, stores it in the activity's fields, and hooks four clickable
 * views to activity methods; unbind undoes all of it. The four click sources are also kept in this
 * object's own fields because unbind must detach their listeners. The constructor needs the
 * activity's content already in place, and unbind may run only once.
 */
package com.ixmenix.drivingguard.android.module.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.support.MyNestedScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AreaSearchActivity_ViewBinding implements Unbinder {
  private AreaSearchActivity target;

  private View etSearchClickView;

  private View tvClearClickView;

  private View icBackClickView;

  private View tvBackClickView;

  @UiThread
  public AreaSearchActivity_ViewBinding(AreaSearchActivity target) {
    // Searches the whole window's decor view, so every id below must be somewhere in the content
    // set on the activity before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaSearchActivity_ViewBinding(final AreaSearchActivity target, View source) {
    this.target = target;

    View view;
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", LinearLayout.class);
    // Looked up once as a plain View so the same instance can be cast into the field and also
    // given the click listener; a missing id makes the lookup throw, and the quoted text names
    // what needed it.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewSearchClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchClickView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls
    // onViewSearchClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewSearchClicked(p0);
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", MyNestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'clearSearch'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearch(p0);
      }
    });
    target.recyclerCacheList = Utils.findRequiredViewAsType(source, R.id.recyclerCacheList, "field 'recyclerCacheList'", RecyclerView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutCacheGroup = Utils.findRequiredViewAsType(source, R.id.layoutCacheGroup, "field 'layoutCacheGroup'", Group.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
    // The back icon and back text get no activity field; both route to onViewClicked, which has to
    // tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
    icBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaSearchActivity target = this.target;
    // A second unbind fails here instead of calling into listeners that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTop = null;
    target.etSearch = null;
    target.scroll = null;
    target.tvClear = null;
    target.recyclerCacheList = null;
    target.recyclerList = null;
    target.recyclerView = null;
    target.layoutCacheGroup = null;
    target.emptyView = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer reach it.
    etSearchClickView.setOnClickListener(null);
    etSearchClickView = null;
    tvClearClickView.setOnClickListener(null);
    tvClearClickView = null;
    icBackClickView.setOnClickListener(null);
    icBackClickView = null;
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
  }
}

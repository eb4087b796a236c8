/*
 * Connects AboutActivity to its layout: the constructor finds each required view by id, casts it
 * and stores it in the activity's fields. The three clickable rows also get a debouncing listener
 * that forwards to onViewClicked. unbind reverses this once, clearing the fields and detaching the
 * listeners, and a second call throws.
 */
package com.ixmenix.drivingguard.android.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and then serves as the marker that the bindings are already cleared.
   */
  private AboutActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View tvWebsiteView;
  private View tvPhoneView;
  private View tvHideclauseView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    // One lookup serves both the field and the click listener. The description string appears only
    // in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_website, "field 'tvWebsite' and method 'onViewClicked'");
    target.tvWebsite = Utils.castView(view, R.id.tv_website, "field 'tvWebsite'", TextView.class);
    tvWebsiteView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hideclause, "field 'tvHideclause' and method 'onViewClicked'");
    target.tvHideclause = Utils.castView(view, R.id.tv_hideclause, "field 'tvHideclause'", TextView.class);
    tvHideclauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvV = Utils.findRequiredViewAsType(source, R.id.tv_v, "field 'tvV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvVersion = null;
    target.tvWebsite = null;
    target.tvPhone = null;
    target.tvHideclause = null;
    target.tvV = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // holds the activity through the captured target.
    tvWebsiteView.setOnClickListener(null);
    tvWebsiteView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvHideclauseView.setOnClickListener(null);
    tvHideclauseView = null;
  }
}

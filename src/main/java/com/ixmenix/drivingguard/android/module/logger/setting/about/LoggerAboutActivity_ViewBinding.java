/*
 * Binds the about activity's views and clicks. The title bar and the version and model fields are
 * simply looked up and stored. The website and phone rows also get debouncing listeners that call
 * onViewClicked. unbind clears every field, removes those two listeners, and throws if called
 * twice.
 */
package com.ixmenix.drivingguard.android.module.logger.setting.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;

public class LoggerAboutActivity_ViewBinding implements Unbinder {
  private LoggerAboutActivity target;

  private View tvNetAddressView;
  private View tvPhoneView;

  @UiThread
  public LoggerAboutActivity_ViewBinding(LoggerAboutActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoggerAboutActivity_ViewBinding(final LoggerAboutActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // Required lookups throw if the id is missing or the view is not a TextView, and the message
    // names the field.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNetAddress, "field 'tvNetAddress' and method 'onViewClicked'");
    target.tvNetAddress = Utils.castView(view, R.id.tvNetAddress, "field 'tvNetAddress'", TextView.class);
    // Only clickable rows are kept in this class, because unbind needs them to remove listeners.
    tvNetAddressView = view;
    // Quick repeat taps are suppressed, so one tap opens one web page or dialer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvModel is looked up last but, like the other plain fields, needs no listener cleanup.
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'tvModel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoggerAboutActivity target = this.target;
    // A repeated unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvVersion = null;
    target.tvNetAddress = null;
    target.tvPhone = null;
    target.tvModel = null;

    // Clearing the listeners drops the references from the views back to the activity held by the
    // anonymous classes.
    tvNetAddressView.setOnClickListener(null);
    tvNetAddressView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
  }
}

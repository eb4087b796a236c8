/*
 * Connects the Wi-Fi password screen's fields to the views of its layout and routes clicks to its
 * handlers; ButterKnife.bind in onCreate builds it. The constructor looks up every view by id
 * under a root view, casts it into the matching field, and keeps the clickable views so unbind can
 * detach their listeners. unbind clears the fields and listeners once and throws on a second call.
 */
package com.ixmenix.drivingguard.android.module.logger.setting.wifi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;

public class LoggerSetWifiPsdActivity_ViewBinding implements Unbinder {
  private LoggerSetWifiPsdActivity target;

  private View btnSubmitClickView;
  private View ivShowPsdClickView;
  private View ivShowPsdAgainClickView;

  @UiThread
  public LoggerSetWifiPsdActivity_ViewBinding(LoggerSetWifiPsdActivity target) {
    // Without an explicit root, the lookups search the activity window's decor view, which holds
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoggerSetWifiPsdActivity_ViewBinding(final LoggerSetWifiPsdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type makes binding fail here
    // rather than leave a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.editPsd = Utils.findRequiredViewAsType(source, R.id.editPsd, "field 'editPsd'", EditText.class);
    // rlFormatCart and rlAbout are bound as fields only, with no click handler.
    target.rlFormatCart = Utils.findRequiredViewAsType(source, R.id.rlFormatCart, "field 'rlFormatCart'", RelativeLayout.class);
    target.editPsdAgain = Utils.findRequiredViewAsType(source, R.id.editPsdAgain, "field 'editPsdAgain'", EditText.class);
    target.rlAbout = Utils.findRequiredViewAsType(source, R.id.rlAbout, "field 'rlAbout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitClickView = view;
    // Debounced listener: a repeat click that arrives before the previous one is released is
    // dropped, so a quick double tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShowPsd, "field 'ivShowPsd' and method 'ivShowPsd'");
    target.ivShowPsd = Utils.castView(view, R.id.ivShowPsd, "field 'ivShowPsd'", ImageView.class);
    ivShowPsdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivShowPsd(p0);
      }
    });
    // Both eye icons call the same handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ivShowPsdAgain, "field 'ivShowPsdAgain' and method 'ivShowPsd'");
    target.ivShowPsdAgain = Utils.castView(view, R.id.ivShowPsdAgain, "field 'ivShowPsdAgain'", ImageView.class);
    ivShowPsdAgainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivShowPsd(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoggerSetWifiPsdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above and throw.
    this.target = null;

    target.titleBar = null;
    target.editPsd = null;
    target.rlFormatCart = null;
    target.editPsdAgain = null;
    target.rlAbout = null;
    target.btnSubmit = null;
    target.ivShowPsd = null;
    target.ivShowPsdAgain = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // activity.
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
    ivShowPsdClickView.setOnClickListener(null);
    ivShowPsdClickView = null;
    ivShowPsdAgainClickView.setOnClickListener(null);
    ivShowPsdAgainClickView = null;
  }
}

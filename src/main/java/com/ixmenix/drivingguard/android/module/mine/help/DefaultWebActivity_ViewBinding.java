/*
 * Assigns the activity's title bar, WebView and content frame from the layout, throwing on any
 * missing id, and clears them in unbind. No click listeners are attached.
 */
package com.ixmenix.drivingguard.android.module.mine.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;

public class DefaultWebActivity_ViewBinding implements Unbinder {
  private DefaultWebActivity target;

  @UiThread
  public DefaultWebActivity_ViewBinding(DefaultWebActivity target) {
    // Searches from the decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefaultWebActivity_ViewBinding(DefaultWebActivity target, View source) {
    this.target = target;

    target.tbWeb = Utils.findRequiredViewAsType(source, R.id.tb_web, "field 'tbWeb'", TitleBar.class);
    // Binding throws if this view is absent, so initWeb always has a WebView to configure.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", WebView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultWebActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbWeb = null;
    target.webView = null;
    target.flContent = null;
  }
}

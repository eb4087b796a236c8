/*
 * Fills LoggerSDCardFoldersActivity's titleBar and recyclerView fields from the views with the
 * same ids. Binding through the one-argument constructor searches the window's decor view, so
 * setContentView must come first. unbind nulls both fields and throws if it is called again.
 */
package com.ixmenix.drivingguard.android.module.logger.sdcrad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;

/**
 * Binds the title bar and the list of LoggerSDCardFoldersActivity by id.
 */
public class LoggerSDCardFoldersActivity_ViewBinding implements Unbinder {
  private LoggerSDCardFoldersActivity target;

  @UiThread
  public LoggerSDCardFoldersActivity_ViewBinding(LoggerSDCardFoldersActivity target) {
    // The decor view holds the whole window, so views from setContentView are found there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoggerSDCardFoldersActivity_ViewBinding(LoggerSDCardFoldersActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes this fail, and the quoted field name is part of the
    // message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoggerSDCardFoldersActivity target = this.target;
    // target is null after the first unbind, so a repeat call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
  }
}

/*
 * Connects the password-reset screen's fields to the views of its layout and routes their clicks;
 * ButterKnife.bind in onCreate builds it. The constructor finds each view by id under a root view
 * and stores it in the matching field. For each clickable view it installs a debounced listener
 * and keeps the view so unbind can detach it. unbind clears every field and listener and throws if
 * called a second time.
 */
package com.ixmenix.drivingguard.android.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.support.ClearEditText;
import com.ixmenix.drivingguard.android.support.CountDownTextView;

public class FindPsdActivity_ViewBinding implements Unbinder {
  private FindPsdActivity target;

  private View ivShowPsdClickView;
  private View ivReShowPsdClickView;
  private View tvGetCodeClickView;
  private View tvForgetPhoneClickView;
  private View titleRightClickView;

  @UiThread
  public FindPsdActivity_ViewBinding(FindPsdActivity target) {
    // When only the activity is given, lookups run under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPsdActivity_ViewBinding(final FindPsdActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or a view of the wrong type fails binding here instead of
    // leaving a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", ClearEditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", EditText.class);
    target.editNewPsd = Utils.findRequiredViewAsType(source, R.id.editNewPsd, "field 'editNewPsd'", ClearEditText.class);
    // Both eye icons go to switchPwdIcon, which picks the field to toggle by view id.
    view = Utils.findRequiredView(source, R.id.ivShowPsd, "field 'ivShowPsd' and method 'switchPwdIcon'");
    target.ivShowPsd = Utils.castView(view, R.id.ivShowPsd, "field 'ivShowPsd'", ImageView.class);
    ivShowPsdClickView = view;
    // Debounced: a second click before the first is released is dropped, so one quick double tap
    // cannot send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchPwdIcon(p0);
      }
    });
    target.editRePsd = Utils.findRequiredViewAsType(source, R.id.editRePsd, "field 'editRePsd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.ivReShowPsd, "field 'ivReShowPsd' and method 'switchPwdIcon'");
    target.ivReShowPsd = Utils.castView(view, R.id.ivReShowPsd, "field 'ivReShowPsd'", ImageView.class);
    ivReShowPsdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchPwdIcon(p0);
      }
    });
    // tvGetCode, tvForgetPhone and titleRight all go to onViewClicked, which branches on the
    // clicked id.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", CountDownTextView.class);
    tvGetCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPhone, "field 'tvForgetPhone' and method 'onViewClicked'");
    target.tvForgetPhone = Utils.castView(view, R.id.tvForgetPhone, "field 'tvForgetPhone'", TextView.class);
    tvForgetPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleRight has a click handler but no field, so it is kept only in titleRightClickView and
    // unbind has no activity field to null for it.
    view = Utils.findRequiredView(source, R.id.titleRight, "method 'onViewClicked'");
    titleRightClickView = view;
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
    FindPsdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeat unbind fails the check above.
    this.target = null;

    target.titleBar = null;
    target.editPhone = null;
    target.editCode = null;
    target.editNewPsd = null;
    target.ivShowPsd = null;
    target.editRePsd = null;
    target.ivReShowPsd = null;
    target.tvGetCode = null;
    target.tvForgetPhone = null;

    // Detaching the listeners drops the anonymous classes that hold the activity reference.
    ivShowPsdClickView.setOnClickListener(null);
    ivShowPsdClickView = null;
    ivReShowPsdClickView.setOnClickListener(null);
    ivReShowPsdClickView = null;
    tvGetCodeClickView.setOnClickListener(null);
    tvGetCodeClickView = null;
    tvForgetPhoneClickView.setOnClickListener(null);
    tvForgetPhoneClickView = null;
    titleRightClickView.setOnClickListener(null);
    titleRightClickView = null;
  }
}

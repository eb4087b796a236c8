/*
 * Connects MineHomeFragment's view fields to the views of an inflated layout and sends clicks on
 * six of them to one handler. The constructor looks up each required view by id and stores it in
 * the fragment's field. For each clickable view, it also keeps the view in a private field and
 * attaches a debouncing listener. unbind reverses this once: it clears the fragment's fields, then
 * detaches and forgets each listener. So the constructor must run before unbind, and unbind may
 * run at most once.
 */
package com.ixmenix.drivingguard.android.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmenix.drivingguard.android.R;

public class MineHomeFragment_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and cleared by unbind; a null here means the binding is already
	 * spent, which unbind checks before doing anything.
	 */
	private MineHomeFragment target;

	/**
	 * Clickable views are kept here only so unbind can remove the listeners attached to them;
	 * views without listeners need no such field.
	 */
	private View view2131362340;
	private View view2131362193;
	private View view2131362190;
	private View view2131362189;
	private View view2131362069;
	private View view2131362288;

	@UiThread
	public MineHomeFragment_ViewBinding(final MineHomeFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws, quoting the description, when the id is absent from
		// source or the view is not of the given type, so a layout lacking any of these ids cannot
		// be bound.
		target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tvWeather, "field 'tvWeather'", TextView.class);
		target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
		// A clickable view is found once and then cast, because the same instance serves both the
		// fragment field and the listener.
		view = Utils.findRequiredView(source, R.id.tv_downphoto, "field 'tvDownphoto' and method 'onViewClicked'");
		target.tvDownphoto = Utils.castView(view, R.id.tv_downphoto, "field 'tvDownphoto'", TextView.class);
		view2131362340 = view;
		// All six listeners call the same onViewClicked with the clicked view, so the fragment can
		// only tell them apart by that view; the debouncing base class drops further clicks, on
		// any debouncing listener, until the re-enable step it posts after a click has run on the
		// main thread.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onViewClicked'");
		target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
		view2131362193 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_hideclause, "field 'tvHideclause' and method 'onViewClicked'");
		target.tvHideclause = Utils.castView(view, R.id.tv_hideclause, "field 'tvHideclause'", TextView.class);
		view2131362190 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onViewClicked'");
		target.tvAbout = Utils.castView(view, R.id.tv_about, "field 'tvAbout'", TextView.class);
		view2131362189 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_warning, "field 'ivWarning' and method 'onViewClicked'");
		target.ivWarning = Utils.castView(view, R.id.iv_warning, "field 'ivWarning'", ImageView.class);
		view2131362069 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tvTopBg, "field 'tvTopBg' and method 'onViewClicked'");
		// tvTopBg is bound as an ImageView, so the cast fails unless the layout's view with this
		// id is an ImageView.
		target.tvTopBg = Utils.castView(view, R.id.tvTopBg, "field 'tvTopBg'", ImageView.class);
		view2131362288 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// These two views are only assigned, with no click handling.
		target.tvPmAm = Utils.findRequiredViewAsType(source, R.id.tvPmAm, "field 'tvPmAm'", TextView.class);
		target.llPhoneHelp = Utils.findRequiredViewAsType(source, R.id.ll_phone_help, "field 'llPhoneHelp'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Reading target into a local first lets the fields be cleared after this.target is
		// already null.
		MineHomeFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvWeather = null;
		target.tvTemperature = null;
		target.tvDownphoto = null;
		target.tvHelp = null;
		target.tvHideclause = null;
		target.tvAbout = null;
		target.ivWarning = null;
		target.tvTopBg = null;
		target.tvPmAm = null;
		target.llPhoneHelp = null;

		// Removing each listener drops the view's hold on the anonymous listener, which references
		// the fragment.
		view2131362340.setOnClickListener(null);
		view2131362340 = null;
		view2131362193.setOnClickListener(null);
		view2131362193 = null;
		view2131362190.setOnClickListener(null);
		view2131362190 = null;
		view2131362189.setOnClickListener(null);
		view2131362189 = null;
		view2131362069.setOnClickListener(null);
		view2131362069 = null;
		view2131362288.setOnClickListener(null);
		view2131362288 = null;
	}
}

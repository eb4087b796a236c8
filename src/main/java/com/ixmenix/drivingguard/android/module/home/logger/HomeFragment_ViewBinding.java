/*
 * Routes clicks on three views of HomeFragment's layout to HomeFragment.onViewClicked, and stores
 * none of those views in the fragment itself. Construction finds each required view, remembers it
 * privately and attaches a debouncing listener. unbind, which may run only once, removes those
 * listeners and drops the references.
 */
package com.ixmenix.drivingguard.android.module.home.logger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmenix.drivingguard.android.R;

public class HomeFragment_ViewBinding implements Unbinder {
	private HomeFragment target;

	private View view2131362106;
	private View view2131362052;
	private View view2131362059;

	@UiThread
	public HomeFragment_ViewBinding(final HomeFragment target, View source) {
		this.target = target;

		View view;
		// Lookup throws, quoting this description, when the id is not found in source.
		view = Utils.findRequiredView(source, R.id.iv_customer_service, "method 'onViewClicked'");
		view2131362106 = view;
		// The clicked view is passed through so the single handler can switch on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_area_search, "method 'onViewClicked'");
		view2131362052 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_area_weather, "method 'onViewClicked'");
		view2131362059 = view;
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
		HomeFragment target = this.target;
		// A null target means unbind already ran; throwing here stops a second pass over views
		// that are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		view2131362106.setOnClickListener(null);
		view2131362106 = null;
		view2131362052.setOnClickListener(null);
		view2131362052 = null;
		view2131362059.setOnClickListener(null);
		view2131362059 = null;
	}
}

/*
 * Sends clicks on three views of ServiceHomeFragment's layout to its onViewClicked, without
 * storing any view in the fragment. The constructor finds each view, keeps it in a private field
 * and attaches a debouncing listener. unbind, allowed once, detaches and forgets those listeners.
 */
package com.ixmenix.drivingguard.android.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmenix.drivingguard.android.R;

public class ServiceHomeFragment_ViewBinding implements Unbinder {
	private ServiceHomeFragment target;

	private View view2131362106;
	private View view2131362052;
	private View view2131362059;

	@UiThread
	public ServiceHomeFragment_ViewBinding(final ServiceHomeFragment target, View source) {
		this.target = target;

		View view;
		// The description names only the method, since no fragment field takes this view; a
		// missing id still makes the lookup throw.
		view = Utils.findRequiredView(source, R.id.iv_customer_service, "method 'onViewClicked'");
		view2131362106 = view;
		// All three listeners share onViewClicked, so the handler must branch on the view it is
		// given.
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
		ServiceHomeFragment target = this.target;
		// The views are kept only so this method can remove their listeners; a second unbind
		// throws here before touching them.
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

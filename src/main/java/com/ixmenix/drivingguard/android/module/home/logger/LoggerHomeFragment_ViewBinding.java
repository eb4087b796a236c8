/*
 * Binds LoggerHomeFragment's eight view fields from the inflated layout. It also attaches
 * debouncing click listeners to ivHelp and llConn, the two ids named by the fragment's @OnClick
 * handler. The constructor throws if any id is missing. unbind, allowed once, nulls all eight
 * fields and detaches the two listeners, whose views it kept privately for that purpose.
 */
package com.ixmenix.drivingguard.android.module.home.logger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmenix.drivingguard.android.R;

public class LoggerHomeFragment_ViewBinding implements Unbinder {
	private LoggerHomeFragment target;

	private View view2131362082;
	private View view2131362016;

	@UiThread
	public LoggerHomeFragment_ViewBinding(final LoggerHomeFragment target, View source) {
		this.target = target;

		View view;
		// ivHelp is both a field and a click source, so it is found once, cast to ImageView, and
		// reused for the listener.
		view = Utils.findRequiredView(source, R.id.ivHelp, "field 'ivHelp' and method 'onViewClicked'");
		target.ivHelp = Utils.castView(view, R.id.ivHelp, "field 'ivHelp'", ImageView.class);
		view2131362082 = view;
		// The listener forwards the clicked view so onViewClicked can switch on its id; further
		// clicks are dropped until the re-enable step posted after a click has run on the main
		// thread.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Lookups without listeners only assign the field; a missing id or a wrong view type
		// throws with the quoted field name.
		target.tvConnStatus = Utils.findRequiredViewAsType(source, R.id.tvConnStatus, "field 'tvConnStatus'", TextView.class);
		view = Utils.findRequiredView(source, R.id.llConn, "field 'llConn' and method 'onViewClicked'");
		target.llConn = Utils.castView(view, R.id.llConn, "field 'llConn'", LinearLayout.class);
		view2131362016 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.ivLoggerBg = Utils.findRequiredViewAsType(source, R.id.ivLoggerBg, "field 'ivLoggerBg'", ImageView.class);
		target.tvConnTip = Utils.findRequiredViewAsType(source, R.id.tvConnTip, "field 'tvConnTip'", TextView.class);
		target.ivConnTip = Utils.findRequiredViewAsType(source, R.id.ivConnTip, "field 'ivConnTip'", ImageView.class);
		target.tvDeviceLab = Utils.findRequiredViewAsType(source, R.id.tvDeviceLab, "field 'tvDeviceLab'", TextView.class);
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		LoggerHomeFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target here makes any repeat call hit the check above and throw.
		this.target = null;

		target.ivHelp = null;
		target.tvConnStatus = null;
		target.llConn = null;
		target.ivLoggerBg = null;
		target.tvConnTip = null;
		target.ivConnTip = null;
		target.tvDeviceLab = null;
		target.scrollView = null;

		// Only the two clickable views hold listeners that reference the fragment, so only they
		// need detaching.
		view2131362082.setOnClickListener(null);
		view2131362082 = null;
		view2131362016.setOnClickListener(null);
		view2131362016 = null;
	}
}

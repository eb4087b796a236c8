/*
 * Connects the activity's five view fields to the views with matching IDs, looked up under the
 * window's decor view or a given root. A missing view, or one of the wrong type, makes binding
 * throw and names the field in the error. unbind sets every bound field back to null and drops the
 * target. A second call throws.
 */
package com.ixmenix.drivingguard.android.module.logger.sdcrad.playback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.view.CustomerVideoView;

public class VideoViewPlayBackActivity_ViewBinding implements Unbinder {
  private VideoViewPlayBackActivity target;

  @UiThread
  public VideoViewPlayBackActivity_ViewBinding(VideoViewPlayBackActivity target) {
    // Uses the decor view as the root, so setContentView must run first, as onCreate does before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoViewPlayBackActivity_ViewBinding(VideoViewPlayBackActivity target, View source) {
    this.target = target;

    // rlPlayerMain is bound here before initView reads its layout params, since onCreate binds
    // first.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", CustomerVideoView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.ivFullScree = Utils.findRequiredViewAsType(source, R.id.ivFullScree, "field 'ivFullScree'", ImageView.class);
    target.rlPlayerMain = Utils.findRequiredViewAsType(source, R.id.rlPlayerMain, "field 'rlPlayerMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoViewPlayBackActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.titleBar = null;
    target.rlLoading = null;
    target.ivFullScree = null;
    target.rlPlayerMain = null;
  }
}

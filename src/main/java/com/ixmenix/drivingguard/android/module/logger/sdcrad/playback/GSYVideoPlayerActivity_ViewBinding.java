package com.ixmenix.drivingguard.android.module.logger.sdcrad.playback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.view.CustomGSYVideoPlayer;

/**
 * Binds the title bar, player and full-screen icon by id. Each is required, so a layout lacking
 * one fails at bind time.
 */
public class GSYVideoPlayerActivity_ViewBinding implements Unbinder {
  private GSYVideoPlayerActivity target;

  @UiThread
  public GSYVideoPlayerActivity_ViewBinding(GSYVideoPlayerActivity target) {
    // With no source given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GSYVideoPlayerActivity_ViewBinding(GSYVideoPlayerActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", CustomGSYVideoPlayer.class);
    target.ivFullScree = Utils.findRequiredViewAsType(source, R.id.ivFullScree, "field 'ivFullScree'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSYVideoPlayerActivity target = this.target;
    // unbind clears the bound fields and may be called only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.videoView = null;
    target.ivFullScree = null;
  }
}

/*
 * Plays the video at the intent's "videoUrl" extra in a GSY player set to the Exo core with Exo
 * caching and a 16:9 display. It titles the screen from the URL's last path segment. The
 * full-screen button switches orientation through OrientationUtils and hides or shows the title
 * bar and full-screen flag to match. The back button and back key both leave landscape before the
 * activity can close. Pause and resume go to the player, and onDestroy releases every video and
 * the orientation listener. With an empty URL nothing is set up and orientationUtils stays null.
 */
package com.ixmenix.drivingguard.android.module.logger.sdcrad.playback;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.BaseActivity;
import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.utils.FileUtil;
import com.ixmenix.drivingguard.android.view.CustomGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

public class GSYVideoPlayerActivity extends BaseActivity {
    @BindView(R.id.video_view)
    CustomGSYVideoPlayer videoView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.ivFullScree)
    ImageView ivFullScree;


    /**
     * Stays null when no URL was passed; onBackPressed, onKeyDown and onDestroy check for that.
     */
    private OrientationUtils orientationUtils;
    private String videoUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gsy_videoplayer);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        //拿到传递过来的连接
        videoUrl = getIntent().getStringExtra("videoUrl");
        if (!TextUtils.isEmpty(videoUrl)) {
            // The substring starts at the last '/', so the slash is included. Example:
            // ".../REC_0012.mp4" passes "/REC_0012.mp4" to drawNumFromFileName.
            titleBar.setCenterTitle(FileUtil.drawNumFromFileName(videoUrl.substring(videoUrl.lastIndexOf("/"))));
            //设置要exo内核播放
            PlayerFactory.setPlayManager(Exo2PlayerManager.class);
            //使用ExoPlayer开启缓存支持
            CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);

            // true asks GSY to cache while playing. The title is empty because the TitleBar
            // already shows the name.
            videoView.setUp(videoUrl, true, "");
            //隐藏播放器的返回键
            videoView.getBackButton().setVisibility(View.GONE);
            orientationUtils = new OrientationUtils(this, videoView);
            videoView.setIsTouchWiget(false);
            videoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //切换横竖屏
                    orientationUtils.resolveByClick();
                    // Read after resolveByClick, so this is the new state. Landscape hides the
                    // title bar and goes full screen.
                    if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        titleBar.setVisibility(View.GONE);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //全屏模式
                    } else {
                        titleBar.setVisibility(View.VISIBLE);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //取消全屏模式
                    }
                }
            });

            // Sends the player's back button through onBackPressed, so landscape is left first
            // there too.
            videoView.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // Runs last, after the player, orientation helper and listeners are all in place.
            videoView.startPlayLogic();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.onVideoResume();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back reuses the full-screen button's handler, which rotates back and
        // restores the title bar and window flags. Only in portrait does the activity close.
        if (orientationUtils != null && orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoView.getFullscreenButton().performClick();
            return;
        }
        super.onBackPressed();
        // Called after super.onBackPressed, so the player's callbacks are detached as the activity
        // finishes.
        videoView.setVideoAllCallBack(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //先返回正常状态
        if (keyCode == KeyEvent.KEYCODE_BACK && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && orientationUtils != null) {
            orientationUtils.resolveByClick();
            titleBar.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //取消全屏模式
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all GSY players, not just this view. orientationUtils is null-checked because
        // it is never created without a URL.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }
}

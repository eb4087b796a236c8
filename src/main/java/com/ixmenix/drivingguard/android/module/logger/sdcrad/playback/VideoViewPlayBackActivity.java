/*
 * Plays the intent's "videoUrl" in a platform VideoView subclass with a MediaController. The
 * player container starts at a 16:9 height. A loading overlay hides when the first frame renders,
 * and a completion dialog closes the activity. The full-screen button only requests the other
 * orientation. onConfigurationChanged then switches between a full-screen layout with no title bar
 * and the saved portrait layout. In landscape, the back key returns to portrait instead of
 * leaving.
 */
package com.ixmenix.drivingguard.android.module.logger.sdcrad.playback;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.BaseActivity;
import com.base.views.MaterialDialog;
import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.utils.Tool;
import com.ixmenix.drivingguard.android.view.CustomerVideoView;

public class VideoViewPlayBackActivity extends BaseActivity {
    @BindView(R.id.videoView)
    CustomerVideoView videoView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.ivFullScree)
    ImageView ivFullScree;
    @BindView(R.id.rlPlayerMain)
    RelativeLayout rlPlayerMain;
    /**
     * Holds the container's layout params from portrait; the landscape branch saves them before
     * replacing them, and the portrait branch puts them back.
     */
    RelativeLayout.LayoutParams rlPlayerMain_param;
    private MediaController mController;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoview);
        ButterKnife.bind(this);
        initView();
        //拿到传递过来的连接
        String videoUrl = getIntent().getStringExtra("videoUrl");
        if (!TextUtils.isEmpty(videoUrl)) {
            // Uses everything after the last '/'. Example: "/sd/REC_1.mp4" gives "REC_1.mp4".
            titleBar.setCenterTitle(videoUrl.substring(videoUrl.lastIndexOf("/") + 1, videoUrl.length()));
            //使用系统播放器，自动帮我们解析Uri
            mController = new MediaController(this);
            videoView.setVideoPath(videoUrl);
            videoView.setMediaController(mController);
            videoView.start();
            videoView.requestFocus();
            // Listeners are set only when a URL exists, matching the playback setup above.
            setListener();
        }
    }

    private void initView() {
        rlPlayerMain_param = (RelativeLayout.LayoutParams) rlPlayerMain.getLayoutParams();
        // Integer math: a first value of 1080 gives 1080*9/16 = 607, with the .5 dropped.
        rlPlayerMain_param.height = Tool.getAndroiodScreenProperty(this)[0] * 9 / 16;
        rlPlayerMain.setLayoutParams(rlPlayerMain_param);
    }

    private void setListener() {
        videoView.setOnPreparedListener(mp -> {
            // The MediaPlayer is only available once prepared, so its info listener is attached
            // here.
            mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    // Hides the overlay when the first video frame renders and reports that event
                    // as handled. Every other info event returns false.
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        rlLoading.setVisibility(View.GONE);
                        return true;
                    }
                    return false;
                }
            });
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false means the error is not handled here, so VideoView's default
                // error handling stays in place.
                return false;
            }
        });
        videoView.setOnCompletionListener(mp -> {
            // A fresh dialog opens on each completion. It can't be closed by an outside touch, so
            // confirm, which dismisses it and then finishes, is the path out.
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.setMessage(getString(R.string.play_completion));
            dialog.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        });
        ivFullScree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current configuration and requests the other orientation. Layout
                // changes are left to onConfigurationChanged.
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleBar.setVisibility(View.GONE);
            // Saves the current portrait params before switching to MATCH_PARENT, so the else
            // branch has them to restore.
            rlPlayerMain_param = (RelativeLayout.LayoutParams) rlPlayerMain.getLayoutParams();
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rlPlayerMain.setLayoutParams(param);
            ivFullScree.setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //全屏模式
        } else {
            titleBar.setVisibility(View.VISIBLE);
            // Puts back the params saved on entering landscape, or those from initView if
            // landscape was never entered.
            rlPlayerMain.setLayoutParams(rlPlayerMain_param);
            ivFullScree.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //取消全屏模式
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //先返回正常状态
        if (keyCode == KeyEvent.KEYCODE_BACK && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}

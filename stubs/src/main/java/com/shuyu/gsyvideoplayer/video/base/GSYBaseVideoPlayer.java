// Stand-in for GSYVideoPlayer: a player view that plays a URL or file through Android's MediaPlayer.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

/**
 * A surface with a back button (top left) and a full-screen button (bottom right). startPlayLogic
 * prepares the source and starts it once prepared; the callback hears prepared, completion and errors.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {
    protected final SurfaceView surfaceView;
    protected final ImageView backButton;
    protected final ImageView fullscreenButton;
    protected MediaPlayer mediaPlayer;
    protected String url;
    protected VideoAllCallBack videoAllCallBack;
    protected boolean touchWiget = true;
    private boolean prepared;
    private boolean pausedByUser;

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /** Remembers the source; caching and the title are not used by the stand-in. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        return true;
    }

    /** Prepares the source and plays it when ready. */
    public void startPlayLogic() {
        release();
        GSYVideoManager.setCurrentPlayer(this);
        prepared = false;
        pausedByUser = false;
        // The player core is always Android's MediaPlayer here, whatever class PlayerFactory
        // holds. The library instead builds its core from the class set in PlayerFactory.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            fitSurface(mp.getVideoWidth(), mp.getVideoHeight());
            if (!pausedByUser) {
                mp.start();
            }
            // Only prepared, completion and errors reach the callback in this stub. The library's
            // VideoAllCallBack also reports events such as start of preparing, clicks and entering
            // or leaving full screen.
            if (videoAllCallBack != null) videoAllCallBack.onPrepared(url);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (videoAllCallBack != null) videoAllCallBack.onAutoComplete(url);
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            if (videoAllCallBack != null) videoAllCallBack.onPlayError(url, what, extra);
            return true;
        });
        try {
            mediaPlayer.setDataSource(url);
            if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
                mediaPlayer.setDisplay(surfaceView.getHolder());
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            if (videoAllCallBack != null) videoAllCallBack.onPlayError(url, e);
        }
    }

    public void onVideoPause() {
        pausedByUser = true;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void onVideoResume() {
        if (mediaPlayer != null && prepared && pausedByUser) {
            mediaPlayer.start();
        }
        pausedByUser = false;
    }

    /** Stops playing and frees the player. */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    public boolean isInPlayingState() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** Gestures (seek, volume, brightness) are not offered by the stand-in. */
    public void setIsTouchWiget(boolean touchWiget) {
        this.touchWiget = touchWiget;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.videoAllCallBack = callBack;
    }

    /** Sizes the surface inside the view: 16:9 for show type 1, else the video's own ratio. */
    private void fitSurface(int videoWidth, int videoHeight) {
        float ratio = GSYVideoType.getShowType() == GSYVideoType.SCREEN_TYPE_16_9 ? 16f / 9f
                : (videoWidth > 0 && videoHeight > 0 ? (float) videoWidth / videoHeight : 0);
        if (ratio == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int w = getWidth();
        int h = (int) (w / ratio);
        if (h > getHeight()) {
            h = getHeight();
            w = (int) (h * ratio);
        }
        surfaceView.setLayoutParams(new LayoutParams(w, h, Gravity.CENTER));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mediaPlayer != null && prepared) {
            post(() -> {
                if (mediaPlayer != null) fitSurface(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
            });
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) mediaPlayer.setDisplay(null);
    }
}

/*
 * Connects AMap navigation to speech and to the screen. Each voice text is added to a FIFO queue,
 * and the first one plays only when the engine is idle. When a text finishes, the engine's
 * onCompleted pulls the next one, so texts play in arrival order. Camera, location and statistics
 * callbacks are passed to a listener that the screen sets. A single instance holds the application
 * context, and destroy resets it so the next getInstance starts over.
 */
package com.ixmenix.drivingguard.android.module.edog.tts;

import android.content.Context;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AimLessModeStat;

import java.util.LinkedList;

/**
 * Listens to the cruise: queues its voice texts and speaks them one after another, and hands the
 * camera, location and statistics callbacks on to the screen.
 */
public class TTSController implements AMapNaviListener, ICallBack {

    public interface MyAMapNaviListener {
        void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos);

        void onLocationChange(AMapNaviLocation location);

        void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat);
    }

    /**
     * Cleared by destroy, so getInstance after destroy builds a new controller that needs init
     * again.
     */
    private static TTSController instance;

    private final Context context;
    private final LinkedList<String> texts = new LinkedList<>();
    private TTS tts;
    private MyAMapNaviListener listener;

    private TTSController(Context context) {
        this.context = context;
    }

    public static synchronized TTSController getInstance(Context context) {
        if (instance == null) {
            // The application context outlives any activity, so the singleton does not hold a
            // screen.
            instance = new TTSController(context.getApplicationContext());
        }
        return instance;
    }

    public void setaMapNaviListener(MyAMapNaviListener listener) {
        this.listener = listener;
    }

    /**
     * Until this runs tts is null, and texts only queue. The first text that arrives after init
     * then plays the oldest queued one.
     */
    public void init() {
        tts = new SystemTTS(context);
        tts.setCallback(this);
        tts.init();
    }

    /** Stops speech and frees the engine; the next getInstance builds a new controller. */
    public void destroy() {
        texts.clear();
        if (tts != null) {
            tts.stopSpeak();
            tts.destroy();
            tts = null;
        }
        listener = null;
        synchronized (TTSController.class) {
            instance = null;
        }
    }

    /**
     * poll returns null on an empty queue, so a completion with nothing waiting just ends the
     * chain.
     */
    private void playNext() {
        String text = texts.poll();
        if (text != null && tts != null) {
            tts.playText(text);
        }
    }

    @Override
    public void onGetNavigationText(String text) {
        // Example: A arrives while idle and plays; B arrives while A plays and waits; A's
        // completion reaches onCompleted and B plays.
        texts.add(text);
        if (tts != null && !tts.isPlaying()) {
            playNext();
        }
    }

    @Override
    public void onCompleted(int whatSound) {
        playNext();
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
        if (listener != null) listener.onLocationChange(location);
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] cameraInfos) {
        if (listener != null) listener.updateCameraInfo(cameraInfos);
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat stat) {
        if (listener != null) listener.updateAimlessModeStatistics(stat);
    }
}

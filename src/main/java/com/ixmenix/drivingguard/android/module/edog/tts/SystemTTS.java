/*
 * Speaks text through Android's TextToSpeech and reports to an ICallBack when each utterance ends.
 * init must run before playText, stopSpeak or destroy, because those use the engine it creates.
 * playText sets playing. Completion or error from the engine, or an immediate ERROR from speak,
 * clears it and calls the callback on the main thread. TTSController uses that callback to play
 * its next text.
 */
package com.ixmenix.drivingguard.android.module.edog.tts;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

/**
 * TTS over Android's TextToSpeech. One text at a time; the callback hears when it is done.
 */
public class SystemTTS implements TTS {
    private final Context context;
    /**
     * Posts engine progress to the main thread, where callers also run, so playing and the
     * callback are used on one thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextToSpeech textToSpeech;
    private ICallBack callback;
    /**
     * True from playText until completion, error or stopSpeak; TTSController checks it to decide
     * whether to start a new text.
     */
    private boolean playing;

    public SystemTTS(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        textToSpeech = new TextToSpeech(context, status -> {
        });
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                // progress may come on the engine's thread; the callback runs on the main thread
                handler.post(() -> completed());
            }

            @Override
            public void onError(String utteranceId) {
                handler.post(() -> completed());
            }
        });
    }

    private void completed() {
        playing = false;
        if (callback != null) callback.onCompleted(0);
    }

    @Override
    public void playText(String msg) {
        playing = true;
        // QUEUE_FLUSH drops any utterance still being spoken. The text doubles as the utterance
        // id, and an ERROR result completes at once so the caller's queue does not stall.
        if (textToSpeech.speak(msg, TextToSpeech.QUEUE_FLUSH, new Bundle(), msg) == TextToSpeech.ERROR) {
            completed();
        }
    }

    @Override
    public void setCallback(ICallBack callback) {
        this.callback = callback;
    }

    @Override
    public void stopSpeak() {
        // Clears the flag directly, without calling the callback.
        playing = false;
        textToSpeech.stop();
    }

    @Override
    public void destroy() {
        textToSpeech.shutdown();
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }
}

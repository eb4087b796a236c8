/*
 * Abstracts a text player that reports through an ICallBack set via setCallback.
 */
package com.ixmenix.drivingguard.android.module.edog.tts;

public interface TTS {
    void init();

    void playText(String msg);

    void setCallback(ICallBack callback);

    void stopSpeak();

    void destroy();

    boolean isPlaying();
}

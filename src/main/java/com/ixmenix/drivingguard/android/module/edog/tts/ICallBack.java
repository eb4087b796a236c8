/*
 * Single-method callback handed to TTS.setCallback, taking one int.
 */
package com.ixmenix.drivingguard.android.module.edog.tts;

public interface ICallBack {
    void onCompleted(int whatSound);
}

// Stand-in for the dash camera SDK's player: no stream can be had, so it plays a drawn picture that stops when the phone leaves Wi-Fi, reports its states later on the main thread, snapshots the display and writes recordings as files.
package com.demo.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

public class Player {

    public interface OnStateChangedListener {
        void onStateChanged(Enums.State state);
    }

    private static final long CONNECT_MILLIS = 500;
    private final Module module;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DisplayView displayView;
    private OnStateChangedListener listener;
    private Enums.State state = Enums.State.IDLE;
    private File recording;

    Player(Module module) {
        this.module = module;
    }

    public void setTimeout(int millis) {
    }

    public void setRecordFrameRate(int fps) {
    }

    public void setAudioOutput(boolean on) {
    }

    /** Also watches the network: the stream stops when the phone leaves Wi-Fi. */
    public void setDisplayView(Context context, DisplayView view, DisplayView second, int decoder) {
        displayView = view;
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (state == Enums.State.PLAYING && (wifi == null || !wifi.isConnected())) {
                    stop();
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public Enums.State getState() {
        return state;
    }

    /** Starts playing; PREPARING and, once connected, PLAYING reach the listener after this returns. */
    public boolean play(Enums.Pipe pipe, Enums.Transport transport) {
        if (displayView == null) {
            return false;
        }
        String url = "rtsp://" + module.username + "@" + module.ip + ":" + module.port + " " + pipe + "/" + transport;
        changeState(Enums.State.PREPARING, "");
        // the stream takes a moment to connect
        handler.postDelayed(() -> {
            if (state == Enums.State.PREPARING) {
                changeState(Enums.State.PLAYING, url);
            }
        }, CONNECT_MILLIS);
        return true;
    }

    public void stop() {
        endRecord();
        changeState(Enums.State.STOPPED, "");
    }

    /** The display as it is drawn now, or null when nothing plays. */
    public Bitmap takePhoto() {
        if (state != Enums.State.PLAYING) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, displayView.getWidth()), Math.max(1, displayView.getHeight()), Bitmap.Config.ARGB_8888);
        displayView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Creates dir/fileName.mp4 and records into it until endRecord; false when nothing plays. */
    public boolean beginRecord(String dir, String fileName) {
        if (state != Enums.State.PLAYING) {
            return false;
        }
        File file = new File(dir, fileName + ".mp4");
        try {
            if (!file.exists() && !file.createNewFile()) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        recording = file;
        return true;
    }

    public boolean isRecording() {
        return recording != null;
    }

    public void endRecord() {
        recording = null;
    }

    // The new state is taken at once; the listener and the display hear of it on the main thread.
    private void changeState(Enums.State newState, String text) {
        state = newState;
        handler.post(() -> {
            if (displayView != null) {
                displayView.setText(text);
            }
            if (listener != null) {
                listener.onStateChanged(newState);
            }
        });
    }
}

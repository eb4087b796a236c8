package com.ixmenix.drivingguard.android.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

public class ImageUtils {

    /**
     * One retriever is shared by every call, so each call holds its lock from source to frame.
     */
    private static MediaMetadataRetriever media = new MediaMetadataRetriever();

    /**
     * 根据视频获取第一帧图片
     */
    public static Bitmap createVideoThumbnail(Activity activity, String url, CallBack back) {
        try {

            // The frame is fetched off the caller's thread. The method always returns null, and
            // the bitmap arrives only through the callback on the UI thread. A video that cannot
            // be opened, like a null frame, means no callback.
            new Thread(()->{
                Bitmap bitmap;
                synchronized (media) {
                    try {
                        media.setDataSource(url, new HashMap<String, String>());
                        bitmap = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                if (bitmap != null && back != null) {
                    activity.runOnUiThread(()->{
                        back.onSuccess(bitmap);
                    });
                }
            }).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public interface CallBack {
        void onSuccess(Bitmap bitmap);
    }
}

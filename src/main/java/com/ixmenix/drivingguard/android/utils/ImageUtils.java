package com.ixmenix.drivingguard.android.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

public class ImageUtils {

    /**
     * One retriever is shared by every call, so overlapping calls reset each other's data source.
     */
    private static MediaMetadataRetriever media = new MediaMetadataRetriever();

    /**
     * 根据视频获取第一帧图片
     */
    public static Bitmap createVideoThumbnail(Activity activity, String url, CallBack back) {
        try {

            // The frame is fetched off the caller's thread. The method always returns null, and
            // the bitmap arrives only through the callback on the UI thread. The catch covers only
            // thread start, and a null frame means no callback.
            new Thread(()->{
                media.setDataSource(url, new HashMap<String, String>());
                Bitmap bitmap = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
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

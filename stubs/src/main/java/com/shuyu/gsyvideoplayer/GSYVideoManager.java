// Stand-in for GSYVideoPlayer: keeps the player view that plays now, to release it.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    private static GSYBaseVideoPlayer current;

    public static void setCurrentPlayer(GSYBaseVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    /** Stops and frees the playing video. */
    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}

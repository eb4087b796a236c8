package com.ixmenix.drivingguard.android.module.logger.main.info;

/**
 * 播放状态
 **/
public class PlayStateFlag {
    // 准备中
     public static final String PREPARING = "PREPARING";
    // 播放
     public static final String PLAYING = "PLAYING";
    // 停止
     public static final String STOPPED = "STOPPED";
    // 播放闲置
     public static final String IDLE = "IDLE";
}

/*
 * Durations in seconds, each unit built from the last: DAY is 60 * 60 * 24 = 86400.
 */
package com.base.common.utils.cache;

public interface CacheConstants {

    /**
     * 秒的单位
     */
    int SEC = 1;

    /**
     * 分的单位
     */
    int MIN = SEC * 60;

    /**
     * 小时单位
     */
    int HOUR = MIN * 60;

    /**
     * 天的单位
     */
    int DAY = HOUR * 24;
}

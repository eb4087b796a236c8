// Stand-in for GSYVideoPlayer: remembers the chosen cache; the stand-in plays without a cache.
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {
    private static Class<? extends ICacheManager> cacheManager;

    public static void setCacheManager(Class<? extends ICacheManager> manager) {
        cacheManager = manager;
    }

    public static Class<? extends ICacheManager> getCacheManager() {
        return cacheManager;
    }
}

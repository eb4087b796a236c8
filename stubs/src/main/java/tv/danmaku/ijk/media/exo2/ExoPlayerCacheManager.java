// Stand-in for GSYVideoPlayer's Exo module: names the Exo cache.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

public class ExoPlayerCacheManager implements ICacheManager {
}

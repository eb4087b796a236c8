// Stand-in for GSYVideoPlayer: the kind of cache a cache factory is given.
package com.shuyu.gsyvideoplayer.cache;

public interface ICacheManager {
}

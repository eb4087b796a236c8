// Stand-in for GSYVideoPlayer: the kind of player core a player factory is given.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}

/*
 * Declares one callback that receives the player and a VideoInfo.
 */
package com.tencent.qqlivekid.player;

public interface IPlayerListener {
    /**
     * 播完准备拉取下一个数据准备播放的时候，通知播放器
     */
    void onPlayComplete(BasePlayer player, VideoInfo videoInfo);
}

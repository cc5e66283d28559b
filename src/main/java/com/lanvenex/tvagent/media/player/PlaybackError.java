/*
 * Codes this package sends as what and extra to onMediaError, for failures found before or outside
 * the platform MediaPlayer.
 */
package com.lanvenex.tvagent.media.player;

public interface PlaybackError {
    /**
     * 播放列表解析失败
     */
    int ERROR_LOAD = 15000;
    /**
     * prepare过程发生错误
     */
    int ERROR_PREPARE = 10000;
    /**
     * 播放信息为空
     */
    int ERROR_EXTRA_PREPARE_PLAYINFO_IS_NULL = 10001;
    /**
     * 没有初始化MediaPlayer
     */
    int ERROR_EXTRA_PREPARE_NOT_BE_EARLY_INIT = 10002;
    /**
     * 播放地址异常
     */
    int ERROR_PREPARE_URL = 14000;
}

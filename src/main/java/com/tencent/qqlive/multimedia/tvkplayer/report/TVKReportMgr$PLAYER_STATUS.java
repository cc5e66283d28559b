/*
 * Lists the playback states the reporting code tracks for a player.
 */
package com.tencent.qqlive.multimedia.tvkplayer.report;

/**
 * 播放器播放状态
 */
enum TVKReportMgr$PLAYER_STATUS {

    PREPARING,
    PREPARED,
    PLAYING,
    PAUSE,      //暂停
    BUFFERING,
    STOP,
}

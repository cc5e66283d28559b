/*
 * Receives play-state and progress events. Its play-type codes differ from UVPlayerEvent ids for
 * error, restart and interrupt; for example, ERROR is 5 there and 6 here.
 */
package com.tencent.qqlive.qadreport.universal;

/**
 * 通用视频的播放事件处理器的接口类
 */
public interface IUVPlayerEventReporter {
    int PLAY_TYPE_START = 1;
    int PLAY_TYPE_PAUSE = 2;
    int PLAY_TYPE_RESUME = 3;
    int PLAY_TYPE_COMPLETE = 4;
    int PLAY_TYPE_RESTART = 5;
    int PLAY_TYPE_ERROR = 6;
    int PLAY_TYPE_INTERRUPT = 10;
    int PLAY_TYPE_FULLSCREEN = 15;

    /**
     * 更新播放状态
     */
    void onUpdatePlayState(UVPlayerEvent event);

    /**
     * 更新播放进度
     */
    void onUpdatePlayProgress(UVPlayerEvent event);
}

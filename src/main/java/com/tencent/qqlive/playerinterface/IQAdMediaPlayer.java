package com.tencent.qqlive.playerinterface;

import java.util.List;

/**
 * The player the ad SDK plays its ad videos with; the video player hands it in.
 */
public interface IQAdMediaPlayer {

    /** Told of the ad player's events (prepared, completion, errors, sizes, detail info). */
    interface IQAdMediaPlayerCallBack {
        void onEvent(int eventType, int arg1, int arg2, Object obj);
    }

    long getCurrentPositionMs();

    boolean isPlaying();

    boolean isPausing();

    void openPlayer(List<QAdVideoItem> adVideoItemList, long startMs);

    void pause();

    void seekToNextVideo();

    void setAudioGainRatio(float gain);

    boolean setLoopPlay(boolean loop);

    boolean setOutputMute(boolean mute);

    void setQAdMediaPlayerCallback(IQAdMediaPlayerCallBack callBack);

    void start();

    void stop();

    void updateRenderSurface(IQAdPlayerView view);

    void updateUserInfo(QAdUserInfo userInfo);
}

/*
 * Back-end contract that MultiMediaPlayer drives; int results are 0 on success or -1, and events
 * go to the listener given to setListener.
 */
package com.lanvenex.tvagent.media.player;

public interface IMediaPlayer {
    int getCurrentPosition();
    int getDuration();
    void init();
    boolean isPlaying();
    int pause();
    int play();
    int prepare(PlayInfo playInfo);
    void release();
    void setListener(IPlayStatusListener listener);
    int stop();
    void earlyInit();
}

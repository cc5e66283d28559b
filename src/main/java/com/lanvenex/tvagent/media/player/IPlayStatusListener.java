/*
 * Playback event callbacks; MultiMediaPlayer relays each one to the main thread before it calls
 * its own listener.
 */
package com.lanvenex.tvagent.media.player;

public interface IPlayStatusListener {
    void onMediaCompletion();
    void onMediaError(int what, int extra);
    void onMediaPause();
    void onMediaPrepared();
    void onMediaPreparing(PlayInfo playInfo);
    void onMediaStart();
    void onMediaStop();
}

package com.lanvenex.tvagent.media.audio;

public interface IAudioPlayer {

    /**
     * Error codes for PlayerListener.onError.
     */
    int ERROR_INIT_PLAYER = 10_000;
    int ERROR_PLAYER_PLAY = 10_001;

    /**
     * The implementation copies the listener once per callback. Callbacks stop once the player is
     * released.
     */
    interface PlayerListener {
        void onCompletion();
        void onError(int what, String msg);
        void onPrepared();
    }

    /**
     * start play. Releases a previous player and requests audio focus before playing.
     */
    void play();

    /**
     * start play sync.
     * may cause delay when play returns
     */
    void playSync();

    /**
     * release the player; the media player is released in a background thread.
     */
    void release();

    /**
     * same to {@link #release()}, but release in current thread
     */
    void releaseSync();

    /** set play listener */
    void setListener(PlayerListener listener);

}

package com.lanvenex.tvagent.media.player;

/**
 * Keeps the state of the agent's own media player screen. This build carries no player screen of
 * the agent, so it is never shown.
 */
public class MediaPlayerManager {

    private static final MediaPlayerManager INSTANCE = new MediaPlayerManager();

    public static MediaPlayerManager getInstance() {
        return INSTANCE;
    }

    /** True while the agent's player screen is in front. */
    public boolean isPlayerShown() {
        return false;
    }
}

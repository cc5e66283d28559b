package com.tencent.qqlivekid.videodetail.config;

import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;

/**
 * State of the detail pages' playback that other screens check: whether something plays, whether
 * the detail page is the active screen, and a way to stop playback before a game opens.
 */
public class VideoDetailConfig {
    private static final VideoDetailConfig sInstance = new VideoDetailConfig();
    private volatile boolean mActive = true;

    public static VideoDetailConfig getInstance() {
        return sInstance;
    }

    public boolean isPlaying() {
        return MediaPlayerProxy.getInstance().isPlaying();
    }

    public void stopPlaying() {
        MediaPlayerProxy.getInstance().stopVideoPlayer();
        MediaPlayerProxy.getInstance().stopListenPlayer();
    }

    public void setActive(boolean active) {
        mActive = active;
    }

    public boolean isActive() {
        return mActive;
    }
}

package com.tencent.qqlivekid.videodetail.player;

import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;

/**
 * Whether a video or audio of the detail pages is playing now (background music waits for it).
 */
public class VideoPlayerManager {
    private static final VideoPlayerManager sInstance = new VideoPlayerManager();

    public static VideoPlayerManager getInstance() {
        return sInstance;
    }

    public boolean isVideoPlaying() {
        return MediaPlayerProxy.getInstance().isPlaying();
    }
}

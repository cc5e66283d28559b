package com.tencent.qqlivekid.videodetail.player;

import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;

/**
 * The player of the detail page, as web pages see it: pause it while a page plays its own media
 * and resume it after.
 */
public class VideoDetailManager {
    private static final VideoDetailManager sInstance = new VideoDetailManager();
    private volatile boolean mNeedResume;

    public static VideoDetailManager getInstance() {
        return sInstance;
    }

    private ITVKMediaPlayer getPlayer() {
        return MediaPlayerProxy.getInstance().getMediaPlayer(null);
    }

    public boolean hasPlayer() {
        return getPlayer() != null;
    }

    public boolean isPlaying() {
        return MediaPlayerProxy.getInstance().isPlaying();
    }

    public boolean isPaused() {
        ITVKMediaPlayer player = getPlayer();
        return player != null && player.isPausing();
    }

    public void pause() {
        MediaPlayerProxy.getInstance().pausePlayer();
    }

    public void resume() {
        MediaPlayerProxy.getInstance().resumePlayer();
    }

    public void setNeedResume(boolean needResume) {
        mNeedResume = needResume;
    }

    public boolean isNeedResume() {
        return mNeedResume;
    }
}

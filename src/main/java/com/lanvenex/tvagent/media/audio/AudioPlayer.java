/*
 * Serves as the public entry point: it picks one backend from audioInfo.playerImpl at construction
 * and forwards every IAudioPlayer call to it unchanged. PLAYER_IMPL_AUDIO_TRACK selects
 * AudioTrackPlayerImpl, PLAYER_IMPL_CODEC_TRACK selects AudioDecodeTrackPlayerImpl, and any other
 * value selects the MediaPlayer backend.
 */
package com.lanvenex.tvagent.media.audio;

import com.lanvenex.aiagent.base.log.ALog;

public class AudioPlayer implements IAudioPlayer {
    private static final String TAG = "AudioPlayer";

    /**
     * Assigned only in the constructor, so the backend stays fixed for the player's lifetime.
     */
    private IAudioPlayer mPlayerImpl;

    public AudioPlayer(AudioInfo audioInfo) {
        // Uses audio focus by default.
        this(audioInfo, true);
    }

    public AudioPlayer(AudioInfo audioInfo, boolean useAudioFocus) {
        if (audioInfo == null) {
            throw new IllegalArgumentException("audioInfo is null");
        }
        if (audioInfo.playerImpl == AudioInfo.PLAYER_IMPL_AUDIO_TRACK) {
            ALog.i(TAG, "playerImpl AudioTrackPlayerImpl");
            mPlayerImpl = new AudioTrackPlayerImpl(audioInfo, useAudioFocus);
        } else if (audioInfo.playerImpl == AudioInfo.PLAYER_IMPL_CODEC_TRACK) {
            ALog.i(TAG, "playerImpl AudioDecodeTrackPlayerImpl");
            mPlayerImpl = new AudioDecodeTrackPlayerImpl(audioInfo, useAudioFocus);
        } else {
            ALog.i(TAG, "playerImpl AudioMediaPlayerImpl");
            mPlayerImpl = new AudioMediaPlayerImpl(audioInfo, useAudioFocus);
        }
    }

    @Override
    public void play() {
        mPlayerImpl.play();
    }

    @Override
    public void playSync() {
        mPlayerImpl.playSync();
    }

    @Override
    public void release() {
        mPlayerImpl.release();
    }

    @Override
    public void releaseSync() {
        mPlayerImpl.releaseSync();
    }

    @Override
    public void setListener(PlayerListener listener) {
        mPlayerImpl.setListener(listener);
    }
}

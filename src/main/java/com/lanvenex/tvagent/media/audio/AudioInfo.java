/*
 * Describes one audio source for the players. Exactly one of path, uri, assetFileDescriptor or
 * fileDescriptor is set, source records which one, and playerImpl chooses the backend. The
 * constructors without PCM parameters pick the backend from remote config through selectPlayer.
 * The constructor that takes sample rate, channel mask and encoding forces the AudioTrack backend
 * for raw PCM files. setDataSourceForMediaPlayer then feeds the stored source into a MediaPlayer
 * according to source.
 */
package com.lanvenex.tvagent.media.audio;

import android.content.res.AssetFileDescriptor;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public class AudioInfo {

    private static final int DATA_SOURCE__Path = 0x0;
    private static final int DATA_SOURCE__Uri = 0x1;
    private static final int DATA_SOURCE__AssetFileDescriptor = 0x2;
    private static final int DATA_SOURCE__FileDescriptor = 0x3;

    public static final int PLAYER_IMPL_MEDIA_PLAYER = 0x0;
    public static final int PLAYER_IMPL_AUDIO_TRACK = 0x1;
    public static final int PLAYER_IMPL_CODEC_TRACK = 0x2;

    public String path;
    public Uri uri;
    public AssetFileDescriptor assetFileDescriptor;
    public FileDescriptor fileDescriptor;
    /**
     * offset and length are used only with DATA_SOURCE__FileDescriptor. Because they are int, they
     * cannot express regions beyond the int range.
     */
    public int offset;
    public int length;
    public int source;

    public int playerImpl;

    // AudioTrackPlayerImpl
    public int sampleRateInHz = 16000;
    /**
     * These PCM format fields are read only by the AudioTrack backend, and the defaults describe
     * 16 kHz mono 16-bit audio. streamType is also applied to the MediaPlayer backend.
     */
    public int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
    public int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    public int streamType = AudioManager.STREAM_MUSIC;

    public AudioInfo(String path) {
        this.path = path;
        this.source = DATA_SOURCE__Path;
        this.playerImpl = selectPlayer();
    }

    public AudioInfo(String path, int sampleRateInHz, int channelConfig, int audioFormat) {
        this.path = path;
        this.source = DATA_SOURCE__Path;
        // selectPlayer never returns PLAYER_IMPL_AUDIO_TRACK, so among the constructors only this
        // one yields the AudioTrack backend.
        this.playerImpl = PLAYER_IMPL_AUDIO_TRACK;

        this.sampleRateInHz = sampleRateInHz;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
    }

    public AudioInfo(Uri uri) {
        this.uri = uri;
        this.source = DATA_SOURCE__Uri;
        this.playerImpl = selectPlayer();
    }

    public AudioInfo(AssetFileDescriptor assetFileDescriptor) {
        this.assetFileDescriptor = assetFileDescriptor;
        this.source = DATA_SOURCE__AssetFileDescriptor;
        this.playerImpl = selectPlayer();
    }

    public AudioInfo(FileDescriptor fileDescriptor, int offset, int length) {
        this.fileDescriptor = fileDescriptor;
        this.source = DATA_SOURCE__FileDescriptor;
        this.offset = offset;
        this.length = length;
        this.playerImpl = selectPlayer();
    }

    private static int selectPlayer() {
        String playerImpl = AudioPlayerConfig.getPlayerImpl();
        // 控制播放器配置实现
        if (AudioPlayerConfig.PLAYER_CODEC_TRACK.equals(playerImpl)) {
            return PLAYER_IMPL_CODEC_TRACK;
        }
        return PLAYER_IMPL_MEDIA_PLAYER;
    }

    /**
     *
     * @param mediaPlayer Any play state.
     */
    private void setDataSource(MediaPlayer mediaPlayer, AssetFileDescriptor afd)
            throws IOException, IllegalArgumentException, IllegalStateException {
        long declaredLength = afd.getDeclaredLength();
        // A negative declared length means the asset's extent is unknown, so the whole descriptor
        // is handed over instead of a start offset and length.
        if (declaredLength < 0) {
            mediaPlayer.setDataSource(afd.getFileDescriptor());
        } else {
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), declaredLength);
        }
    }

    /**
     *
     * @param mediaPlayer Any play state.
     */
    public void setDataSourceForMediaPlayer(MediaPlayer mediaPlayer) throws IOException {
        // A null player is silently ignored.
        if (mediaPlayer == null) {
            return;
        }
        switch (source) {
            case DATA_SOURCE__Path:
                try {
                    mediaPlayer.setDataSource(path);
                } catch (IOException e) {
                    ALog.w("AudioInfo", "setDataSource(path) error: " + e + " try setDataSource(fd)");
                    FileInputStream fis = new FileInputStream(new File(this.path));
                    mediaPlayer.setDataSource(fis.getFD());
                }
                break;
            case DATA_SOURCE__Uri:
                mediaPlayer.setDataSource(AppContext.get(), uri);
                break;
            case DATA_SOURCE__AssetFileDescriptor:
                setDataSource(mediaPlayer, assetFileDescriptor);
                break;
            case DATA_SOURCE__FileDescriptor:
                mediaPlayer.setDataSource(fileDescriptor, offset, length);
                break;
        }
    }
}

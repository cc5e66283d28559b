/*
 * Remote configuration object bound to the key voice_audio_player_config and fetched through
 * ConfigDataSource's cache. Each static getter reads one field and falls back to null or 0 when no
 * config is available.
 */
package com.lanvenex.tvagent.media.audio;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.tvagent.config.ConfigDataSource;
import com.lanvenex.tvagent.config.annotation.ConfigData;

@ConfigData(key = "voice_audio_player_config", loadMode = 1)
public class AudioPlayerConfig {
    public static final String PLAYER_MEDIA_PLAYER = "media_player";
    /**
     * AudioInfo.selectPlayer switches to the codec backend only for this value; media_player and
     * anything else give MediaPlayer.
     */
    public static final String PLAYER_CODEC_TRACK = "codec_track";

    // 使用的播放器实现
    @SerializedName("playerImpl")
    public String playerImpl;

    // 控制服务端传输的文件格式
    @SerializedName("ttsAudioFormat")
    public String ttsAudioFormat;

    // 控制播放的文件的音量
    @SerializedName("ttsVolumeGain")
    public int ttsVolumeGain;

    public static AudioPlayerConfig getData() {
        return ConfigDataSource.getDataWithCache(AudioPlayerConfig.class);
    }

    public static String getPlayerImpl() {
        AudioPlayerConfig data = getData();
        return data != null ? data.playerImpl : null;
    }

    public static String getTTSAudioFormat() {
        AudioPlayerConfig data = getData();
        return data != null ? data.ttsAudioFormat : null;
    }

    public static int getTTSVolumeGain() {
        AudioPlayerConfig data = getData();
        // Returns 0 when config is missing, so callers cannot tell a missing config from a
        // configured zero gain.
        return data != null ? data.ttsVolumeGain : 0;
    }
}

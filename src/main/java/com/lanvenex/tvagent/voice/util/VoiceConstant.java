/*
 * Holds fixed values shared by the voice module: microphone capture settings, the two voice
 * platform identifiers, SDK app ids, other apps' package and class names, a permission string, and
 * a command and key pair for switching the voice input source.
 */
package com.lanvenex.tvagent.voice.util;

import android.media.AudioFormat;
import android.media.MediaRecorder;

/**
 * 语音相关常量定义
 */
public class VoiceConstant {

    /**
     * 录音音源
     */
    public static final int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;

    /**
     * 录音采样率
     */
    public static final int AUDIO_SAMPLE_RATE = 16000;

    /**
     * 录音通道数
     */
    public static final int AUDIO_CHANNEL = AudioFormat.CHANNEL_IN_MONO;

    /**
     * 录音的格式
     */
    public static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * 音频格式参数
     */
    public static final int FMT_CHANNEL_NUMBER = 1;
    /**
     * FMT_CHANNEL_NUMBER and FMT_BIT_PER_SAMPLE restate AUDIO_CHANNEL (mono) and AUDIO_ENCODING
     * (16-bit PCM) as plain numbers. At 16000 samples per second this gives 1 × 2 bytes × 16000 =
     * 32000 bytes of audio per second, so these values must change together with the settings
     * above.
     */
    public static final int FMT_BIT_PER_SAMPLE = 16;

    /**
     * These two platform strings are the values sent under KEY_ONESHOT_PARAMS_VOICE_SOURCE with
     * the update-source command.
     */
    public static final String PLATFORM_AILAB = "ailab";
    //小微语音
    public static final String PLATFORM_WX = "wx2";

    /**
     * 基线标志
     */
    public static final String APP_ID_BASELINE = "1";

    @Deprecated
    public static final String AILAB_SDK_APP_ID = "YOUR_AILAB_SDK_APP_ID";

    public static final String WX_SDK_APP_ID_DEBUG = "YOUR_WX_SDK_APP_ID_DEBUG";

    /**
     * 小微语音国语SDK 的appId
     */
    public static final String WX_SDK_APP_ID = "YOUR_WX_SDK_APP_ID";
    /**
     * 小微语音（广东话合并进去）
     */
    public static final String WX_SDK_APP_ID_CANTONESE = "YOUR_WX_SDK_APP_ID_CANTONESE";
    /**
     * 扬声器包名
     */
    public static final String  XIAOWEI_VOIP_PACKAGE = "com.tencent.wxservice";

    public static final String QQMUSIC_PACKAGE = "com.tencent.qqmusictv";

    /**
     * 语音场景交互权限
     */
    public static final String PERMISSION_BUSINESS_INTERACTION = "com.lanvenex.aiagent.permission.BUSINESS_INTERACTION";

    /**
     * 自定义 OneShot 命令，用于通知修改语音输入源。
     * 参数通过 KEY_ONESHOT_PARAMS_VOICE_SOURCE 传递，如 "ailab" 或 "wx2"。
     */
    public static final String CMD_ONESHOT_UPDATE_PARAMS_VOICE_SOURCE = "oneshot.cmd.update.params.voice_source";

    public static final String KEY_ONESHOT_PARAMS_VOICE_SOURCE = "key_asr_params_voice_source";

    /**
     * The package and the activity class name form a pair, and the class name is only meaningful
     * inside that package.
     */
    public static final String KARAOK_PACKAGE = "com.tencent.karaoketv";
    public static final String KARAOK_CLASSNAME = "com.tencent.karaoketv.module.karaoke.ui.KaraokeActivity";

    public static final String LAUNCHER_PACKAGE = "com.lanvenex.launcher";
}

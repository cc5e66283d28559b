/*
 * Collects the voice debug switches and the file paths used by recording, auto-test and one-shot
 * audio tooling, plus the KWS_TRIGGER_NUM counter kept in AgentPreferences. DEBUG_SAVE_PCM_FILE is
 * computed once when the class initializes, from TestConfig's saveVoice being 1, and this class
 * does not re-read it afterwards. Path methods build strings from AppFilePaths.getVoiceDir or
 * StorageUtils.getFilesDirectory plus fixed names.
 */
package com.lanvenex.tvagent.voice.debug;

import android.content.Context;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.prefs.BasePreferences;
import com.lanvenex.aiagent.base.time.TimeFormatter;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.StorageUtils;
import com.lanvenex.tvagent.prefs.AgentPreferences;
import com.lanvenex.tvagent.util.AppFilePaths;

public class VoiceDebugConfig {
    private static final String KWS_TRIGGER_NUM = "KWS_TRIGGER_NUM";
    /**
     * 【调试开关】录音调试
     */
    public static final boolean DEBUG_RECORDER = false;

    /**
     * 【调试开关】保存录音，由测试配置的saveVoice决定
     */
    public static boolean DEBUG_SAVE_PCM_FILE = TestConfig.getInstance().getSaveVoice() == 1;

    /**
     * 录音PCM文件使用自动命名：文件名包含时间戳
     */
    public static final boolean DEBUG_PCM_FILE_AUTO_NAME = true;

    /**
     * Adds one to the stored KWS_TRIGGER_NUM; resetKwsTriggerNum sets it back to zero and
     * getKwsTriggerNum reads it.
     */
    public static void addKwsTriggerNum() {
        final Context context = AppContext.get();
        BasePreferences preferences = AgentPreferences.getInstance(context);

        int num = preferences.getInt(KWS_TRIGGER_NUM);
        preferences.setInt(KWS_TRIGGER_NUM, num + 1);
    }

    public static String getAutoTestDownloadPath() {
        final Context context = AppContext.get();
        // No separator is added here, so the result is the voice directory string directly
        // followed by autotest.
        return AppFilePaths.getVoiceDir(context) + "autotest";
    }

    public static String getDailyAutoTestDownloadPath() {
        final Context context = AppContext.get();
        return AppFilePaths.getVoiceDir(context) + "daily_autotest";
    }

    public static int getKwsTriggerNum() {
        final Context context = AppContext.get();
        BasePreferences preferences = AgentPreferences.getInstance(context);
        return preferences.getInt(KWS_TRIGGER_NUM);
    }

    public static String getOneshotInputAudioFilePath() {
        final Context context = AppContext.get();
        // ONESHOT_INPUT_AUDIO_FILE_NAME is declared at the bottom of the class; as a compile-time
        // constant it may be referenced before its declaration.
        return AppFilePaths.getVoiceDir(context) + ONESHOT_INPUT_AUDIO_FILE_NAME;
    }

    public static String getVoiceRecordDebuggerFilePath() {
        return StorageUtils.getFilesDirectory() + "/ktcp_voice_record_debugger.pcm";
    }

    public static String getVoiceRecorderAutoFilePath() {
        // Each call builds a name from the current time, giving the voice directory plus
        // record/ktcp_voice_, the timestamp and .pcm; two calls with the same timestamp text yield
        // the same path.
        String timestamp = TimeFormatter.currentSimple();

        return LogStringUtil.concatStrings(
                AppFilePaths.getVoiceDir(AppContext.get()) + "record/",
                LogStringUtil.concatThreeStrings("ktcp_voice_", timestamp, ".pcm"));
    }

    public static String getVoiceRecorderFilePath() {
        return StorageUtils.getFilesDirectory() + "/ktcp_voice_recorder_data.pcm";
    }

    public static void resetKwsTriggerNum() {
        final Context context = AppContext.get();
        BasePreferences preferences = AgentPreferences.getInstance(context);
        preferences.setInt(KWS_TRIGGER_NUM, 0);
    }

    private static final String AUTO_TEST = "autotest";
    private static final String DAILY_AUTO_TEST = "daily_autotest";
    private static final String ONESHOT_INPUT_AUDIO_FILE_NAME = "vp_input.pcm";

}

/*
 * Keeps three shared settings objects, current, default and command, each holding whether to play
 * tones, play TTS and hide the UI. Callers adjust default or command and then promote one with
 * setCurrent. That call copies its source and flags into the single current instance instead of
 * replacing it.
 */
package com.lanvenex.aiagent.core;

/**
 * 语音会话状态，包括
 * 1. 当前生效的配置。
 * 2. 全局默认配置。
 * 3. 语音指令设置的配置。
 */
public class VoiceSessionState {

    public static final String SOURCE_DEFAULT = "default";
    public static final String SOURCE_COMMAND = "command";
    public static final String SOURCE_CURRENT = "current";

    /**
     * 是否播放开始/结束录音提示音
     */
    private boolean playTone;
    /**
     * 是否播放TTS
     */
    private boolean playTTS;
    /**
     * 是否隐藏UI
     */
    private boolean hideUi;

    private String source;
    // 当前状态
    private static VoiceSessionState sCurrent = new VoiceSessionState(SOURCE_CURRENT);
    // 默认状态
    private static VoiceSessionState sDefault = new VoiceSessionState(SOURCE_DEFAULT);
    // 语音指令配置状态
    private static VoiceSessionState sCommand = new VoiceSessionState(SOURCE_COMMAND);

    private VoiceSessionState(String source) {
        this.source = source;
        // 初始都禁用
        reset();
    }
    private void copyFrom(VoiceSessionState from) {
        this.playTone = from.playTone;
        this.playTTS = from.playTTS;
        this.hideUi = from.hideUi;
    }

    public static VoiceSessionState current() {
        return sCurrent;
    }
    public static VoiceSessionState forDefault() {
        return sDefault;
    }
    public static VoiceSessionState forCommand() {
        return sCommand;
    }
    /**
     * A null argument is ignored. For example, setCurrent(forCommand()) leaves current() as the
     * same object, but getSource() then returns "command".
     */
    public static void setCurrent(VoiceSessionState state) {
        if (state == null) {
            return ;
        }
        sCurrent.source = state.source;
        sCurrent.copyFrom(state);
    }

    public String getSource() {
        return source;
    }
    public boolean isHideUi() {
        return hideUi;
    }
    public boolean isPlayTTS() {
        return playTTS;
    }
    public boolean isPlayTone() {
        return playTone;
    }
    /**
     * Clears only the three flags and leaves source unchanged, so a reset state still reports
     * where it came from.
     */
    public void reset() {
        this.playTone = false;
        this.playTTS = false;
        this.hideUi = false;
    }
    public void setHideUi(boolean hideUi) {
        this.hideUi = hideUi;
    }
    public void setPlayTTS(boolean playTTS) {
        this.playTTS = playTTS;
    }
    public void setPlayTone(boolean playTone) {
        this.playTone = playTone;
    }

}

package com.lanvenex.aiagent.core;

// UI功能对象
public interface IVoiceWindow {
    // 是否显示
    public boolean isShowing();
    // 设置窗口是否可获取焦点
    public void setWindowFocusable(boolean focusable);
    // 显示反馈
    public void showFeedback(String errorMessage, boolean waitPreAnswer, long preAnswerTimeoutMillis);
    // 显示麦克风按下状态
    public void showMicrophonePressed(boolean animate);
    // 音量变化
    public void showVoicePower(int voicePower);
    // 推荐语
    public void showRecommend(CharSequence recommend, String[] cmdArray);
    // 说的话
    public void showSpeech(String speech, boolean nature);
    // 回收
    public void release();
    // 停止
    public void stop();
    // 隐藏
    public void hide();
}

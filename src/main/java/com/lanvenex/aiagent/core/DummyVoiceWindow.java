/*
 * No-op IVoiceWindow in which each method does nothing and isShowing always reports false. Code
 * that requires a window can hold this object and call the full interface without any UI being
 * shown.
 */
package com.lanvenex.aiagent.core;

public class DummyVoiceWindow implements IVoiceWindow {

    @Override
    public void hide() {

    }

    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    public void release() {

    }

    @Override
    public void setWindowFocusable(boolean isFocusable) {

    }

    @Override
    public void showFeedback(String text, boolean needSkipSpeech, long delayTimeMills) {

    }

    @Override
    public void showMicrophonePressed(boolean isRecognized) {

    }

    @Override
    public void showRecommend(CharSequence recommend, String[] actions) {

    }

    @Override
    public void showSpeech(String text, boolean isPartial) {

    }

    @Override
    public void showVoicePower(int power) {

    }

    @Override
    public void stop() {

    }
}

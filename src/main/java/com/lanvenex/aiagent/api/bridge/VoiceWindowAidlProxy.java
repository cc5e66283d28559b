/*
 * Adapts the local IVoiceWindow calls to a remote IVoiceWindowAidl, one method to one remote call.
 * Each call runs inside its own try block, so a failing remote window prints a stack trace instead
 * of throwing back into the recognizer.
 */
package com.lanvenex.aiagent.api.bridge;

import com.lanvenex.aiagent.core.IVoiceWindow;
import com.lanvenex.aiagent.core.IVoiceWindowAidl;

class VoiceWindowAidlProxy implements IVoiceWindow {

    private IVoiceWindowAidl proxy;

    VoiceWindowAidlProxy(IVoiceWindowAidl proxy) {
        this.proxy = proxy;
    }

    @Override
    public void setWindowFocusable(boolean focusable) {
        try {
            proxy.setWindowFocusable(focusable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isShowing() {
        try {
            // The only method that returns a value; any remote failure reports the window as not
            // showing.
            return proxy.isShowing();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void release() {
        try {
            proxy.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMicrophonePressed(boolean showPressed) {
        try {
            proxy.showMicrophonePressed(showPressed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSpeech(String title, boolean isFeedback) {
        try {
            // Only the title is forwarded, since the remote method takes no feedback flag;
            // isFeedback is not passed on.
            proxy.showSpeech(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRecommend(CharSequence recommends, String[] spans) {
        try {
            // Both the recommendation text and the span array go to the remote window unchanged.
            proxy.showRecommend(recommends, spans);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showVoicePower(int powerLevel) {
    }

    @Override
    public void showFeedback(String text, boolean isFatalError, long keepShowTime) {
        try {
            // All three values are passed through unchanged, including the keepShowTime duration.
            proxy.showFeedback(text, isFatalError, keepShowTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        try {
            proxy.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hide() {
        try {
            proxy.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

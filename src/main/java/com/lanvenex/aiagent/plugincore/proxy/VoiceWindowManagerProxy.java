/*
 * Shows feedback text in the voice window, with optional rows, a loading state, a timeout and
 * keepOriginal, and exposes a container for custom content that showCustomContent shows for a
 * duration.
 */
package com.lanvenex.aiagent.plugincore.proxy;

import android.widget.FrameLayout;

/**
 * Voice window controls that the host hands to plugins.
 */
public interface VoiceWindowManagerProxy {
    void showFeedback(String content, boolean loading, long timeout);

    void showFeedback(String content, boolean loading, long timeout, boolean keepOriginal);

    void showFeedback(String content, String[] rows, boolean loading, long timeout);

    void showFeedback(String content, String[] rows, boolean loading, long timeout, boolean keepOriginal);

    FrameLayout getCustomContentContainer();

    void showCustomContent(long duration);
}

package com.lanvenex.aiagent.base.ui.window;

/**
 * A window floating over other apps that can be shown, hidden after a delay and released.
 */
public interface IFloatingWindow {

    /** Told when the window is shown or hidden. */
    interface IWindowListener {
        void onWindowShow();

        void onWindowHide();
    }

    void setListener(IWindowListener windowListener);

    void show();

    void hide();

    /** Hides the window after the hide delay. */
    void postHide();

    void release();

    boolean isShowing();

    void setFocusable(boolean focusable);

    void setHideDelay(long hideDelay);

    /** Keeps the window shown at least until the deadline. */
    void setShowUntil(long showUntilDeadline);
}

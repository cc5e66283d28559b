package com.tencent.qqlivekid.jsgame.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 3 is the loading watchdog: it ticks every 500 ms while no progress has come in, and after
 * loadingTimeout ticks the bar shows the load failure.
 */
class LoadingHandler extends Handler {
    static final int MSG_TIMEOUT = 3;
    private static final long TICK_MS = 500;
    private final GameLoadingProgressBar mBar;

    LoadingHandler(GameLoadingProgressBar bar) {
        super(Looper.getMainLooper());
        mBar = bar;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_TIMEOUT || mBar.errorShown) {
            return;
        }
        mBar.loadingTimeout--;
        if (mBar.loadingTimeout <= 0) {
            mBar.showLoadFailed();
        } else {
            sendEmptyMessageDelayed(MSG_TIMEOUT, TICK_MS);
        }
    }
}

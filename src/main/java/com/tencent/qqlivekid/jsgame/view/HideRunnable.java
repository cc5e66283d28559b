package com.tencent.qqlivekid.jsgame.view;

/**
 * The loading screen has just been hidden: the bar's watchdog stops.
 */
class HideRunnable implements Runnable {
    private final JSGameLoadingView mView;

    HideRunnable(JSGameLoadingView view) {
        mView = view;
    }

    @Override
    public void run() {
        mView.progressBar.stopTimeout();
    }
}

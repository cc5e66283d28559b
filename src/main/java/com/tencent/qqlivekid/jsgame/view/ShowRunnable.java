package com.tencent.qqlivekid.jsgame.view;

/**
 * The loading screen has just been shown: the bar starts from 0 and its watchdog starts.
 */
class ShowRunnable implements Runnable {
    private final JSGameLoadingView mView;

    ShowRunnable(JSGameLoadingView view) {
        mView = view;
    }

    @Override
    public void run() {
        mView.progressBar.resetLoading();
        mView.progressBar.startLoading();
    }
}

package com.tencent.qqlivekid.jsgame.view;

import android.view.ViewGroup;

/**
 * Runs once the loading view is attached: it fills its parent, and the layout is marked done so it
 * is not applied again.
 */
class LayoutRunnable implements Runnable {
    private final JSGameLoadingView mView;

    LayoutRunnable(JSGameLoadingView view) {
        mView = view;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams params = mView.gameLoadingView.getLayoutParams();
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mView.gameLoadingView.setLayoutParams(params);
        }
        mView.layoutDone = true;
    }
}

package com.tencent.qqlivekid.jsgame.view;

import com.tencent.qqlivekid.jsgame.manager.JsGameManager;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;

/**
 * Records, off the UI thread, that the game after the last video was skipped from its cover.
 */
class CoverSkipTask implements Runnable {
    private final JSGameLoadingView mView;
    private final FingerCacheItemWrapper mLastItem;

    CoverSkipTask(JSGameLoadingView view, FingerCacheItemWrapper lastItem) {
        mView = view;
        mLastItem = lastItem;
    }

    @Override
    public void run() {
        if (mLastItem != null) {
            JsGameManager.getInstance().skipGame(mLastItem.getVid(), mLastItem.getCid());
        }
    }
}

package com.tencent.qqlivekid.finger.gameloading;

/**
 * Told what the child chose on the game loading screen.
 */
public interface GameLoadingListener {
    void onGameStart();

    void onGameCover();
}

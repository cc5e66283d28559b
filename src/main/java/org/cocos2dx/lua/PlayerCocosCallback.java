/*
 * Receives the playback progress and player state changes that KEDetailVideoPlayInterface forwards
 * to its single registered callback.
 */
package org.cocos2dx.lua;

/**
 * cocos的播放器回调
 */
public interface PlayerCocosCallback {

    void updatePlayProgress(float currentTime, float totalTime, float playedTime);

    void onSwitchPlayerScene();

    void onPlayFinished();

    void onForceToLargeWindow();

    void onChangeInteractionStatus(boolean isInInteractionStatus);
}

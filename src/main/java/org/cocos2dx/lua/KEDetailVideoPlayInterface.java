/*
 * Singleton bridge to the native video player. Native methods send play commands, clip details and
 * view size to the engine. The Java methods relay progress and state changes to a single
 * PlayerCocosCallback, if one is set. They also keep interaction and large-window flags, and these
 * update even when no callback is set.
 */
package org.cocos2dx.lua;

/**
 * 用来向cocos发送播放指令和数据的
 */
public class KEDetailVideoPlayInterface {


    public boolean isGame() {
        return isGame;
    }

    public void setGame(boolean game) {
        isGame = game;
    }

    /**
     * Changed only through setGame.
     */
    private boolean isGame = false;
    private boolean enterFingerActivityWithLargeWindow = false;
    /**
     * Set true by onForceToLargeWindow, copied from the status in onChangeInteractionStatus, and
     * cleared by resetInteractionStatus. For example, onForceToLargeWindow() then
     * onChangeInteractionStatus(false) leaves it false.
     */
    private boolean isForceLargeWindow = false;

    private static KEDetailVideoPlayInterface mInstance;

    /**
     * Only one callback is held; setting another replaces it, and null detaches it.
     */
    private PlayerCocosCallback callback;

    private boolean interactionStatus;

    private KEDetailVideoPlayInterface() {

    }

    public boolean isEnterFingerActivityWithLargeWindow() {
        return enterFingerActivityWithLargeWindow;
    }

    public void setEnterFingerActivityWithLargeWindow(boolean enterFingerActivityWithLargeWindow) {
        this.enterFingerActivityWithLargeWindow = enterFingerActivityWithLargeWindow;
    }

    public boolean isForceLargeWindow() {
        return isForceLargeWindow;
    }

    public synchronized static KEDetailVideoPlayInterface getInstance() {

        if (mInstance == null) {
            mInstance = new KEDetailVideoPlayInterface();
        }
        return mInstance;
    }

    public void setCocosStatusCallback(PlayerCocosCallback callback) {
        this.callback = callback;
    }

    /**
     * Forwarded unchanged, or dropped when no callback is set.
     */
    public void updatePlayProgress(float currentTime, float totalTime, float playedTime) {
        if (callback != null) {
            callback.updatePlayProgress(currentTime, totalTime, playedTime);
        }
    }

    public void onSwitchPlayerScene() {
        if (callback != null) {
            callback.onSwitchPlayerScene();
        }
    }

    public void onPlayFinished() {
        if (callback != null) {
            callback.onPlayFinished();
        }
    }

    public void onForceToLargeWindow() {
        if (callback != null) {
            callback.onForceToLargeWindow();
        }
        // Set after the callback runs, so during the call isForceLargeWindow still returns the
        // earlier value.
        isForceLargeWindow = true;
    }

    public void onChangeInteractionStatus(boolean status) {
        if (callback != null) {
            callback.onChangeInteractionStatus(status);
        }
        // The same order applies here: the callback still sees the previous interactionStatus.
        interactionStatus = status;
        isForceLargeWindow = status;
    }

    public boolean isInteractionStatus() {
        return interactionStatus;
    }

    /**
     * Clears both flags without notifying the callback.
     */
    public void resetInteractionStatus() {
        interactionStatus = false;
        isForceLargeWindow = false;
    }

    public native void pausePlay();

    public native void startPlay();

    public native void stopPlay();

    public native void replay();

    public native void clearStatus();

    public native void setGLViewSize(int width, int height, float density);

    public native void gotoPlay(String vid, String type, String startTime, String title, String accessIp, String objprefix);

    public native void changePlayerScene();

    public native boolean getIsInMinMediaPlayer();

    public native void setIsInMinMediaPlayer(boolean isInMiniMediaPlayer);

    public native void backFromDetail();

    public native boolean getIsInInteractionStatus();

    public native void setIsInInteractionStatus(boolean isInInteractionStatus);

    /**
     * Hands this singleton to the native side.
     */
    public native void initPlayerCocosListener(KEDetailVideoPlayInterface detailVideoCocosStatus);

    public native void exit();

}

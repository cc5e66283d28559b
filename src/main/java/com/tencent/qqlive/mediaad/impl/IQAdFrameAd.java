package com.tencent.qqlive.mediaad.impl;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;

/**
 * A frame ad shown over the player. Set the video info, user info and definition before calling
 * load(): the anchor implementation reads them only at load time, and it reports completion
 * instead of loading when video or user info is missing.
 */
public interface IQAdFrameAd {
    /**
     * load ad
     */
    void load();

    /**
     * update video info
     * @param videoInfo VideoInfo
     */
    void updateVideoInfo(QAdVideoInfo videoInfo);

    /**
     * update userinfo
     * @param qaduserinfo UserInfo
     */
    void updateUserInfo(QAdUserInfo qaduserinfo);

    /**
     * update definition
     * @param definition String
     */
    void updateDefinition(String definition);

    /**
     * close
     */
    void close();

    /**
     * release
     */
    void release();

    /**
     * set listener
     * @param frameAdListener FrameAdListener
     */
    void setFrameAdListener(IFrameAdListener frameAdListener);

    /**
     * Passed through unchanged to the implementation's controller. The meaning of each argument is
     * decided there.
     */
    void onEvent(int event, int type, int arg1, String arg2, Object obj);

    /**
     *
     * @param view ClickView
     * @param event TouchEvent
     */
    boolean onTouchEvent(View view, MotionEvent event);

    /**
     * Returns true only if the ad consumed the key. The anchor implementation never does.
     */
    boolean onKeyEvent(KeyEvent event);

    /**
     * Callbacks from a frame ad. Every callback carries adType, so one listener can serve several
     * ad types.
     */
    interface IFrameAdListener {
        /**
         * onReceivedFrameAd
         *
         * @param adType         FrameAd Type
         * @param adItemDataList FrameAd data
         */
        void onReceivedFrameAd(int adType, Object adItemDataList);

        /**
         * ad player completion
         *
         * @param adType FrameAd Type
         */
        void onAdCompletion(int adType);

        /**
         * onGetFrameAdError
         *
         * @param adType    FrameAd Type
         * @param errorType Error code
         * @param errCode   Error message
         */
        void onGetFrameAdError(int adType, int errorType, String errCode);

        /**
         * close FrameAd
         *
         * @param adType FrameAd Type
         * @return is close frame ad
         */
        boolean onCloseFrameAd(int adType);

        /**
         * fullScreen switch to smallScreen
         *
         * @param adType FrameAd Type
         */
        void onExitFullScreenClick(int adType);

        /**
         * get player currentPositon
         *
         * @param adType FrameAd Type
         * @return currentPosition
         */
        long onGetPlayerPosition(int adType);

        /**
         * custom Command
         *
         * @param adType  FrameAd Type
         * @param command String
         * @param object  Object
         * @return command result
         */
        Object onCustomCommand(int adType, String command, Object object);

        /**
         * on view will presented
         *
         * @param adType FrameAd Type
         */
        void onLandingViewWillPresent(int adType);

        /**
         * on view closed
         *
         * @param adType FrameAd Type
         */
        void onLandingViewClosed(int adType);

        /**
         * playStarted tells whether the interactive ad began or stopped playing.
         */
        void onInteractAdPlaying(int adType, boolean playStarted);

        void onResumeAdApplied(int adType);

        void onPauseAdApplied(int adType);
    }
}

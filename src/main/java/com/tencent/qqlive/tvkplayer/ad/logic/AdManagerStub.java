/*
 * Implements IQAdManager as a no-op ad manager. Each method only writes a debug log of its name
 * and arguments, then returns a neutral value: false, 0 or a new QAdStatus. No state is kept, so
 * calls may arrive in any order and none affects another. Nothing passed in, such as the listener,
 * views, strategy or video and user info, is used afterwards.
 */
package com.tencent.qqlive.tvkplayer.ad.logic;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.playerinterface.IQAdManager;
import com.tencent.qqlive.playerinterface.IQAdMgrListener;
import com.tencent.qqlive.playerinterface.QAdCommonInfo;
import com.tencent.qqlive.playerinterface.QAdHLSItem;
import com.tencent.qqlive.playerinterface.QAdStatus;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;

import java.util.List;
import java.util.Map;

public class AdManagerStub implements IQAdManager {

    private static final String TAG = "TVKQAdManagerStub";

    /**
     * Arguments are joined into the message by string concatenation, so null arguments print as
     * "null" rather than throwing. The same holds for every method below.
     */
    @Override
    public void closeAd(int closeType) {
        Logger2.debug(TAG, "closeAd() called with: reason = [" + closeType + "]");
    }

    /**
     * Always reports position 0, and getRemainTime below likewise always reports 0.
     */
    @Override
    public long getAdCurrentPosition() {
        Logger2.debug(TAG, "getAdCurrentPosition() called");
        return 0;
    }

    /**
     * Returns a new QAdStatus on each call rather than null, so callers can read it without a null
     * check. Its field values are whatever QAdStatus sets by default.
     */
    @Override
    public QAdStatus getAdStatus() {
        Logger2.debug(TAG, "getAdStatus() called");
        return new QAdStatus();
    }

    @Override
    public long getRemainTime() {
        Logger2.debug(TAG, "getRemainTime() called");
        return 0;
    }

    /**
     * Always false.
     */
    public boolean isContinuePlaying() {
        Logger2.debug(TAG, "isContinuePlaying() called");
        return false;
    }

    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        Logger2.debug(TAG, "onKeyEvent() called with: event = [" + keyEvent + "]");
        return false;
    }

    @Override
    public void onPlayerEvent(int eventId, int arg1, int arg2, String message, Object obj) {
        Logger2.debug(TAG, "onPlayerEvent() called with: event = [" + eventId + "], arg1 = [" + arg1 + "], arg2 = [" + arg2 + "], arg3 = [" + message + "], obj = [" + obj + "]");
    }

    @Override
    public boolean onTouchEvent(View view, MotionEvent motionEvent) {
        Logger2.debug(TAG, "onTouchEvent() called with: v = [" + view + "], event = [" + motionEvent + "]");
        return false;
    }

    /**
     * pauseAd, setOutputMute, skipAd and startAd all return false whatever their input, and none
     * changes any playback.
     */
    @Override
    public boolean pauseAd() {
        Logger2.debug(TAG, "pauseAd() called");
        return false;
    }

    /**
     * Nothing is held, so there is nothing to free. Repeated calls only log again.
     */
    @Override
    public void releaseAd() {
        Logger2.debug(TAG, "releaseAd() called");
    }

    @Override
    public void setAudioGainRatio(float ratio) {
        Logger2.debug(TAG, "setAudioGainRatio() called with: gainRatio = [" + ratio + "]");
    }

    @Override
    public void setConfigInfo(QAdCommonInfo qAdCommonInfo) {
        Logger2.debug(TAG, "setConfigInfo() called with: qAdCommonInfo = [" + qAdCommonInfo + "]");
    }

    @Override
    public void setEnableClick(boolean enable) {
        Logger2.debug(TAG, "setEnableClick() called with: enableClick = [" + enable + "]");
    }

    @Override
    public boolean setOutputMute(boolean mute) {
        Logger2.debug(TAG, "setOutputMute() called with: isMute = [" + mute + "]");
        return false;
    }

    /**
     * The listener is not stored, so no ad callbacks are ever delivered to it.
     */
    @Override
    public void setQAdMgrListener(IQAdMgrListener iqAdMgrListener) {
        Logger2.debug(TAG, "setQAdMgrListener() called with: qAdMgrListener = [" + iqAdMgrListener + "]");
    }

    @Override
    public void setRealTimeStrategy(Map<String, Object> strategy) {
        Logger2.debug(TAG, "setRealTimeStrategy() called with: strategy = [" + strategy + "]");
    }

    @Override
    public boolean skipAd(int skipType) {
        Logger2.debug(TAG, "skipAd() called with: reason = [" + skipType + "]");
        return false;
    }

    @Override
    public boolean startAd() {
        Logger2.debug(TAG, "startAd() called");
        return false;
    }

    @Override
    public void updateDefinition(String definition) {
        Logger2.debug(TAG, "updateDefinition() called with: definition = [" + definition + "]");
    }

    @Override
    public void updateFrameAdViewGroup(ViewGroup viewGroup) {
        Logger2.debug(TAG, "updateFrameAdViewGroup() called with: viewGroup = [" + viewGroup + "]");
    }

    /**
     * The list is neither read nor kept. Only its string form appears in the log.
     */
    @Override
    public void updateHLSAdList(List<QAdHLSItem> list) {
        Logger2.debug(TAG, "updateHLSAdList() called with: hlsAdList = [" + list + "]");
    }

    @Override
    public void updatePlayerView(ViewGroup viewGroup) {
        Logger2.debug(TAG, "updatePlayerView() called with: viewGroup = [" + viewGroup + "]");
    }

    @Override
    public void updateUserInfo(QAdUserInfo paramQAdUserInfo) {
        Logger2.debug(TAG, "updateUserInfo() called with: userInfo = [" + paramQAdUserInfo + "]");
    }

    @Override
    public void updateVideoInfo(QAdVideoInfo qAdVideoInfo) {
        Logger2.debug(TAG, "updateVideoInfo() called with: videoInfo = [" + qAdVideoInfo + "]");
    }

}

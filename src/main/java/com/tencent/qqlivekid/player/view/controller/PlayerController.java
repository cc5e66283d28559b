/*
 * Reacts to player UI events by switching keep-screen-on, starting and stopping play-time and
 * history timing, broadcasting play state and reporting download-related displays. onUIEvent first
 * handles each recognised id itself and then always passes the event on to the group's super
 * handler. mVideoInfo is set from the event that carries a VideoInfo and cleared by another. The
 * history timer and the finger-video check both read it, so they act on whichever video was set
 * last.
 */
package com.tencent.qqlivekid.player.view.controller;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.player.BaseController;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.PlayerReport;
import com.tencent.qqlivekid.player.UIController;
import com.tencent.qqlivekid.player.UIGroupController;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.setting.UploadHistoryUtil;
import com.tencent.qqlivekid.utils.PlayTimeUtil;
import com.tencent.qqlivekid.videodetail.PlayControlBroadCastReceiver;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;

public class PlayerController extends UIGroupController{
    /**
     * The current video; null before one is set or after it is cleared.
     */
    private VideoInfo mVideoInfo;

    public PlayerController(Context context, PlayerInfo info, IEventProxy eventListener, ViewGroup rootView, int layoutId) {
        super(context, info, eventListener, rootView, layoutId);
    }

    @Override
    public void onChildControllerAdded(UIController controller) {

    }

    @Override
    public void onUIEvent(Event event){
        switch(event.getId()){
            // Ids 11 and 102 share the completion path.
            case 11:
                doCompletionEvent();
                break;
            case 12:
                playTimeAndHistoryStopTiming();
                break;
            case 101:
                doPlayEvent();
                break;
            case 102:
                doCompletionEvent();
                break;
            case 200:
                doRefreshEvent();
                break;
            case 11219:
                doTimeSetChangedEvent();
                break;
            case 608:
                PlayerReport.reportUiDisplayDetailPlayerDownloadEmpty(getActivity());
                break;
            case 609:
                PlayerReport.reportUiDisplayDetailPlayerDownloadNocompleted(getActivity());
                break;
            case 20000:
                // This event's message is cast to VideoInfo; only auto-play videos turn
                // keep-screen-on here, and others wait for the play event.
                mVideoInfo = (VideoInfo) event.getMessage();
                if (mVideoInfo != null && mVideoInfo.isAutoPlay()) {
                    LogService.i("UIController", "KeepScreenOn(true)");
                    setKeepScreenOn(true);
                }
                break;
            case 20003:
                // Stops timing before clearing the video, so the history timer still receives it.
                playTimeAndHistoryStopTiming();
                mVideoInfo = null;
                break;
            default:
                break;
        }
        // Runs after this controller's own handling, for every id including unrecognised ones.
        super.onUIEvent(event);
    }

    private void doCompletionEvent(){
        LogService.i("UIController", "KeepScreenOn(false)");
        setKeepScreenOn(false);
        playTimeAndHistoryStopTiming();
        // State 0 is sent on completion and 1 on play.
        PlayControlBroadCastReceiver.sendPlayerState(mContext, 0);
    }

    private void playTimeAndHistoryStopTiming() {
        PlayTimeUtil.stopTiming();
        // In listening mode, history timing is neither started nor stopped, while play-time timing
        // is stopped in every case.
        if(!MediaPlayerProxy.getInstance().isListeningMode()) {
            UploadHistoryUtil.getInstance().stopTiming(mVideoInfo, mPlayerInfo);
        }
    }

    private void doPlayEvent(){
        LogService.i("UIController", "KeepScreenOn(true)");
        setKeepScreenOn(true);
        // Play-time timing is skipped for DLNA casting and listening mode; history timing is
        // skipped only for listening mode.
        if (!mPlayerInfo.isDlnaCasting() && !MediaPlayerProxy.getInstance().isListeningMode()) {
            PlayTimeUtil.startTiming();
        }
        if(!MediaPlayerProxy.getInstance().isListeningMode()) {
            UploadHistoryUtil.getInstance().startTiming(mVideoInfo);
        }
        PlayControlBroadCastReceiver.sendPlayerState(mContext,1);
    }

    private void doRefreshEvent(){
        // The control view is shown only when play time is out of control and the current video is
        // not a finger video; a null video counts as not a finger video.
        if (!isFinger() && PlayTimeUtil.isOutOfControl()) {
            PlayTimeUtil.showControlView(mContext, this);
        }
    }

    private void doTimeSetChangedEvent(){
        // Restarts play-time timing after a time-setting change, but only while local playback is
        // running.
        if (mPlayerInfo != null && !mPlayerInfo.isDlnaCasting() && !MediaPlayerProxy.getInstance().isListeningMode() && mPlayerInfo.isPlaying()) {
            PlayTimeUtil.startTiming();
        }
    }

    private boolean isFinger() {
        return mVideoInfo != null && mVideoInfo.isFingerVideo();
    }

    private BaseController.HeadsetBroadcastReceiver mHeadsetListener;

    public void release() {
        if (mHeadsetListener != null && mContext != null) {
            // Unregistering a receiver that is not registered throws, so the failure is caught and
            // printed.
            try {
                mContext.unregisterReceiver(mHeadsetListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置是否保持屏幕常亮
     *
     * @param on
     */
    public void setKeepScreenOn(final boolean on) {

        // The change is posted as a Runnable instead of being applied inline, and a null root view
        // is skipped.
        QQLiveKidApplication.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if(mRootView != null) {
                        mRootView.setKeepScreenOn(on);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

}

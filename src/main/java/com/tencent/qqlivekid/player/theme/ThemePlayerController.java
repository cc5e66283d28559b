/*
 * Keeps the player screen awake during playback and starts or stops the play-time and
 * watch-history timers as player events arrive through onUIEvent. Each handled id is acted on
 * locally, and then the event is always handed on to the superclass. The VideoInfo taken from the
 * load event is held in mVideoInfo. The play, error and refresh handlers read it for history
 * timing and for the finger-video check. Screen changes are posted as runnables, so they take
 * effect after onUIEvent returns.
 */
package com.tencent.qqlivekid.player.theme;

import android.content.Context;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.player.BaseController;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.PlayerReport;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.setting.UploadHistoryUtil;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.utils.PlayTimeUtil;
import com.tencent.qqlivekid.videodetail.PlayControlBroadCastReceiver;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;

public class ThemePlayerController extends ThemeUIGroupController {

    private BaseController.HeadsetBroadcastReceiver mHeadsetListener;
    /**
     * Set by event 20000 and cleared by 20003. It can be null when the timers or isFinger read it,
     * and isFinger treats null as "not a finger video".
     */
    private VideoInfo mVideoInfo;

    public ThemePlayerController(Context context, PlayerInfo playerInfo, IEventProxy eventProxy, ThemeFrameLayout themeFrameLayout, ThemeController controller) {
        super(context, playerInfo, eventProxy, themeFrameLayout, true, controller);
        // The headset receiver is registered as soon as the controller is built. release is where
        // it is unregistered.
        registerHeadsetListener();
    }

    @Override
    public void initView() {

    }

    @Override
    public void onChildControllerAdded(ThemeUIController controller) {

    }

    @Override
    public void onUIEvent(Event event) {
        // Ids 11 and 102 share one path: they drop keep-screen-on, stop the timers and broadcast
        // player state 0. Id 12 only stops the timers, and 20003 also forgets the current video.
        switch (event.getId()) {
            case 20000:
                doLoadVideoEvent(event);
                break;
            case 101:
                doPlayEvent();
                break;
            case 11:
            case 102:
                LogService.i("ThemeUIController", "KeepScreenOn(false)");
                setKeepScreenOn(false);
                doErrorEvent();
                PlayControlBroadCastReceiver.sendPlayerState(mContext, 0);
                break;
            case 12:
                doErrorEvent();
                break;
            case 20003:
                doErrorEvent();
                mVideoInfo = null;
                break;
            case 200:
                doRefreshEvent();
                break;
            case 608:
                PlayerReport.reportUiDisplayDetailPlayerDownloadEmpty(getActivity());
                break;
            case 609:
                PlayerReport.reportUiDisplayDetailPlayerDownloadNocompleted(getActivity());
                break;
            default:
                break;
        }
        // Runs after every case, including ids not matched above, so the superclass sees every
        // event after the local handling.
        super.onUIEvent(event);
    }

    /**
     * 加载视频
     */
    private void doLoadVideoEvent(Event event) {
        Object obj = event.getMessage();
        // A message that is not a VideoInfo throws ClassCastException here. A null message leaves
        // mVideoInfo null, and the screen setting is not touched.
        mVideoInfo = (VideoInfo) obj;
        if (null != mVideoInfo && mVideoInfo.isAutoPlay()) {
            LogService.i("ThemeUIController", "KeepScreenOn(true)");
            setKeepScreenOn(true);
        }
    }

    /**
     * 开始播放
     */
    private void doPlayEvent() {
        LogService.i("ThemeUIController", "KeepScreenOn(true)");
        setKeepScreenOn(true);
        // The two timers are gated separately. Play time is skipped while DLNA casting, and
        // history timing is skipped in listening mode.
        if (!mPlayerInfo.isDlnaCasting()) {
            PlayTimeUtil.startTiming();
        }
        if (!MediaPlayerProxy.getInstance().isListeningMode()) {
            UploadHistoryUtil.getInstance().startTiming(mVideoInfo);
        }
        PlayControlBroadCastReceiver.sendPlayerState(mContext, 1);
    }

    /**
     * 刷新时间
     */
    private void doRefreshEvent() {
        // The control view opens only when play time is out of control and the current video is
        // not a finger video. With no video loaded, isFinger returns false, so only the time check
        // matters.
        if (!isFinger() && PlayTimeUtil.isOutOfControl()) {
            PlayTimeUtil.showControlView(mContext, this);
        }
    }

    /**
     * 停止播放
     */
    private void doErrorEvent() {
        // Play time is stopped unconditionally. History timing is stopped under the same
        // listening-mode gate that doPlayEvent uses to start it.
        PlayTimeUtil.stopTiming();
        if (!MediaPlayerProxy.getInstance().isListeningMode()) {
            UploadHistoryUtil.getInstance().stopTiming(mVideoInfo, mPlayerInfo);
        }
    }


    public void setKeepScreenOn(final boolean keep) {
        // The view change runs later inside the posted runnable, so mRootView and its view are
        // rechecked at run time rather than when this is called.
        QQLiveKidApplication.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mRootView != null && mRootView.getView() != null)
                        mRootView.getView().setKeepScreenOn(keep);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public void release() {
        // Both fields are null-checked. Any exception from unregisterReceiver is printed rather
        // than thrown, so release does not fail.
        if (mHeadsetListener != null && mContext != null) {
            try {
                mContext.unregisterReceiver(mHeadsetListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean isFinger() {
        if (mVideoInfo != null) {
            return mVideoInfo.isFingerVideo();
        }
        return false;
    }

}

/*
 * Drives the short-video player overlay: player events arriving in onUIEvent update a
 * ShortVideoView, and that view's seek-bar, play and retry callbacks become events published on
 * mEventProxy. Several actions make a round trip. For example, showSeekBar publishes 110401, and
 * only the 110401 case in onUIEvent changes the view. A Handler keyed by the MSG_TYPE constants
 * supplies timing: it hides the seek bar 5000 ms after it is shown and reveals the root view 100
 * ms after a show request. Play timing through PlayTimeUtil starts on event 101 and is stopped by
 * pause, error and several other events.
 */
package com.tencent.qqlivekid.channel.feeds.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.player.ErrorInfo;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.UIController;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.player.plugin.HeartBeatController;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.PlayTimeUtil;

import java.lang.ref.WeakReference;

public class ShortVideoUIController extends UIController implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    private static final String TAG = "ShortVideoUIController";
    /**
     * Handler message codes read only by UIHandler. The seek-bar and show messages are removed
     * before being rescheduled, so a newer request replaces an older pending one.
     */
    private static final int MSG_TYPE_SEEKBAR = 100301;
    private static final int MSG_TYPE_SHOW_VIEW = 100302;
    private static final int MSG_TYPE_HIDE_VIEW = 100303;

    private ShortVideoView mVideoView;
    /**
     * UIHandler reaches the controller through a weak reference and drops any message that arrives
     * after the reference is cleared.
     */
    private UIHandler mHandler = new UIHandler(this);
    /**
     * Kept from the last load event so the retry button can republish it as event 20000.
     */
    private VideoInfo mVideoInfo;

    /**
     * Expects rootView to contain R.id.short_video_view. This one object listens to the seek bar,
     * the play button and the retry button, so onClick must tell the two buttons apart by id.
     */
    public ShortVideoUIController(Context context, PlayerInfo playerInfo, IEventProxy eventProxy, ViewGroup rootView) {
        super(context, playerInfo, eventProxy, rootView);
        mVideoView = rootView.findViewById(R.id.short_video_view);
        mVideoView.setSeekBarChangeListener(this);
        mVideoView.setPlayClickListener(this);
        mVideoView.setRetryClickListener(this);
    }

    private void hideSeekBar() {
        // The real hide happens in the 110402 case of onUIEvent. Removing MSG_TYPE_SEEKBAR cancels
        // the pending auto-hide so it cannot fire later.
        mEventProxy.publishEvent(Event.makeEvent(110402));
        mHandler.removeMessages(MSG_TYPE_SEEKBAR);
    }

    private void hideVideoView() {
        // INVISIBLE hides the root but keeps its layout space. Clearing the error view means the
        // next reveal does not show a stale error.
        mRootView.setVisibility(View.INVISIBLE);
        mVideoView.hideErrorView();
    }

    private void onGetError(Event event) {
        LogService.d(TAG, "error ");
        // Only ErrorInfo payloads reach the error view, but play timing stops for any payload.
        if (event.getMessage() instanceof ErrorInfo) {
            ErrorInfo errorInfo = (ErrorInfo) event.getMessage();
            mVideoView.showErrorView(errorInfo);
        }
        PlayTimeUtil.stopTiming();
    }

    private void onLoadVideo(Event event) {
        LogService.d(TAG, "load video ");
        // Assumes the 20000 payload is a VideoInfo. The retry button republishes mVideoInfo under
        // that id, so a retry reloads through here.
        mVideoInfo = (VideoInfo) event.getMessage();
        mVideoView.updateVideoInfo(mVideoInfo);
        mVideoView.showLoadingView();
        mVideoView.hidePlayIcon();
        // The screen stays on from load until onPause or event 11 turns it off.
        mVideoView.setKeepScreenOn(true);
    }

    private void onPause() {
        // Skips view and timer updates while the activity is finishing.
        if(BaseActivity.isFinishing(mContext)) {
            return;
        }
        mVideoView.hideStatusView();
        PlayTimeUtil.stopTiming();
        mVideoView.setKeepScreenOn(false);
    }

    private void onPlay() {
        // Same finishing guard as onPause, so timing does not start on a closing screen.
        if(BaseActivity.isFinishing(mContext)) {
            return;
        }
        PlayTimeUtil.startTiming();
        mVideoView.hideStatusView();
        mVideoView.hidePlayIcon();
        mVideoView.setKeepScreenOn(true);
    }

    private void onRefresh(Event event) {
        LogService.d(TAG, "refresh");
        PlayerInfo info = (PlayerInfo) event.getMessage();
        mVideoView.refresh(info);
        // After each progress refresh, checks the play-time limit and lets PlayTimeUtil show its
        // control view once the limit is exceeded.
        if (PlayTimeUtil.isOutOfControl()) {
            PlayTimeUtil.showControlView(mContext, this);
        }
    }

    private void onShowPlayerView(Event event) {
        // Cancels both pending show and hide so the newest request wins. Because of the 100 ms
        // delay, an early 110404 can cancel the reveal before the root ever becomes visible.
        mHandler.removeMessages(MSG_TYPE_SHOW_VIEW);
        mHandler.removeMessages(MSG_TYPE_HIDE_VIEW);
        mHandler.sendEmptyMessageDelayed(MSG_TYPE_SHOW_VIEW, 100);
        // The payload is used as the image URL for mPlayImg.
        String iconUrl = (String) event.getMessage();
        mVideoView.updatePlayingImg(iconUrl);
    }

    private void playVideo() {
        mEventProxy.publishEvent(Event.makeEvent(110405));
    }

    private void showSeekBar() {
        mEventProxy.publishEvent(Event.makeEvent(110401));
        // Restarting the 5000 ms timer on each show means the bar hides five seconds after the
        // latest show.
        mHandler.removeMessages(MSG_TYPE_SEEKBAR);
        mHandler.sendEmptyMessageDelayed(MSG_TYPE_SEEKBAR, 5000);
    }

    private void showVideoView() {
        mRootView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        // Both the play and retry buttons route here, so the view id picks the action. Retry is
        // skipped until a video has been loaded.
        int viewId = LogStringUtil.getViewIdAfterClickEvent(v);
        if(viewId == R.id.play_icon) {
            playVideo();
        } else if(viewId == R.id.retry_icon) {
            if(mEventProxy != null && mVideoInfo != null) {
                mEventProxy.publishEvent(Event.makeEvent(20000, mVideoInfo));
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    public void onClickItem() {
        // Toggles according to whether the draggable bar is currently shown.
        if(mVideoView.isSeekBarShown()) {
            hideSeekBar();
        } else {
            showSeekBar();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(mPlayerInfo == null) {
            return;
        }
        LogService.d(TAG, "onProgressChanged");
        // Progress set by code (updateProgress) arrives with fromUser false and returns here, so
        // only drags update the display time.
        if(!fromUser) {
            return;
        }
        mVideoView.updateTotalTime(mPlayerInfo.getTotalTime());
        // Progress is a percentage of total time. For example, a total of 200000 ms at progress 25
        // gives 50000 ms, which is shown and stored as the display time before event 202 is
        // published.
        long newPos = (long) (progress / 100.0f * mPlayerInfo.getTotalTime());
        mVideoView.updatePlayTime(newPos);
        mPlayerInfo.setDisplayTime(newPos);
        mEventProxy.publishEvent(Event.makeEvent(202, mPlayerInfo));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // A drag is bracketed by events: 10059 and 10037 on start, matched by 10036 and 203 in
        // onStopTrackingTouch.
        mEventProxy.publishEvent(Event.makeEvent(10059));
        mEventProxy.publishEvent(Event.makeEvent(10037, HeartBeatController.HeartBeatSwichWhere.TRACK_SEEKBAR));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        EventCollector.getInstance().onStopTrackingTouchBefore(seekBar);
        if(mPlayerInfo != null) {
            // 处理拖动环节
            if(mPlayerInfo.canSeek()) {
                // Seeks only when the player allows it, using total × progress / 100. For example,
                // 60000 ms at progress 50 seeks to 30000. Events 10036 and 203 are sent even when
                // seeking is refused.
                mEventProxy.publishEvent(Event.makeEvent(10002, (long) (mPlayerInfo.getTotalTime() * seekBar.getProgress() / 100.0f)));
            }
            mEventProxy.publishEvent(Event.makeEvent(10036, HeartBeatController.HeartBeatSwichWhere.TRACK_SEEKBAR));
            mEventProxy.publishEvent(Event.makeEvent(203));
        }
        EventCollector.getInstance().onStopTrackingTouch(seekBar);
    }

    @Override
    public void onUIEvent(Event event) {
        // Ids with no case are ignored.
        switch (event.getId()) {
            case 6:
                LogService.d(TAG, "on video prepared ");
                mVideoView.hideStatusView();
                mVideoView.hideErrorView();
                // Resyncs both bars and both time labels from mPlayerInfo.
                mVideoView.updateProgress(mPlayerInfo);
                break;
            case 11:
                PlayTimeUtil.stopTiming();
                mVideoView.setKeepScreenOn(false);
                break;
            case 12:
                onGetError(event);
                break;
            case 102:
                onPause();
                break;
            case 101:
                onPlay();
                break;
            case 601:
                LogService.d(TAG, "return video duration ");
                mVideoView.updateProgress(mPlayerInfo);
                break;
            case 302:
            case 30602:
                LogService.d(TAG, "page out or stop");
                mVideoView.hideStatusView();
                break;
            case 20000:
                onLoadVideo(event);
                break;
            case 20003:
            case 20021:
                mVideoView.hideStatusView();
                PlayTimeUtil.stopTiming();
                break;
            case 200:
            case 201:
                onRefresh(event);
                break;
            case 110401:
                // Only the 110401–110404 cases change seek-bar and root visibility; the private
                // helpers just publish these ids or schedule handler messages.
                mVideoView.showSeekBar();
                break;
            case 110402:
                mVideoView.hideSeekBar();
                break;
            case 110403:
                onShowPlayerView(event);
                break;
            case 110404:
                mHandler.removeMessages(MSG_TYPE_SHOW_VIEW);
                // The hide runs without delay once any pending show is cancelled.
                mHandler.sendEmptyMessage(MSG_TYPE_HIDE_VIEW);
                break;
        }
    }

    private class UIHandler extends Handler {
        private WeakReference<ShortVideoUIController> mReference;

        public UIHandler(ShortVideoUIController controller) {
            mReference = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Returns quietly if the controller has been collected.
            ShortVideoUIController controller = mReference.get();
            if(controller == null) {
                return;
            }
            switch (msg.what) {
                case MSG_TYPE_SEEKBAR:
                    controller.hideSeekBar();
                    break;
                case MSG_TYPE_SHOW_VIEW:
                    controller.showVideoView();
                    break;
                case MSG_TYPE_HIDE_VIEW:
                    controller.hideVideoView();
                    break;
                default:
                    break;
            }
        }
    }
}

/*
 * Drives a themed play/pause icon, progress bar and remaining-time label from player events, and
 * turns seek-bar drags into outgoing events. onUIEvent routes event ids to handlers that cache the
 * current VideoInfo and update mThemeOperateView, which initView must create before most events
 * arrive. Progress is a 0–100 percentage of the player's total time, and the remaining-time label
 * is derived from it. When no usable current position exists, the video's skip-start offset is
 * shown instead. mHasVideoDuration is set when a duration event arrives and cleared on completion;
 * it lets a drag release publish a seek even when the player info reports it cannot seek.
 */
package com.tencent.qqlivekid.player.theme;

import android.content.Context;
import android.view.View;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.player.plugin.HeartBeatController;
import com.tencent.qqlivekid.player.theme.view.ThemeOperateView;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeProgress;
import com.tencent.qqlivekid.videodetail.DetailPlayerActivity;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;

public class ThemePlayerOperateController extends ThemeUIController implements ThemeProgress.OnSeekBarChangeListener {
    public static final String TAG = "ThemePlayerOperateController";
    private ThemeOperateView mThemeOperateView;
    protected VideoInfo mVideoInfo;
    private boolean mHasVideoDuration;

    public ThemePlayerOperateController(Context context, PlayerInfo playerInfo, IEventProxy proxy, ThemeFrameLayout rootView, boolean isUnset, ThemeController controller) {
        super(context, playerInfo, proxy, rootView, isUnset, controller);
    }

    @Override
    public void onUIEvent(Event event) {
        switch(event.getId()) {
        // Event 12 only forwards the error to the view; events 0 and 20003 also reset the bar to
        // zero, while 11 only swaps the icon and clears the duration flag.
        case 12:
            onError();
            break;
        case 0:
        case 20003:
            onComplete();
            setProgressAndTime(0);
            break;
        case 11:
            onComplete();
            break;
        case 2:
        case 20012:{
            onLoadingVideo(event);
            break;
        }
        case 20000:
            onLoadVideo(event);
            break;
        case 20021:
            clearUIState();
            break;
        case 101: {
            mThemeOperateView.showPlayIcon();
            if (mContext instanceof DetailPlayerActivity) {
                ((DetailPlayerActivity)mContext).mIsPlaying = 0;
            }
            LogService.i(TAG, "PLAY, play selected, isPortrait = " + mPlayerInfo.isSmallScreen());
            }
            break;
        case 7:
            mThemeOperateView.showPauseIcon();
            break;
        case 102:
            // While the activity is finishing, the icon is left unchanged and nothing is logged.
            if(BaseActivity.isFinishing(mContext)) {
                return;
            }
            mThemeOperateView.showPauseIcon();
            LogService.i(TAG, "PAUSE, play unselected, isPortrait = " + mPlayerInfo.isSmallScreen());
            break;
        case 6:
            onVideoPrepared();
            break;
        case 17:
            onPayVipState(event);
            break;
        case 601:
            onVideoDurationReturn(event);
            // The flag is set even when onVideoDurationReturn returned early for a live or missing
            // video.
            mHasVideoDuration = true;
            break;
        case 10006:
            LogService.i(TAG, "CONTROLLER_SHOW, isPortrait = " + mPlayerInfo.isSmallScreen());
            break;
        case 200:
        case 201:
            // The message must be a PlayerInfo, or the cast throws.
            refresh((PlayerInfo) event.getMessage());
            break;
        case 10050:
        case 10051:
            refreshProgress();
            break;
        }
    }

    private void onLoadVideo(Event event) {
        // The cached video drives later live checks, VIP checks, skip-start offsets and whether a
        // drag release may seek; it may be replaced by null here.
        mVideoInfo = (VideoInfo) event.getMessage();
        // In listening mode with no video, the play icon is shown; the view is made visible in
        // every case.
        if (MediaPlayerProxy.getInstance().isListeningMode() && mVideoInfo == null) {
            mThemeOperateView.showPlayIcon();
        }
        mThemeOperateView.setVisibility(View.VISIBLE);
    }

    private void onLoadingVideo(Event event) {
        mVideoInfo = (VideoInfo) event.getMessage();
        // Live streams and charge-required videos that are not yet paid for keep their current
        // icon.
        if (mVideoInfo.isLive() || isVipShow()) {
            return;
        }
        mThemeOperateView.showPlayIcon();
    }

    private boolean isVipShow() {
        // True only for a known video that needs a charge and is not charged.
        return mVideoInfo != null && (mVideoInfo.isNeedCharge() && !mVideoInfo.isCharged());
    }

    private void onComplete() {
        if(BaseActivity.isFinishing(mContext)) {
            return ;
        }
        mThemeOperateView.showPauseIcon();
        mHasVideoDuration = false;
    }

    private void onPayVipState(Event event) {
        // The message is unboxed as a Boolean; a false value shows the play icon unless the known
        // video is live.
        if ((mVideoInfo == null || !mVideoInfo.isLive()) && !(Boolean)event.getMessage()) {
            mThemeOperateView.showPlayIcon();
        }
    }

    private void onVideoDurationReturn(Event event){
        if(mVideoInfo == null || mVideoInfo.isLive()) {
            return ;
        }
        // The skip start from the VideoInfo is preferred, and zero falls back to the video-level
        // skip start. For example, a start of 30000 with a total of 120000 gives progress 25.
        long startTime = mVideoInfo.getSkipStart();
        if (startTime == 0) {
            startTime = mVideoInfo.getVideoSkipStart();
        }
        long totalTime = (Long) event.getMessage();
        // A start of zero passes this check and sets progress 0.
        if ((startTime > totalTime) || (startTime < 0)) {
            return ;
        }
        setProgressAndTime((int) (startTime / (float) totalTime * 100));
    }

    private void onVideoPrepared() {
        if(mVideoInfo == null) {
            return ;
        }
        if(mVideoInfo.isLive()) {
            return ;
        }
        isVipShow();
        // The player's current position takes priority, and only a non-positive position falls
        // back to skip offsets.
        long startTime = mPlayerInfo.getCurrentTime();
        if (startTime <= 0) {
            startTime = mVideoInfo.getSkipStart();
            if (startTime == 0) {
                startTime = mVideoInfo.getVideoSkipStart();
            }
        }
        long totalTime = mPlayerInfo.getTotalTime();
        // A non-positive start, or one past the total, leaves the bar untouched.
        if((startTime > totalTime) || (startTime <= 0)) {
            return ;
        }
        setProgressAndTime((int) (startTime / (float) totalTime * 100));
    }

    public void clearUIState() {
        if(BaseActivity.isFinishing(mContext)) {
            return ;
        }
        // The bar and label are reset to zero unless the activity is finishing.
        setProgressAndTime(0);
    }

    @Override
    public void initView() {
        mThemeOperateView = new ThemeOperateView(mContext, mRootView, mPlayerInfo, mThemeController);
        mThemeOperateView.setOnSeekBarChangeListener(this);
    }

    private void refresh(PlayerInfo playerInfo) {
        long curTime = playerInfo.getDisplayTime();
        long totalTime = playerInfo.getTotalTime();
        // A display time within (0, total] is shown directly. For example, 45000 of 180000 gives
        // progress 25 and a label of 135000.
        if(curTime > totalTime || curTime <= 0) {
            // For a video already played, an out-of-range display time leaves the bar as it is.
            if(mVideoInfo != null && !mVideoInfo.isPlayed()) {
                long skipStart = mVideoInfo.getSkipStart();
                if (skipStart == 0) {
                    skipStart = mVideoInfo.getVideoSkipStart();
                }
                if ((skipStart > totalTime) || (skipStart <= 0)) {
                    setProgressAndTime(0);
                } else {
                    mThemeOperateView.setProgress((int) (skipStart / (float) totalTime * 100));
                    // The label uses the exact millisecond difference here, not the rounded
                    // percentage that setRemainTime uses.
                    mThemeOperateView.setTime(totalTime - skipStart);
                }
            }
        } else {
            mThemeOperateView.setProgress((int) (curTime / (float) totalTime * 100));
            mThemeOperateView.setTime(totalTime - curTime);
        }

    }

    private void setProgressAndTime(int progress) {
        mThemeOperateView.setProgress(progress);
        // Remaining time is rebuilt from the whole-number percentage. For example, progress 25 of
        // 180000 gives 135000.
        setRemainTime(progress);
    }

    private void refreshProgress() {
        if(mThemeOperateView != null) {
            mThemeOperateView.refreshProgress();
        }
    }

    private void onError() {
        mThemeOperateView.onError();
    }

    @Override
    public void onProgressChanged(ThemeProgress seekBar, int progress, boolean fromUser) {
        // Only user drags react here; programmatic setProgress calls are ignored.
        if (fromUser) {
            float totalTime = mPlayerInfo.getTotalTime();
            float ratio = progress / 100.0F;
            // For example, progress 40 with a total of 100000 gives a label of 60000 and a display
            // time of 40000, which are then published with event 202.
            mThemeOperateView.setTime((int) ((1.0F - ratio) * totalTime));
            mPlayerInfo.setDisplayTime((long) (mPlayerInfo.getTotalTime() * ratio));
            mEventProxy.publishEvent(Event.makeEvent(202, mPlayerInfo));
        }
    }

    private void setRemainTime(int progress) {
        // With no player info, the label keeps its previous value.
        if(mPlayerInfo != null) {
            long totalTime = mPlayerInfo.getTotalTime();
            mThemeOperateView.setTime((long)((1 - (progress / (float)100.0)) * totalTime));
        }

    }

    @Override
    public void onStartTrackingTouch(ThemeProgress seekBar) {
        // Touch start publishes 10059 and a 10037 tagged TRACK_SEEKBAR; release publishes the
        // matching 10036 with the same tag.
        mEventProxy.publishEvent(Event.makeEvent(10059));
        mEventProxy.publishEvent(Event.makeEvent(10037, HeartBeatController.HeartBeatSwichWhere.TRACK_SEEKBAR));
    }

    @Override
    public void onStopTrackingTouch(ThemeProgress seekBar) {
        // A seek needs seek support or a known duration, plus a known non-live video. For example,
        // progress 50 of 200000 seeks to 100000. Events 10036 and 203 go out regardless.
        if ((mPlayerInfo.canSeek() || mHasVideoDuration) && mVideoInfo != null && !mVideoInfo.isLive()) {
            float totalTime = mPlayerInfo.getTotalTime();
            long seekTime = (long)(seekBar.getProgress() * totalTime / 100.0F);
            mEventProxy.publishEvent(Event.makeEvent(10002, Long.valueOf(seekTime)));
        }
        mEventProxy.publishEvent(Event.makeEvent(10036, HeartBeatController.HeartBeatSwichWhere.TRACK_SEEKBAR));
        mEventProxy.publishEvent(Event.makeEvent(203));
    }

    public boolean isFinger() {
        // Returns false when no video has been loaded.
        return mVideoInfo != null && mVideoInfo.isFingerVideo();
    }
}

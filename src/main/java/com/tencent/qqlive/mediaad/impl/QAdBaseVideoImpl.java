/*
 * Runs one ad roll as a small state machine kept in mQAdVideoStatus. The subclass's controller
 * calls back here: onReceivedAd builds a QAdPlayerManager over the parent view, moves to OPENING
 * and opens the videos. onFailed and onAdFinished end the roll. The player reports back through
 * onEvent: prepared starts playback, while completion and errors are passed to the controller.
 * When this object is the controller's listener, the controller's finish returns here through
 * onAdFinished. notifyAdComplete returns at once once the status is FINISHED, so the host hears
 * the end only once. Fields shared across threads are volatile and are copied into locals before
 * use.
 */
package com.tencent.qqlive.mediaad.impl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.controller.QAdBaseVideoController;
import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.player.QAdBasePlayerManager;
import com.tencent.qqlive.mediaad.player.QAdPlayerManager;
import com.tencent.qqlive.mediaad.view.QAdBaseVideoView;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.playerinterface.IQAdMediaPlayer;
import com.tencent.qqlive.playerinterface.IQAdMgrListener;
import com.tencent.qqlive.playerinterface.QAdErrorInfo;
import com.tencent.qqlive.playerinterface.QAdStatus;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.playerinterface.QAdVideoItem;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One video roll (pre, mid or post) for the player: the subclass's controller requests its ads;
 * they play in the parent view through the host's media player; the host hears of each step
 * through its IQAdMgrListener, and the end through the IVideoAdFinishListener.
 */
public abstract class QAdBaseVideoImpl implements QAdBaseVideoController.IQAdVideoControllerListener,
        IQAdMediaPlayer.IQAdMediaPlayerCallBack {
    /**
     * Told that the roll ended, so the player goes on with the video.
     */
    public interface IVideoAdFinishListener {
        /**
         * adType is the value of getAdType for the roll that ended.
         */
        void onVideoAdFinish(int adType);
    }

    /**
     * mQAdVideoStatus: nothing yet, requesting, received, opening the videos, playing, paused,
     * ended.
     */
    protected static final int STATUS_IDLE = 0;
    protected static final int STATUS_REQUESTING = 1;
    protected static final int STATUS_RECEIVED = 2;
    protected static final int STATUS_OPENING = 3;
    protected static final int STATUS_PLAYING = 4;
    protected static final int STATUS_PAUSED = 5;
    /**
     * FINISHED is final: release sets it, and pauseAd, startAd and handleAdPlayerPrepared then do
     * nothing.
     */
    protected static final int STATUS_FINISHED = 6;

    /**
     * Taken from the runtime class, so logs name the concrete roll subclass.
     */
    protected String TAG = getClass().getSimpleName();

    protected Context mContext;
    protected ViewGroup mParentView;
    protected String mDefinition;
    protected QAdUserInfo mQAdUserInfo;
    protected QAdVideoInfo mQAdVideoInfo;
    protected QAdBaseVideoController mQAdVideoController;
    /**
     * Set in onReceivedAd and nulled in release; readers copy it into a local first, so a release
     * in between cannot null it under them.
     */
    protected volatile QAdPlayerManager mQAdPlayerManager;
    protected volatile int mQAdVideoStatus = STATUS_IDLE;
    protected volatile IQAdMgrListener mIQAdMgrListener;
    /**
     * The whole time (ms) of the roll's ads.
     */
    protected long mAllAdDuration;

    private volatile IVideoAdFinishListener mFinishListener;
    /**
     * Kept so a player created later in onReceivedAd starts with the mute state asked for before
     * it existed.
     */
    private boolean mIsMute;
    private boolean mEnableClick = true;
    private Map<String, Object> mRealTimeStrategy;

    /**
     * No controller is made here; mQAdVideoController stays null until a subclass assigns it, and
     * every use checks for null.
     */
    public QAdBaseVideoImpl(Context context, ViewGroup parentView) {
        mContext = context;
        mParentView = parentView;
    }

    public abstract int getAdType();

    protected abstract AdInsideVideoRequest makeRequest();

    /**
     * The answer had no ad for this video (error 101); a roll may tell its controller.
     */
    protected void handleError101() {
    }

    /**
     * True when the ad videos play on black (they cover the player).
     */
    protected boolean isBlackBackGround() {
        return false;
    }

    public void updateContext(Context context) {
        mContext = context;
    }

    public void updateVideoInfo(QAdVideoInfo videoInfo) {
        mQAdVideoInfo = videoInfo;
    }

    public void updateUserInfo(QAdUserInfo userInfo) {
        mQAdUserInfo = userInfo;
    }

    public void updateDefinition(String definition) {
        mDefinition = definition;
    }

    public void setQAdMgrListener(IQAdMgrListener listener) {
        mIQAdMgrListener = listener;
    }

    public void setVideoAdFinishListener(IVideoAdFinishListener listener) {
        mFinishListener = listener;
    }

    /**
     * With no player yet the value is only stored and true is returned; otherwise the player's own
     * result is returned.
     */
    public boolean setOutputMute(boolean mute) {
        mIsMute = mute;
        if (mQAdVideoController != null) {
            mQAdVideoController.setMute(mute);
        }
        QAdPlayerManager player = mQAdPlayerManager;
        return player == null || player.setOutputMute(mute);
    }

    public void setAudioGainRatio(float gain) {
        QAdPlayerManager player = mQAdPlayerManager;
        if (player != null) {
            player.setAudioGainRatio(gain);
        }
    }

    public void setEnableClick(boolean enableClick) {
        mEnableClick = enableClick;
    }

    public void setRealTimeStrategy(Map<String, Object> strategy) {
        mRealTimeStrategy = strategy;
    }

    /**
     * Synchronized on this object, the same lock handleAdPlayerPrepared holds, so the view does
     * not change while playback is being started.
     */
    public synchronized void updatePlayerView(ViewGroup viewGroup) {
        mParentView = viewGroup;
        QAdPlayerManager player = mQAdPlayerManager;
        if (player != null) {
            player.doUpdatePlayerView(viewGroup);
        }
    }

    /**
     * The main video ended; only a post roll waits for that.
     */
    public synchronized void handleVideoComplete() {
    }

    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        return false;
    }

    public long getAdCurrentPosition() {
        QAdPlayerManager player = mQAdPlayerManager;
        // -1 stands for no player, before onReceivedAd or after release.
        return player == null ? -1 : player.getCurrentPositionMs();
    }

    public long getRemainTime() {
        long position = getAdCurrentPosition();
        // Remaining time is the roll's total minus the player position: for a 30000 ms roll at
        // 12000 ms this gives 18000. A position past the total gives 0, and no player gives -1.
        return position < 0 ? -1 : Math.max(mAllAdDuration - position, 0);
    }

    public QAdStatus getAdStatus() {
        QAdStatus status = new QAdStatus();
        status.setAdType(getAdType());
        // The player status is one of the STATUS_ values.
        status.setQAdPlayerStatus(mQAdVideoStatus);
        return status;
    }

    /**
     * True while the roll still plays (or is paused).
     */
    public boolean isContinuePlaying() {
        return mQAdVideoStatus == STATUS_PLAYING || mQAdVideoStatus == STATUS_PAUSED;
    }

    public boolean startAd() {
        QAdPlayerManager player = mQAdPlayerManager;
        // Resumes only from PAUSED. It still returns true when the roll was already PLAYING, and
        // false in any other state.
        if (player != null && mQAdVideoStatus == STATUS_PAUSED) {
            player.start();
            mQAdVideoStatus = STATUS_PLAYING;
        }
        return mQAdVideoStatus == STATUS_PLAYING;
    }

    public void pauseAd() {
        QAdPlayerManager player = mQAdPlayerManager;
        // Pauses only while PLAYING, and tells the host the position at which it paused.
        if (player != null && mQAdVideoStatus == STATUS_PLAYING) {
            player.pause();
            mQAdVideoStatus = STATUS_PAUSED;
            IQAdMgrListener listener = mIQAdMgrListener;
            if (listener != null) {
                listener.onAdPause(getAdType(), getAdCurrentPosition());
            }
        }
    }

    /**
     * Skips the roll; false when nothing plays.
     */
    public boolean skipAd(int skipType) {
        if (!isContinuePlaying() || mQAdVideoController == null) {
            return false;
        }
        // Passes through the controller as a user skip: that adds the VIP-skip and skip-button dp3
        // events, an exposure with the played time if the ads were prepared, and then the
        // controller's finish.
        mQAdVideoController.skipCurAd(true);
        return true;
    }

    /**
     * The user (closeType 1) or the player closed the roll.
     */
    public void closeAd(int closeType) {
        // A roll that already ended sends no second skip report.
        if (mQAdVideoStatus == STATUS_FINISHED) {
            return;
        }
        if (mQAdVideoController != null) {
            // closeType 1 maps to USER_RETURN; any other value maps to OTHER_REASON.
            mQAdVideoController.informAdSkipped(closeType == 1 ? QAdBaseVideoView.SkipCause.USER_RETURN
                    : QAdBaseVideoView.SkipCause.OTHER_REASON);
        }
        // If the controller's finish already came back here through onAdFinished, the status is
        // FINISHED and this call returns at once.
        notifyAdComplete();
    }

    public void release() {
        // The status is set first, so a prepared event arriving now fails the OPENING check and a
        // later notifyAdComplete returns early.
        mQAdVideoStatus = STATUS_FINISHED;
        QAdPlayerManager player = mQAdPlayerManager;
        // The field is cleared before release, so other threads read null rather than a player
        // being released.
        mQAdPlayerManager = null;
        if (player != null) {
            player.release();
        }
        if (mQAdVideoController != null) {
            mQAdVideoController.cancelRequestAd();
        }
    }

    // ---------------- the steps of the roll ----------------

    protected void notifyAdRequestBegin() {
        mQAdVideoStatus = STATUS_REQUESTING;
        IQAdMgrListener listener = mIQAdMgrListener;
        if (listener != null) {
            // Passes "vip" when the user info marks a VIP, otherwise an empty string.
            listener.onAdRequestBegin(getAdType(), mQAdUserInfo != null && mQAdUserInfo.isVip() ? "vip" : "");
        }
    }

    /**
     * The roll ends: the player is released and the host goes on with the video.
     */
    protected void notifyAdComplete() {
        if (mQAdVideoStatus == STATUS_FINISHED) {
            return;
        }
        // Release comes before the listeners are told, so a host reacting to completion sees a
        // finished roll with no player.
        release();
        IQAdMgrListener listener = mIQAdMgrListener;
        if (listener != null) {
            listener.onAdCompletion(getAdType(), 0);
        }
        IVideoAdFinishListener finishListener = mFinishListener;
        if (finishListener != null) {
            finishListener.onVideoAdFinish(getAdType());
        }
    }

    /**
     * The answer took too long: the roll is given up.
     */
    protected void handleAdRequestTimeout() {
        QAdLog.i(TAG, "handleAdRequestTimeout");
        if (mQAdVideoController != null) {
            // The skip is reported first, adding the timeout dp3 and ending the controller; only
            // then is the pending request cancelled.
            mQAdVideoController.informAdSkipped(QAdBaseVideoView.SkipCause.REQUEST_TIMEOUT);
            mQAdVideoController.cancelRequestAd();
        }
        notifyAdComplete();
    }

    protected void reportFirstPreparedFunnel() {
        if (mQAdVideoController != null) {
            mQAdVideoController.reportPlayPrepared();
        }
    }

    /**
     * The videos are ready: play them. Subclasses may hold this until their own moment.
     */
    protected synchronized void handleAdPlayerPrepared() {
        QAdPlayerManager player = mQAdPlayerManager;
        // Acts only on the first prepared event while OPENING; a repeat event, or one after
        // release, is ignored.
        if (player == null || mQAdVideoStatus != STATUS_OPENING) {
            return;
        }
        mQAdVideoStatus = STATUS_PLAYING;
        player.start();
        if (mQAdVideoController != null) {
            // Index 0 is the first ad; the controller starts its play-start, dp3 and exposure
            // reports for it.
            mQAdVideoController.informAdStart(0);
        }
        IQAdMgrListener listener = mIQAdMgrListener;
        if (listener != null) {
            listener.onAdPrepared(getAdType(), 0);
            listener.onAdPlaying(getAdType(), 0);
        }
    }

    // ---------------- the controller ----------------

    @Override
    public void onReceivedAd(List<AdVideoItemWrapper> videoItems, long totalDuration) {
        mAllAdDuration = totalDuration;
        // RECEIVED holds only until the player exists; the status moves on to OPENING before open
        // is called.
        mQAdVideoStatus = STATUS_RECEIVED;
        List<QAdVideoItem> vids = toQAdVideoItems(videoItems);
        IQAdMgrListener listener = mIQAdMgrListener;
        if (listener != null) {
            listener.onAdReceived(getAdType(), totalDuration, vids);
        }
        QAdPlayerManager player = new QAdPlayerManager(mContext, mParentView, isBlackBackGround());
        player.setQAdMediaPlayerCallBack(this);
        player.setOutputMute(mIsMute);
        mQAdPlayerManager = player;
        // Set before open because handleAdPlayerPrepared accepts only OPENING; a prepared event
        // raised during open would otherwise be dropped.
        mQAdVideoStatus = STATUS_OPENING;
        player.open(vids);
    }

    @Override
    public void onFailed(ErrorCode errorCode) {
        // A null error code counts as 0 and is reported with an empty message.
        int code = errorCode == null ? 0 : errorCode.getCode();
        // Error 101 (no ad for the video) is not sent to the host as an error; only the subclass
        // hook runs. In both branches the roll then ends.
        if (code == ErrorCode.EC101) {
            handleError101();
        } else {
            IQAdMgrListener listener = mIQAdMgrListener;
            if (listener != null) {
                listener.onAdError(getAdType(), getAdType(), code,
                        new QAdErrorInfo().setErrorMsg(errorCode == null ? "" : errorCode.getMsg()));
            }
        }
        notifyAdComplete();
    }

    @Override
    public void onAdFinished() {
        notifyAdComplete();
    }

    // ---------------- the media player ----------------

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Object obj) {
        // Read once, so each event uses the same controller.
        QAdBaseVideoController controller = mQAdVideoController;
        switch (eventType) {
            case QAdBasePlayerManager.EVENT_PREPARED:
                if (controller != null) {
                    controller.informAdPrepared();
                }
                handleAdPlayerPrepared();
                break;
            case QAdBasePlayerManager.EVENT_COMPLETION:
                if (controller != null) {
                    // The played duration is set to the whole total, so the controller's reports
                    // see the full roll as played before it finishes.
                    controller.informPlayedDuration((int) mAllAdDuration);
                    controller.informAdFinished();
                } else {
                    // With no controller nothing can call onAdFinished, so the roll ends here
                    // directly.
                    notifyAdComplete();
                }
                break;
            case QAdBasePlayerManager.EVENT_ERROR:
            case QAdBasePlayerManager.EVENT_ERROR_OTHER:
                if (controller != null) {
                    // arg1 is passed as the player error code. The PLAY_FAILED skip that follows
                    // finishes the controller and so ends the roll.
                    controller.onPlayerError(arg1);
                    controller.informAdSkipped(QAdBaseVideoView.SkipCause.PLAY_FAILED);
                } else {
                    notifyAdComplete();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Entries that are null, or that lack an ad item or video item, are skipped. Of three wrappers
     * whose middle one has no video item, two QAdVideoItems result, so positions in this list can
     * differ from the controller's indexes.
     */
    private List<QAdVideoItem> toQAdVideoItems(List<AdVideoItemWrapper> videoItems) {
        List<QAdVideoItem> vids = new ArrayList<>();
        if (videoItems == null) {
            return vids;
        }
        for (AdVideoItemWrapper wrapper : videoItems) {
            if (wrapper == null || wrapper.adItem == null || wrapper.adItem.videoItem == null) {
                continue;
            }
            QAdVideoItem item = new QAdVideoItem();
            item.setVid(wrapper.adItem.videoItem.vid);
            item.setPlayUrl(wrapper.adItem.videoItem.url);
            item.setDuration(wrapper.adItem.videoItem.duration);
            item.setFileSize(wrapper.adItem.videoItem.fileSize);
            item.setDefinition(wrapper.definition);
            item.setCached(wrapper.isCache);
            item.setCachePath(wrapper.cachePath);
            vids.add(item);
        }
        return vids;
    }
}

/*
 * Keeps one shared player slot that holds either the on-screen video player or the background
 * listen (audio) player. It switches between them as listening mode changes, and PlayerManager
 * drives playback by posting event codes. The singleton outlives detail screens, so in listening
 * mode audio keeps playing after a screen is destroyed. A later screen can then reattach through
 * createMediaPlayer and setPlayerManager. The listen player is not returned directly on creation
 * but arrives through onListenPlayerCreated. Album identity lives in mCid, and mIsSameCid caches
 * whether a new screen opened the same album.
 */
package com.tencent.qqlivekid.videodetail.listen;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.player.Definition;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.PlayerManager;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.VideoInfoBuilder;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.service.ListenPlayerWrapper;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.setting.UploadHistoryUtil;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.ListenTimeUtil;
import com.tencent.qqlivekid.videodetail.PlayModeManager;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.manager.RequiresBuilder;
import com.tencent.qqlivekid.watchrecord.WatchRecordModel;

public class MediaPlayerProxy extends MediaPlayerProxyBase implements MediaPlayerProxyBase.CreateListenPlayerCallback {
    private static final MediaPlayerProxy sOurInstance = new MediaPlayerProxy();

    private PlayerManager mPlayerManager;
    private boolean mIsListeningMode = false;
    private boolean mPauseListeningMode = false;
    /**
     * Three-state flag: -1 means a detail screen is being created and the album is not yet known
     * to match, 1 means the new screen reopened the album already playing in listening mode, and 0
     * means no cached answer, so isSameCid compares cids live.
     */
    private int mIsSameCid = 0;
    private String mCid;
    private VideoInfo mCurrentVideoInfo;
    private CreateListenPlayerCallback mCallback;
    /**
     * Cleared by createMediaPlayer whenever a screen opens a different cid, so looping only
     * persists while the same album stays open.
     */
    private String mLoopingCid;

    private MediaPlayerProxy() {}

    public static MediaPlayerProxy getInstance() {
        return sOurInstance;
    }

    /**
     * Full teardown. The watch record is uploaded and timing stopped before mPlayerManager is
     * nulled, because both read its live video and player info.
     */
    private void finish() {
        updateWatchRecord();
        stopMediaPlayer();
        mMediaPlayer = null;
        stopLastMediaPlayer();
        mIsListeningMode = false;
        mPauseListeningMode = false;
        UploadHistoryUtil.getInstance().stopTiming(mCurrentVideoInfo, (mPlayerManager != null) ? mPlayerManager.getPlayerInfo() : null);
        mPlayerManager = null;
        mIsSameCid = 0;
        mCid = null;
        ListenTimeUtil.getInstance().onListenExit();
    }

    /**
     * Stops and releases whichever player is current, then clears the matching slot so it is not
     * reused after release. Only the listen player needs its service unbound.
     */
    private void stopMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            if (mMediaPlayer == mVideoPlayer) {
                mVideoPlayer = null;
            } else if (mMediaPlayer == mListenPlayer) {
                mListenPlayer = null;
                unBindPlayerService();
            }
            mMediaPlayer = null;
        }
    }

    /**
     * Like finish but keeps listening mode, the stored video info and the listen timer, and
     * uploads no watch record.
     */
    public void onShortVideoDestroy() {
        stopMediaPlayer();
        mMediaPlayer = null;
        stopLastMediaPlayer();
        mPlayerManager = null;
        mCid = null;
        mIsSameCid = 0;
    }

    /**
     * 当前点播是否是vip内容
     */
    public boolean isCurrentVideoIsVip() {
        // True only for a paid item that is stalled: listening with the audio wrapper, the current
        // item needs the pay dialog, and nothing is playing.
        if (mIsListeningMode && mMediaPlayer instanceof ListenPlayerWrapper
                && mCurrentVideoInfo != null && PayManager.isNeedShowPayDialog(mCurrentVideoInfo.getPayState())
                && !mMediaPlayer.isPlaying()) {
            return true;
        }

        return false;
    }

    // 在调用创建播放器的时候就回调
    @Override
    protected void onDetailCreate() {
        super.onDetailCreate();
        // Marks the cid comparison as pending; createMediaPlayer later sets it to 1 via
        // dealWithListenMode when the album matches.
        mIsSameCid = -1;
    }

    // 在进行activity回收destroy回调的
    @Override
    public void onDetailDestroy(Context context) {
        // A destroy from a different window's context is ignored, so closing one window does not
        // tear down playback owned by another.
        if (mPlayerManager != null && context != mPlayerManager.getContext()) {
            // 多窗口绕开
            return;
        }
        super.onDetailDestroy(context);
        // Outside listening mode the screen's destruction ends playback; in listening mode audio
        // continues, and the video info is snapshotted so getCurrentVideoInfo still answers.
        if (!mIsListeningMode) {
            finish();
        } else {
            if (mPlayerManager != null) {
                mCurrentVideoInfo = mPlayerManager.getVideoInfo();
            }
        }
        mIsSameCid = 0;
    }

    public void release() {
        if (mPlayerManager != null) {
            WatchRecordModel watchRecordModel = WatchRecordModel.getInstance();
            // Uploads the record using the detail page title, then finish tears everything down.
            watchRecordModel.uploadWatchRecord(mPlayerManager.getVideoInfo(), mPlayerManager.getPlayerInfo(), DetailDataManager.getInstance().getPageTitle());
        }
        finish();
    }

    @Override
    public VideoInfo getListenVideoInfo() {
        VideoInfo videoInfo = getCurrentVideoInfo();
        if (videoInfo == null) {
            // Falls back to the base class's listen info when neither a manager nor a stored
            // snapshot exists.
            videoInfo = super.getListenVideoInfo();
        }
        return videoInfo;
    }

    public VideoInfo getCurrentVideoInfo() {
        // A live manager's info is preferred; the stored snapshot is used only when no manager is
        // attached.
        if (mPlayerManager != null) {
            return mPlayerManager.getVideoInfo();
        }
        return mCurrentVideoInfo;
    }

    public boolean canNotUseListen() {
        // Returns true only when all three hold: listening mode, not a VIP, and listening time is
        // out of control.
        if (!isListeningMode()) {
            return false;
        }
        boolean isVip = LoginManager.getInstance().isVip();
        if (isVip) {
            return false;
        }
        boolean isOutControl = ListenTimeUtil.getInstance().isOutOfControl();
        return isOutControl;
    }

    public void updateWatchRecord() {
        if (mPlayerManager != null) {
            WatchRecordModel watchRecordModel = WatchRecordModel.getInstance();
            watchRecordModel.uploadWatchRecord(mPlayerManager.getVideoInfo(), mPlayerManager.getPlayerInfo(), DetailDataManager.getInstance().getPageTitle());
        }
    }

    /**
     * Rebuilds the video info from the current requires and restarts it with event 20000, without
     * the pay check that doPlayVideo makes. Returns false when there are no requires or they carry
     * no video item.
     */
    public boolean loopPlay() {
        ViewData requires = DetailDataManager.getInstance().getCurretRequires();
        if (requires != null) {
            VideoItemData videoItemData = RequiresBuilder.getVideoItemData(requires);
            if (videoItemData != null) {
                mCurrentVideoInfo = VideoInfoBuilder.makeVideoInfo("actionurl", videoItemData, mCid,
                        true, 0, Definition.SD.getNamesIndex()[0], DetailDataManager.getInstance().isQiaohuVip());
                if (mPlayerManager != null) {
                    mPlayerManager.onEvent(Event.makeEvent(20000, mCurrentVideoInfo));
                }
                DetailDataManager.getInstance().setCurrentRequires(requires);
                return true;
            }
        }
        return false;
    }

    public void pausePlayer() {
        if (mPlayerManager != null && isPlaying()) {
            // Event 10001 with true pauses, and it is sent only while actually playing, so
            // repeated calls are harmless.
            mPlayerManager.onEvent(Event.makeEvent(10001, true));
        }
    }

    public void resumePlayer() {
        // Because isPausing reports true when there is no player, the resume event 10000 is still
        // sent when a manager exists without a player.
        if (mPlayerManager != null && isPausing()) {
            mPlayerManager.onEvent(Event.makeEvent(10000));
        }
        // Listening time is restarted even if no resume event was sent.
        if (mIsListeningMode) {
            UploadHistoryUtil.getInstance().startTiming(mCurrentVideoInfo);
            setPauseListeningMode(false);
        }
    }

    private boolean isPausing() {
        return (mMediaPlayer != null) ? mMediaPlayer.isPausing() : true;
    }

    public boolean isPlaying() {
        return mMediaPlayer != null ? mMediaPlayer.isPlaying() : false;
    }

    /**
     * Shared by playNext and playPrevious. A null requires or one without a video item leaves
     * state untouched and returns false, so callers can tell the list has ended.
     */
    private boolean doPlayVideo(ViewData requires) {
        if (requires == null) {
            return false;
        }
        VideoItemData videoItemData = RequiresBuilder.getVideoItemData(requires);
        if (videoItemData == null) {
            return false;
        }

        mCurrentVideoInfo = VideoInfoBuilder.makeVideoInfo("actionurl", videoItemData, mCid,
                true, 0, Definition.SD.getNamesIndex()[0], DetailDataManager.getInstance().isQiaohuVip());
        if (mPlayerManager != null) {
            // A paid item is only handed to the manager so the pay state can be shown. Free items
            // are started with event 20000. In both cases the requires become current.
            if (PayManager.isNeedShowPayDialog(videoItemData)) {
                mPlayerManager.setVideoInfo(mCurrentVideoInfo);

            } else {
                mPlayerManager.onEvent(Event.makeEvent(20000, mCurrentVideoInfo));
            }
        }
        DetailDataManager.getInstance().setCurrentRequires(requires);
        return true;
    }

    public boolean playNext() {
        return doPlayVideo(DetailDataManager.getInstance().getNextRequires());
    }

    public boolean playPrevious() {
        return doPlayVideo(DetailDataManager.getInstance().getPreviousRequires());
    }

    /************************************************************************
     *                                                                      *
     *                              GET / SET                               *
     *                                                                      *
     ************************************************************************/

    public ITVKMediaPlayer getMediaPlayer(Context context) {
        // In listening mode with no listen player yet, creation is started and null is returned;
        // the player is stored later by onListenPlayerCreated.
        if (mIsListeningMode) {
            if (!(mListenPlayer == null)) {
                mMediaPlayer = mListenPlayer;
                return mListenPlayer;
            }
            createListenPlayer(this);
            return null;
        }
        // Outside listening mode, a new video player with no view is created on every call.
        mMediaPlayer = mVideoPlayer = TVKSDKMgr.getProxyFactory().createMediaPlayer(context, null);
        return mMediaPlayer;
    }

    public ITVKMediaPlayer createMediaPlayer(Context context, ITVKVideoViewBase videoView, String cid) {
        // Sets mIsSameCid to -1 before anything else so isSameCid answers false until
        // dealWithListenMode decides.
        onDetailCreate();
        stopLastMediaPlayer();
        if (!TextUtils.equals(cid, mLoopingCid)) {
            setLoopingCid(null);
        }
        if (!mIsListeningMode) {
            mMediaPlayer = mVideoPlayer = TVKSDKMgr.getProxyFactory().createMediaPlayer(context, videoView);
        } else {
            // Must run before mCid is reassigned, since it compares the incoming cid with the
            // previous album's cid.
            dealWithListenMode(cid);
            // May still be null here if the listen player has not been delivered yet.
            mMediaPlayer = mListenPlayer;
        }
        this.mCid = cid; // 这个地方必须在最后，否则mIsSameCid的判断是错误的
        return mMediaPlayer;
    }

    public void setPlayerManager(PlayerManager playerManager) {
        // The outgoing manager's video info is carried to the new one, so playback context
        // survives a screen swap; with no previous manager the stored snapshot is passed on.
        if (this.mPlayerManager != null) {
            this.mCurrentVideoInfo = this.mPlayerManager.getVideoInfo();
        }
        this.mPlayerManager = playerManager;
        mPlayerManager.setVideoInfo(mCurrentVideoInfo);
    }

    private void dealWithListenMode(String cid) {
        // Same album only counts when a player already exists. The item being played is kept and
        // the flag set to 1, so isSameCid returns true.
        if (mMediaPlayer != null && TextUtils.equals(cid, this.mCid)) {
            // 相同的专辑，保留当前的视频信息
            mIsSameCid = 1;
            if (mPlayerManager != null) {
                mCurrentVideoInfo = mPlayerManager.getVideoInfo();
            }

        } else {
            // A different album resets the expiry prompt and stops any active listen playback
            // before the new album starts.
            ListenTimeUtil.getInstance().resetNeedShowExpire();
            if (mListenPlayer != null && (mListenPlayer.isPlaying() || mListenPlayer.isPausing())) {
                mListenPlayer.stop();
            }
        }

        // The previous item's record is uploaded using its own title rather than the page title,
        // because the page may already show the new album.
        if (mPlayerManager != null && mPlayerManager.getVideoInfo() != null) {
            WatchRecordModel watchRecordModel = WatchRecordModel.getInstance();
            watchRecordModel.uploadWatchRecord(mPlayerManager.getVideoInfo(), mPlayerManager.getPlayerInfo(), mPlayerManager.getVideoInfo().getTitle());
        }
        stopLastMediaPlayer();
        createListenPlayer(this);
    }

    public void setCid(String cid) {
        this.mCid = cid;
    }

    /**
     * Clears the current slot too when it points at the video player, so later calls never touch a
     * released player.
     */
    public void stopVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.stop();
            mVideoPlayer.release();
            if (mMediaPlayer == mVideoPlayer) {
                mMediaPlayer = null;
            }
            mVideoPlayer = null;
        }
    }

    /**
     * Mirror of stopVideoPlayer for the audio side, and it also unbinds the player service.
     */
    public void stopListenPlayer() {
        if (mListenPlayer != null) {
            mListenPlayer.stop();
            mListenPlayer.release();
            if (mMediaPlayer == mListenPlayer) {
                mMediaPlayer = null;
            }
            unBindPlayerService();
            mListenPlayer = null;
        }
    }

    /**
     * Turning listening on drops the video player; turning it off drops the listen player and
     * resets listening time and the expiry prompt. Either way pause-listening is cleared.
     */
    public void setListeningMode(boolean isListeningMode) {
        this.mIsListeningMode = isListeningMode;
        setPauseListeningMode(false);
        if (isListeningMode()) {
            PlayModeManager.setJumpType(3);
            stopLastMediaPlayer();
            stopVideoPlayer();
        } else {
            stopLastMediaPlayer();
            stopListenPlayer();
            ListenTimeUtil.getInstance().onListenExit();
            ListenTimeUtil.getInstance().resetNeedShowExpire();
        }
    }

    public String getCid() {
        return mCid;
    }

    public void setLoopingCid(String loopingCid) {
        mLoopingCid = loopingCid;
    }

    public String getLoopingCid() {
        return mLoopingCid;
    }

    public boolean isSameCid(String cid) {
        // Example: with the flag at 0, listening mode on, and mCid "a", isSameCid("a") is true and
        // isSameCid("b") is false. With the flag at -1 the result is false for any cid, and with 1
        // it is true for any cid.
        if (mIsSameCid == 0) {
            return isListeningMode() && TextUtils.equals(cid, getCid()) ? true : false;
        } else {
            return mIsSameCid > 0;
        }
    }

    public PlayerInfo getCurrentPlayerInfo() {
        if (mPlayerManager != null) {
            return mPlayerManager.getPlayerInfo();
        }
        return null;
    }

    public String getCurrentVid() {
        // While listening, the wrapper's vid is used, since the item being listened to can differ
        // from the manager's video info.
        if (isListeningMode() && mMediaPlayer != null && mMediaPlayer instanceof ListenPlayerWrapper) {
            return ((ListenPlayerWrapper) mMediaPlayer).getListeningVid();
        }

        String vid = null;
        VideoInfo videoInfo = getCurrentVideoInfo();
        if (videoInfo != null) {
            vid = videoInfo.getVid();
        }
        return vid;
    }

    public String getListeningVid() {
        if (!isListeningMode()) {
            return null;
        }
        // Null unless listening mode is on and the current player is the audio wrapper.
        if (!(mMediaPlayer instanceof ListenPlayerWrapper)) {
            return null;
        }
        return ((ListenPlayerWrapper) mMediaPlayer).getListeningVid();
    }

    public boolean isListeningMode() {
        return mIsListeningMode;
    }

    public boolean isPauseListeningMode() {
        return mPauseListeningMode;
    }

    public void setPauseListeningMode(boolean pauseListeningMode) {
        this.mPauseListeningMode = pauseListeningMode;
    }

    public CreateListenPlayerCallback getCreateListenPlayerCallback() {
        return mCallback;
    }

    public void setCreateListenPlayerCallback(CreateListenPlayerCallback callback) {
        mCallback = callback;
    }

    public void updateDisplayView(ITVKVideoViewBase videoView) {
        if (mVideoPlayer != null) {
            mVideoPlayer.updatePlayerVideoView(videoView);
        }
    }

    public void stopLastMediaPlayer() {
    }

    /**
     * 返回播放的进度，方便继续播放
     */
    public long getSkipStart() {
        // Position of whichever player is current; 0 when none exists, so playback resumes from
        // the start.
        if (mMediaPlayer != null) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.mCurrentVideoInfo = videoInfo;
    }

    public boolean isError() {
        if (mPlayerManager != null && mPlayerManager.getPlayerInfo() != null) {
            return mPlayerManager.getPlayerInfo().isErrorState();
        }
        return false;
    }

    public boolean isListening() {
        // True only while audio is actually playing, unlike isListeningForDestroy.
        if (mIsListeningMode && mMediaPlayer != null
                && mMediaPlayer instanceof ListenPlayerWrapper && mMediaPlayer.isPlaying()) {
            return true;
        }
        return false;
    }

    /**
     * 目前针对音体通用页面区分播放状态使用，音频播放但是当前页面是视频判断状态使用
     */
    public boolean isListeningForDestroy() {
        // Counts any non-paused state of the audio wrapper as listening, not only active playback.
        if (mIsListeningMode && mMediaPlayer instanceof ListenPlayerWrapper && !mMediaPlayer.isPausing()) {
            return true;
        }
        return false;
    }

    @Override
    public void onListenPlayerCreated(ITVKMediaPlayer player) {
        // A current non-audio player is moved into the video slot before being replaced, so it can
        // still be stopped later. Creation results outside listening mode are not stored.
        if (player != null && mIsListeningMode) {
            if (mMediaPlayer != null && !(mMediaPlayer instanceof ListenPlayerWrapper)) {
                mVideoPlayer = mMediaPlayer;
            }
            mMediaPlayer = player;
            mListenPlayer= player;
        }
        // The external callback is notified on every call, even when the player is null or was not
        // stored.
        if (mCallback != null) {
            mCallback.onListenPlayerCreated(player);
        }
    }

}

/*
 * Casts the current video to a DLNA receiver and keeps the app's player state in step with it.
 * Player and page events come in through onEvent. Seek, volume, play, pause, definition and
 * lifecycle events are acted on only while mPlayerInfo says casting is on; video, detail,
 * action-URL, cast and quit events are handled at any time. Status callbacks from the shared
 * ControlModel are posted to the main thread and turned into PlayerInfo updates and published
 * events. revertToDlnaPlayer enters casting by registering this listener and blocking the local
 * PlayerManager on the event proxy, and exitDlnaPlayer undoes both, so every path into casting
 * must have a matching exit.
 */
package com.tencent.qqlivekid.player.plugin;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlive.dlna.ControlListener;
import com.tencent.qqlive.dlna.ControlModel;
import com.tencent.qqlive.dlna.DlnaController;
import com.tencent.qqlive.dlna.DlnaDeviceListDialog;
import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.player.BaseController;
import com.tencent.qqlivekid.player.Definition;
import com.tencent.qqlivekid.player.DefinitionSwitchContext;
import com.tencent.qqlivekid.player.DetailInfo;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.PlayerManager;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videodetail.DetailPlayerActivity;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;
import com.tencent.qqlivekid.videodetail.controller.DetailDlnaController;
import com.tencent.qqlivekid.videodetail.controller.DetailPlayerController;

import java.util.HashMap;

/**
 * Acts as both an event-bus controller, through onEvent, and a ControlModel listener, through
 * onStateChanged; both paths read and write the same fields, and the listener path always runs on
 * the main thread.
 */
public class DlnaPlayerController extends BaseController implements ControlListener {
    private static final String TAG = "DlnaPlayerController";

    /**
     * Blocked on the event proxy while casting and unblocked on exit; when it is null,
     * revertToDlnaPlayer skips the blocking and leaves the casting flags unset.
     */
    private final PlayerManager mPlayerManager;
    /**
     * Replaced on event 20000 and by updateVideo, and cleared by onExitPage; most handlers check
     * it for null before use.
     */
    private VideoInfo mVideoInfo;
    private DetailInfo mDetailInfo;
    /**
     * Set by getActionUrl, rewritten with the current vid by updateActionUrl, and reset to empty
     * when the page exits.
     */
    private String mActionUrl = "";
    private ControlModel mControlModel;
    /**
     * -1 means no duration has been seen for the current video; handlePositionChange re-announces
     * "prepared" whenever the receiver's duration differs from this value.
     */
    private long lastDuration = -1L;
    /**
     * Live streams announce "prepared" only on their first position report; this flag records that
     * it has happened and is reset with lastDuration.
     */
    private boolean hasGetLiveDuration = false;
    /**
     * Makes the first-play work in handleStatusPlaying run once per play() cycle; play() resets it
     * to false.
     */
    private boolean hasHandlePlaying = false;
    private boolean mIsPortrait = false;
    /**
     * Last receiver status seen by handleStateChanged; playClick reads it to choose between stop
     * and play.
     */
    private int mCastingStatus = 0;
    private int mVolumeActionCode = -1;
    /**
     * Time of the last play or pause event, used to drop play toggles that arrive within 1000 ms.
     */
    private long mLastClickTime = -1;
    private long mPlayActionCode = -1;
    private long mPauseActionCode = -1;
    /**
     * Cleared in getActionUrl, loadVideo and exitDlnaPlayer; while it is true, loadVideo copies
     * the receiver's stream id onto the video.
     */
    private boolean mIsLiveOuterJump = false;
    private DlnaDeviceListDialog dialog;
    /**
     * Bound to the main looper so that ControlModel callbacks update PlayerInfo and publish events
     * on the UI thread.
     */
    private Handler mHandler;

    /**
     * Every instance shares the ControlModel singleton, so register and unregister affect which
     * controller receives receiver callbacks.
     */
    public DlnaPlayerController(Context context, PlayerInfo info, IEventProxy proxy,
                                PlayerManager playerMgr) {
        super(context, info, proxy);
        mPlayerManager = playerMgr;
        // The same singleton is reached again later through ControlModel.getInstance(); both refer
        // to the one shared model.
        mControlModel = ControlModel.getInstance();
        mHandler = new Handler(Looper.getMainLooper()) {
        };
    }

    /**
     * Starts a cast of mVideoInfo with mWhich as the cast type. Type 3 uses the player's current
     * definition, shows tips and skips unableDefinition. Types 0 and 3 resume from the DLNA
     * controller's current time. Type 4 retries the previous cast. Any other type starts at 0 with
     * a definition chosen by ProjectUtils. For example, cast(3) picks up the definition set by
     * switchDefinition, resumes at the receiver's current time and passes needTips as true.
     */
    private void cast(int mWhich) {
        if (mVideoInfo != null) {
            Definition definition = ProjectUtils.getCastingDefinitionByCastType(mWhich);
            if (mWhich == 3) {
                definition = mPlayerInfo.getCurrentDefinition();
            }
            if (mVideoInfo != null && !TextUtils.isEmpty(mVideoInfo.getVid())) {
                mActionUrl = ProjectUtils.updateActionUrl(mVideoInfo.getVid(), mActionUrl);
            }
            long skipStart = 0;
            if (mWhich == 0 ||
                    mWhich == 3) {
                skipStart = DlnaController.getInstance().getCurrentTime();
            }
            ProjectUtils.setPreAllActivityDlnaCastQuit(ActivityListManager.getTopActivity());
            mEventProxy.publishEvent(Event.makeEvent(20006));
            mEventProxy.publishEvent(Event.makeEvent(10001, true));
            // Registers this listener and blocks the local player before the cast call, so that
            // status callbacks from the receiver can be handled as soon as they arrive.
            revertToDlnaPlayer(true);
            mPlayerInfo.setCurVideoInfo(mVideoInfo);

            boolean castSuccess = false;
            boolean needTips = mWhich == 3;
            if (!needTips) {
                unableDefinition();
            }
            if (mWhich == 4) {
                castSuccess = mControlModel.retryCast();
            } else {
                if (mVideoInfo.isLive()) {
                    // A nonzero return from ControlModel.cast counts as success; live videos are
                    // cast by stream and program id instead of vid.
                    castSuccess = mControlModel.cast(getActivity(), mActionUrl, definition,
                            mVideoInfo.getStreamId(), mVideoInfo.getProgramid(),
                            mVideoInfo.getTitle(), mVideoInfo.getHorizontalPosterImgUrl(), needTips) != 0 ? true : false;
                } else {
                    VideoItemData itemData = getVideoItemData(mVideoInfo);
                    // The item data holds the start offset as an int, while the cast call also
                    // takes the long value.
                    itemData.skipStart = (int)skipStart;
                    boolean success = mControlModel.cast(getActivity(), mActionUrl, definition, mVideoInfo.getVid(),
                            mVideoInfo.getCid(), mDetailInfo != null ? mDetailInfo.getLid() : null,
                            mDetailInfo != null ? mDetailInfo.getVideoListKey() : null,
                            mDetailInfo != null ? mDetailInfo.getSelectedSourceKey() : null,
                            itemData, needTips, skipStart, mWhich) != 0 ? true : false;
                    castSuccess = success;
                }
            }

            // Reports code 5 on 30401 when the cast fails; on success it shows the preparing
            // state, marks the video as played and reports code 1.
            if (!castSuccess) {
                LogStringUtil.publishIntEvent(5, 30401, mEventProxy);
            } else {
                showDlnaPreparing();
                if (mVideoInfo != null) {
                    mVideoInfo.setPlayed(true);
                    mEventProxy.publishEvent(Event.makeEvent(10006, mPlayerInfo.isSmallScreen()));
                }
                LogStringUtil.publishIntEvent(1, 30401, mEventProxy);
            }
            ProjectUtils.setHasShowNewFeature(true);
        }
    }

    /**
     * Reverses revertToDlnaPlayer by unregistering, unblocking the local player and clearing the
     * casting flag. It also resets the per-video duration trackers, so the next cast announces
     * "prepared" again.
     */
    private void exitDlnaPlayer() {
        mControlModel.unregister(this);
        if (mPlayerManager != null) {
            LogStringUtil.publishIntEvent(7, 30401, mEventProxy);
            mEventProxy.unblock(mPlayerManager);
        }

        mPlayerInfo.setDlnaCasting(false);
        LogStringUtil.publishIntEvent(0, 30408, mEventProxy);
        lastDuration = -1L;
        hasGetLiveDuration = false;
        mIsLiveOuterJump = false;
    }

    /**
     * Stores the page's action URL and decides whether this page matches the one being cast. When
     * the URL carries a lid or cid, the vid parameter is removed, because the page then names its
     * content without the vid. A matching page resumes casting; a different page exits casting,
     * but only while a cast is active. An empty URL always exits.
     */
    private void getActionUrl(String url) {
        LogService.i(TAG, String.format("getActionUrl 5-->castActionUrl = %s, actionUrl = %s",
                ControlModel.getInstance().getActionUrl(), url));
        mActionUrl = url;
        mIsLiveOuterJump = false;

        if (!TextUtils.isEmpty(mActionUrl)) {
            HashMap<String, String> params = ActionManager.getActionParams(mActionUrl);
            if (params != null) {
                String lid = params.get("lid");
                String cid = params.get("cid");
                String deleteParams[] = {""};
                // deleteParams is set to "vid" only when lid or cid is present.
                if(!TextUtils.isEmpty(lid) || !TextUtils.isEmpty(cid)) {
                    deleteParams[0] = "vid";
                }
                mActionUrl = ProjectUtils.deleteUrlParameter(mActionUrl, deleteParams);
            }

            if (ProjectUtils.isCurrentDlnaCastingPage(mActionUrl)) {
                resumeToDlna();
                ActionManager.getActionName(mActionUrl);
            } else if(ProjectUtils.isCasting()) {
                exitDlnaPlayer();
            }
        } else {
            exitDlnaPlayer();
        }
    }

    /**
     * Returns the video's own item data when it has one, and otherwise builds item data from its
     * fields; the result is null only when videoInfo is null.
     */
    private VideoItemData getVideoItemData(VideoInfo videoInfo) {
        VideoItemData itemData = null;
        if (videoInfo != null) {
            itemData = videoInfo.getVideoItemData();
            if (itemData == null) {
                itemData = new VideoItemData();
                itemData.vid = videoInfo.getVid();
                itemData.title = videoInfo.getTitle();
                itemData.horizontalPosterImgUrl = videoInfo.getHorizontalPosterImgUrl();
                itemData.poster = videoInfo.getPoster();
                // When the video has no poster, the watch-record poster is used in its place.
                if (itemData.poster == null) {
                    itemData.poster = videoInfo.getWatchRecordPoster();
                }
                itemData.watchRecordPoster = videoInfo.getWatchRecordPoster();
                itemData.payStatus = videoInfo.getPayState();
                itemData.cid = videoInfo.getCid();
            }
        }
        return itemData;
    }

    /**
     * Copies the receiver's supported formats and active format into PlayerInfo and publishes
     * event 401; this does nothing unless casting is on.
     */
    private void handleDefinitionListChange() {
        if (mPlayerInfo.isDlnaCasting()) {
            mPlayerInfo.setSupportedDefinitions(mControlModel.getCurrentVideoFormatList());
            mPlayerInfo.setCurrentDefinition(mControlModel.getActiveVideoFormat());
            mEventProxy.publishEvent(Event.makeEvent(401, mPlayerInfo));
        }
    }

    /**
     * On the detail activity, this only hands the device-change listener to DetailDlnaController.
     * Everywhere else it opens the device-list dialog with from_type 0 and publishes event 10110;
     * onDismiss later pairs this with 10111.
     */
    private void handleDlnaClick() {
        if (getActivity() instanceof KidDetailActivity) {
            DetailDlnaController.setOnChangeDeviceListener(onChangeDeviceListener);
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(),
                    DlnaDeviceListDialog.class);
            intent.putExtra("from_type", 0);
            try {
                dialog = DlnaDeviceListDialog.showDialog((BaseActivity) getActivity(), intent);
                DlnaDeviceListDialog.setOnChangeDeviceListener(onChangeDeviceListener);
                DlnaDeviceListDialog.sIsShowDLNADialog = true;
                if (mEventProxy != null) {
                    mEventProxy.publishEvent(Event.makeEvent(10110));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps the model's error type to a code on 30401: 1→6, 2→3, 3→5 and 4→8, while 5 and any
     * unknown type give 9. Event 102 is published after every mapping.
     */
    private void handleErrorStatus() {
        int errorType = mControlModel.getStatusError();
        switch (errorType) {
            case 1:
                LogStringUtil.publishIntEvent(6, 30401, mEventProxy);
                break;
            case 2:
                LogStringUtil.publishIntEvent(3, 30401, mEventProxy);
                break;
            case 4:
                LogStringUtil.publishIntEvent(8, 30401, mEventProxy);
                break;
            case 3:
                LogStringUtil.publishIntEvent(5, 30401, mEventProxy);
                break;
            case 5:
                LogStringUtil.publishIntEvent(9, 30401, mEventProxy);
                break;
            default:
                LogStringUtil.publishIntEvent(9, 30401, mEventProxy);
                break;
        }
        mEventProxy.publishEvent(Event.makeEvent(102));
    }

    /**
     * Converts the receiver's position and duration from seconds to milliseconds; for example, 90
     * and 1800 become 90000 and 1800000. A non-live video republishes "prepared" (events 6 and
     * 101) whenever the duration changes, and the first report after a reset counts as a change
     * because lastDuration is -1. A live video does this only once. Event 200 is published on
     * every tick.
     */
    private void handlePositionChange() {
        if (mPlayerInfo.isDlnaCasting()) {
            mPlayerInfo.setDisplayTime(mControlModel.getPosition() * 1000L);
            mPlayerInfo.setTotalTime(mControlModel.getDuration() * 1000L);

            if (mVideoInfo != null) {
                boolean hasChanged = false;
                if (mVideoInfo.isLive()) {
                    hasChanged = !hasGetLiveDuration;
                } else {
                    hasChanged = mControlModel.getDuration() != lastDuration;
                }
                if (hasChanged) {
                    if (mVideoInfo.isLive() && !hasGetLiveDuration) {
                        hasGetLiveDuration = true;
                    }
                    lastDuration = mControlModel.getDuration();
                    mPlayerInfo.setState(PlayerInfo.PlayerState.VIDEO_PREPARED);
                    mEventProxy.publishEvent(Event.makeEvent(6, mPlayerInfo));
                    mEventProxy.publishEvent(Event.makeEvent(101));
                }
            }
            mEventProxy.publishEvent(Event.makeEvent(200, mPlayerInfo));
        }
    }

    /**
     * Dispatches the receiver's status and keeps a copy for playClick. Status 3 runs the
     * first-play handling, 10 marks the video played and completes it, 8 reports the error, 0 ends
     * playback, and 7 reloads the definitions through play(), which also re-arms hasHandlePlaying.
     * Unlisted statuses are ignored.
     */
    private void handleStateChanged() {
        mCastingStatus = mControlModel.getStatus();
        int state = mControlModel.getStatus();
        switch (state) {
            case 3:
                mEventProxy.publishEvent(Event.makeEvent(101));
                LogStringUtil.publishIntEvent(2, 30401, mEventProxy);
                handleStatusPlaying();
                break;
            case 2:
                mEventProxy.publishEvent(Event.makeEvent(102));
                break;
            case 5:
                LogStringUtil.publishIntEvent(4, 30401, mEventProxy);
                mEventProxy.publishEvent(Event.makeEvent(102));
                break;
            case 10:
                if (mVideoInfo != null) {
                    mVideoInfo.setPlayed(true);
                    mEventProxy.publishEvent(Event.makeEvent(10006, mPlayerInfo.isSmallScreen()));
                }
                LogStringUtil.publishIntEvent(1, 30401, mEventProxy);
                handleVideoComplete();
                break;
            case 8:
                handleErrorStatus();
                break;
            case 0:
                mPlayerInfo.setState(PlayerInfo.PlayerState.COMPLETION);
                mEventProxy.publishEvent(Event.makeEvent(11, mVideoInfo));
                break;
            case 7:
                play();
                LogStringUtil.publishIntEvent(1, 30401, mEventProxy);
                break;
            case 6:
                if (mVideoInfo != null && mPlayerInfo != null) {
                    mVideoInfo.setPlayed(true);
                }
                LogStringUtil.publishIntEvent(1, 30401, mEventProxy);
                break;
            case 11:
                LogStringUtil.publishIntEvent(1, 30401, mEventProxy);
                break;
            default:
                break;
        }
    }

    /**
     * Runs once until play() resets the flag. The first cast ever publishes 30405 and records that
     * it was shown; after that, a definition tip is chosen by orientation. The small-screen tip is
     * then turned off whichever branch ran.
     */
    private void handleStatusPlaying() {
        if (!hasHandlePlaying) {
            mEventProxy.publishEvent(Event.makeEvent(30401, 2));
            if (!ProjectUtils.hasShowFirstCast()) {
                mEventProxy.publishEvent(Event.makeEvent(30405));
                ProjectUtils.setShowFirstCast();
            } else if (!mIsPortrait && ProjectUtils.isNeedFullScreenDefinitionTips()) {
                LogStringUtil.publishIntEvent(1, 30407, mEventProxy);
            } else if (mIsPortrait && ProjectUtils.isNeedShowSmallScreenDefinition()) {
                mEventProxy.publishEvent(Event.makeEvent(30407,
                        0));
                ProjectUtils.setHasShowSmallScreenDefinition();
            }
            LogStringUtil.publishIntEvent(3, 30411, mEventProxy);
            hasHandlePlaying = true;
            ProjectUtils.setNeedShowSmallScreenDefinition(false);
        }
    }

    /**
     * Completion is published only when a video is known; updateVideo then pushes the same video's
     * cast data to the model again.
     */
    private void handleVideoComplete() {
        if (mVideoInfo != null) {
            mPlayerInfo.setState(PlayerInfo.PlayerState.COMPLETION);
            mEventProxy.publishEvent(Event.makeEvent(11, mVideoInfo));
        }
        updateVideo(mVideoInfo);
    }

    /**
     * Brings the UI in line with the status the receiver already has when casting resumes. Unlike
     * handleStateChanged, it does not run the first-play handling, and statuses outside the listed
     * ones change nothing.
     */
    private void initDlnaPlayer() {
        int status = mControlModel.getStatus();
        switch (status) {
            case 2:
            case 3:
                LogStringUtil.publishIntEvent(2, 30401, mEventProxy);
                handleDefinitionListChange();
                break;
            case 5:
                LogStringUtil.publishIntEvent(4, 30401, mEventProxy);
                mPlayerInfo.setState(PlayerInfo.PlayerState.COMPLETION);
                mEventProxy.publishEvent(Event.makeEvent(102));
                break;
            case 8:
                handleErrorStatus();
                break;
            case 6:
            case 7:
            case 10:
                if (mVideoInfo != null) {
                    mVideoInfo.setPlayed(true);
                    mEventProxy.publishEvent(Event.makeEvent(10006, mPlayerInfo.isSmallScreen()));
                }
                LogStringUtil.publishIntEvent(1, 30401, mEventProxy);
                break;

        }
    }

    /**
     * mDetailInfo supplies the lid, list key and source key to cast, and updateVideo does nothing
     * without it.
     */
    private void loadDetail(DetailInfo detailInfo) {
        LogService.i(TAG, "loadDetail");
        mDetailInfo = detailInfo;
    }

    /**
     * Runs on each new video (event 20000) and compares the local video with what the receiver is
     * casting. On the casting page with jump type 2, or when the vids match, the controller
     * re-attaches and shows preparing and then prepared. When the vids differ, or loop mode is on,
     * a paid video that is not charged quits casting, and any other video publishes code 2 on
     * 30402. Off the casting page, only a short video whose vid matches is resumed.
     */
    private void loadVideo() {
        lastDuration = -1;
        hasGetLiveDuration = false;
        boolean needChange = false;
        // With jump type 1, a paid video that is charged publishes 30402 with 5, which is the id
        // onEvent routes to cast, and the jump type is then reset.
        if (ProjectUtils.getJumpType() == 1) {
            if (mVideoInfo != null && mVideoInfo.isNeedCharge() && mVideoInfo.isCharged()) {
                mEventProxy.publishEvent(Event.makeEvent(30402,
                        5));

                LogService.i(TAG, "loadVideo 1, mActionUrl =" + mActionUrl);
                ProjectUtils.initJumpType();
            }
        }

        VideoItemData videoItemData = mControlModel.getCurrentVideoItemData();
        String vid = "";
        if (videoItemData != null) {
            vid = videoItemData.vid;
        }
        String pid = mControlModel.getStreamId();
        // For a live outer jump, the receiver's stream id replaces the local one when both are
        // present and they differ, and event 30410 announces the change.
        if (mIsLiveOuterJump) {
            if (mVideoInfo != null && !TextUtils.isEmpty(mVideoInfo.getStreamId())
                    && !TextUtils.isEmpty(pid)) {
                if (!mVideoInfo.getStreamId().equals(pid)) {
                    mVideoInfo.setStreamId(pid);
                    mEventProxy.publishEvent(Event.makeEvent(30410));
                }
            }
            mIsLiveOuterJump = false;
        }
        if (ProjectUtils.isCurrentDlnaCastingPage(mActionUrl)) {
            if (ProjectUtils.getJumpType() == 2) {
                StringBuilder builder = LogStringUtil.newBuilderWithString("loadVideo 2, mActionUrl = ");
                LogStringUtil.appendFourStrings(builder, mActionUrl, ", vid = ", vid, ", pid = ");
                LogStringUtil.logAppendedInfo(builder, pid, TAG);
                if (vid != null && mVideoInfo != null && !vid.equals(mVideoInfo.getVid())) {
                    StringBuilder builder1 = LogStringUtil.newBuilderWithString("loadVideo 3, mActionUrl = ");
                    LogStringUtil.appendFourStrings(builder1, mActionUrl, ", vid = ", vid, ", pid = ");
                    LogStringUtil.logAppendedInfo(builder1, pid, TAG);
                }
                updateVideo(mVideoInfo);
                needChange = true;
            } else if (mVideoInfo != null &&
                    (!TextUtils.equals(vid, mVideoInfo.getVid()) || DetailPlayerController.isLoopMode())) {
                StringBuilder builder = LogStringUtil.newBuilderWithString("loadVideo 4, mActionUrl = ");
                LogStringUtil.appendFourStrings(builder, mActionUrl, ", vid = ", vid, ", pid = ");
                LogStringUtil.logAppendedInfo(builder, pid, TAG);
                if (mVideoInfo.isNeedCharge() && !mVideoInfo.isCharged()) {
                    quit(true, true);
                } else {
                    LogStringUtil.publishIntEvent(2, 30402, mEventProxy);
                }
            } else {
                StringBuilder builder = LogStringUtil.newBuilderWithString("loadVideo 5, mActionUrl = ");
                LogStringUtil.appendFourStrings(builder, mActionUrl, ", vid = ", vid, ", pid = ");
                LogStringUtil.logAppendedInfo(builder, pid, TAG);
                needChange = true;
            }
            // Registering again before onVideoPrepared makes sure the later status callbacks reach
            // this controller.
            if (needChange) {
                mControlModel.register(this);
                showDlnaPreparing();
                onVideoPrepared();
            }

            // The jump type is reset once the casting page has been handled, whatever branch was
            // taken.
            ProjectUtils.initJumpType();
        } else {
            if (ProjectUtils.isShortVideo(mActionUrl)
                    && ProjectUtils.isShortVideo(mControlModel.getActionUrl())
                    && vid != null && mVideoInfo != null
                    && vid.equals(mVideoInfo.getVid())) {
                LogService.i(TAG, LogStringUtil.newBuilderWithString("loadVideo 6, mActionUrl = ").append(mActionUrl)
                        .append(", vid = ").append(vid).toString());
                resumeToDlna();
                mControlModel.register(this);
                showDlnaPreparing();
                onVideoPrepared();

                ProjectUtils.initJumpType();
            } else {
                LogService.i(TAG, LogStringUtil.newBuilderWithString("loadVideo 7,  mActionUrl = ").append(mActionUrl)
                        .append(", vid = ").append(vid).toString());
            }
        }
    }

    /**
     * Clears the per-page state. The dialog's dismiss listener is removed before dismissing, so
     * that closing the dialog when the page exits runs no dismiss callback.
     */
    private void onExitPage() {
        mActionUrl = "";
        mVideoInfo = null;
        mDetailInfo = null;
        ProjectUtils.initJumpType();
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }

    }

    private void onNextVideoPlayed() {
        if (mPlayerInfo.isDlnaCasting()) {
            if (ControlModel.getInstance().getCastType() == 2) {
                ControlModel.getInstance().getCurrentVideoItemData();
            }
        }
    }

    /**
     * Marks the video as prepared only when the receiver status is 2, 3 or 7 and a video is known;
     * other statuses leave the UI in the preparing state.
     */
    private void onVideoPrepared() {
        int status = mControlModel.getStatus();
        switch (status) {
            case 2:
            case 3:
            case 7:
                if (mVideoInfo != null) {
                    mPlayerInfo.setSupportedDefinitions(mControlModel.getCurrentVideoFormatList());
                    mPlayerInfo.setCurrentDefinition(mControlModel.getActiveVideoFormat());
                    mEventProxy.publishEvent(Event.makeEvent(401, mPlayerInfo));
                    mPlayerInfo.setState(PlayerInfo.PlayerState.VIDEO_PREPARED);
                    mEventProxy.publishEvent(Event.makeEvent(6, mPlayerInfo));
                    LogStringUtil.publishIntEvent(3, 30411, mEventProxy);
                }
                break;
        }
    }

    /**
     * Unlike onVideoPrepared, this runs with no status or video check, and it re-arms the
     * first-play handling for the next status 3.
     */
    private void play() {
        mPlayerInfo.setSupportedDefinitions(mControlModel.getCurrentVideoFormatList());
        mPlayerInfo.setCurrentDefinition(mControlModel.getActiveVideoFormat());
        mEventProxy.publishEvent(Event.makeEvent(401, mPlayerInfo));
        mPlayerInfo.setState(PlayerInfo.PlayerState.VIDEO_PREPARED);
        mEventProxy.publishEvent(Event.makeEvent(6, mPlayerInfo));
        hasHandlePlaying = false;
    }

    /**
     * In status 0, 1 or 8 a play press stops the receiver and publishes code 6 on 30402 instead of
     * resuming; in any other status it asks the model to play.
     */
    private void playClick() {
        if (mCastingStatus == 0 ||
                mCastingStatus == 1 ||
                mCastingStatus == 8) {
            ControlModel.getInstance().stop();
            LogStringUtil.publishIntEvent(6, 30402, mEventProxy);
        } else {
            mPlayActionCode = mControlModel.play();
        }
    }

    /**
     * Reads the receiver position before quitDLNA stops the model, so the local player can resume
     * there. The position is in seconds and becomes milliseconds; for example, 42 becomes 42000.
     * autoPlay must be a Boolean.
     */
    private void quit(Object autoPlay, boolean needQuitDLNA) {
        long skipStart = DlnaController.getInstance().getPosition();
        quitDLNA(autoPlay, needQuitDLNA);
        Boolean needPlay = (Boolean) autoPlay;
        if (mVideoInfo != null && mVideoInfo.isValid()) {
            mVideoInfo.setAutoPlay(needPlay);
            mVideoInfo.setSkipStart(skipStart * 1000L);
            mEventProxy.publishEvent(Event.makeEvent(20000, mVideoInfo));
            mEventProxy.publishEvent(Event.makeEvent(20012, mVideoInfo));
        }
    }

    /**
     * With needQuitDLNA false, as on event 20005, the receiver is left as it is and only the local
     * casting state is exited.
     */
    private void quitDLNA(Object autoPlay, boolean needQuitDLNA) {
        Boolean needPlay = (Boolean) autoPlay;
        if (needQuitDLNA) {
            mControlModel.stop();
            ProjectUtils.setPreAllActivityDlnaCastQuit(null);
        }
        ProjectUtils.initJumpType();
        exitDlnaPlayer();
    }

    /**
     * Re-enters casting without a new cast call and then syncs the UI to the receiver's current
     * status.
     */
    private void resumeToDlna() {
        revertToDlnaPlayer(true);
        initDlnaPlayer();
    }

    /**
     * Resets the duration trackers so the next position report announces "prepared". While
     * PlayerManager is blocked, it marks the video as unplayed, re-delivers 20012 through
     * resumeEvent, publishes 302 and then sets the casting flags.
     */
    private void revertToDlnaPlayer(boolean needUpdate) {
        if (needUpdate) {
            mControlModel.register(this);
        }
        lastDuration = -1;
        hasGetLiveDuration = false;
        if (mPlayerManager != null) {
            if (mVideoInfo != null && mVideoInfo.isValid()) {
                mVideoInfo.setPlayed(false);
                mEventProxy.resumeEvent(this, Event.makeEvent(20012, mVideoInfo));
            }

            mEventProxy.publishEvent(Event.makeEvent(302));
            mEventProxy.block(mPlayerManager);
            LogStringUtil.publishIntEvent(0, 30401, mEventProxy);
            mPlayerInfo.setDlnaCasting(true);
            mPlayerInfo.setDlnaCastQuit(false);
            LogStringUtil.publishIntEvent(1, 30408, mEventProxy);
        }
    }

    /**
     * newPosition is in milliseconds. The UI shows it at once, and the receiver gets whole
     * seconds; for example, 65500 becomes 65.
     */
    private void seekAbs(long newPosition) {
        mPlayerInfo.setDisplayTime(newPosition);
        mEventProxy.publishEvent(Event.makeEvent(200, mPlayerInfo));
        mControlModel.setPosition((int) (newPosition / 1000L));
    }

    /**
     * Scales the value by 100/15 with integer division; for example, 15 becomes 100 and 7 becomes
     * 46.
     */
    private void seekMoreVolume(int volume) {
        mVolumeActionCode = mControlModel.setVolume(volume * 100 / 15);
        mPlayerInfo.setIsDlnaSeekVolumeEnable(false);
    }

    /**
     * Computes a drag preview from a fraction and publishes only event 201; the receiver is not
     * moved. For videos up to 4 minutes, the offset is the fraction of 4 minutes; for example, 0.1
     * gives 24000 ms. Longer videos use the fraction of a quarter of the duration, times 1.01; for
     * a 600000 ms video, 0.5 gives 150000 × 0.5 × 1.01 = 75750 ms.
     */
    private void seekRel(float percent) {
        long total = mControlModel.getDuration() * 1000L;
        long current = mControlModel.getPosition() * 1000L;
        if (current < 0L) {
            current = 0;
        }
        final long diff;
        if (total <= 4 * 60 * 1000) {
            diff = (long) (4 * 60 * percent * 1000);
        } else {
            diff = (long) (percent * (total / 4) * 1.01f);
        }
        long displayTime = current + diff;
        // keep the seek target 3 seconds before the end
        long upBound = total - 3000L;
        if (displayTime > upBound) {
            displayTime = upBound;
        }
        // When the video is shorter than 3 s the upper bound is negative, and this clamp brings
        // the result up to 0.
        if (displayTime < 0) {
            displayTime = 0;
        }
        mPlayerInfo.setDisplayTime(displayTime);
        mEventProxy.publishEvent(Event.makeEvent(201, mPlayerInfo));
    }

    /**
     * Passes the volume through unscaled, unlike seekMoreVolume; both stop further volume seeks
     * through PlayerInfo.
     */
    private void seekVolume(int volume) {
        mVolumeActionCode = mControlModel.setVolume(volume);
        mPlayerInfo.setIsDlnaSeekVolumeEnable(false);
    }

    private void showDlnaPreparing() {
        if (mVideoInfo != null) {
            mEventProxy.publishEvent(Event.makeEvent(2, mVideoInfo));
            mPlayerInfo.setState(PlayerInfo.PlayerState.VIDEO_PREPARING);
            mEventProxy.publishEvent(Event.makeEvent(5, mPlayerInfo));
        }
    }

    /**
     * Handles event 20003 after the player info has been saved: it clears the current video and
     * publishes completion with no video.
     */
    private void stop() {
        mPlayerInfo.setState(PlayerInfo.PlayerState.COMPLETION);
        mPlayerInfo.setCurVideoInfo(null);
        mEventProxy.publishEvent(Event.makeEvent(11, null));
    }

    /**
     * Ignored without a video or a definition. For cast type 2 the definition is also stored
     * through ProjectUtils. Code 3 on 30402 matches cast type 3, which takes the current
     * definition set here.
     */
    private void switchDefinition(Definition definition) {
        if (mVideoInfo == null || definition == null) {
            return;
        }
        if (ControlModel.getInstance().getCastType() == 2) {
            ProjectUtils.setTVCastDefinition(definition);
        }
        mPlayerInfo.setCurrentDefinition(definition);
        mEventProxy.publishEvent(Event.makeEvent(2, mVideoInfo));
        LogStringUtil.publishIntEvent(3, 30402, mEventProxy);
    }

    private void unableDefinition() {
    }

    /**
     * Ignores a null video or an empty vid. The video is always kept, but the cast data is pushed
     * only when detail info exists.
     */
    private void updateVideo(VideoInfo videoInfo) {
        if (videoInfo == null || TextUtils.isEmpty(videoInfo.getVid())) {
            return;
        }
        mVideoInfo = videoInfo;
        if (mDetailInfo != null) {
            if(!TextUtils.isEmpty(videoInfo.getVid())) {
                mActionUrl = ProjectUtils.updateActionUrl(mVideoInfo.getVid(), mActionUrl);
            }
            mControlModel.updateCastData(mActionUrl, mVideoInfo.getVid(),
                    mDetailInfo.getCid(),
                    mDetailInfo.getLid(),
                    mDetailInfo.getVideoListKey(),
                    mDetailInfo.getSelectedSourceKey(),
                    getVideoItemData(mVideoInfo));
            mPlayerInfo.setCurVideoInfo(mVideoInfo);
            LogService.i(TAG, String.format("updateVideo-->mActionUrl = %s", mActionUrl));
        }
    }

    /**
     * Callbacks from the device-list dialog or from DetailDlnaController. A device change
     * publishes code 0 on 30402, which matches cast type 0 and resumes at the current time, and
     * returns the detail activity to normal screen. A quit stops the receiver and asks for local
     * autoplay.
     */
    DlnaDeviceListDialog.OnChangeDeviceListener onChangeDeviceListener = new DlnaDeviceListDialog.OnChangeDeviceListener() {
        @Override
        public void onChange() {
            LogStringUtil.publishIntEvent(0, 30402, mEventProxy);
            if (getActivity() instanceof KidDetailActivity) {
                ((KidDetailActivity) getActivity()).showNormalScreen();
            }
        }

        @Override
        public void onDismiss() {
            if (mEventProxy != null) {
                mEventProxy.publishEvent(Event.makeEvent(10111));
            }
        }

        @Override
        public void onQuit() {
            quit(true, true);
        }
    };

    /**
     * The first switch runs only while casting and the second runs for every event; for id 20005
     * both may run. The method always returns false.
     */
    @Override
    public boolean onEvent(Event event) {
        if (mPlayerInfo.isDlnaCasting()) {
            int eventId = event.getId();
            switch (eventId) {
                case 30800:
                    seekMoreVolume((Integer) event.getMessage());
                    break;
                case 10002:
                    seekAbs((Long) event.getMessage());
                    break;
                case 10107:
                    seekVolume((Integer) event.getMessage());
                    break;
                case 10003:
                    seekRel((Float) event.getMessage());
                    break;
                case 10000:
                    if (event.getMessage() != null) {
                        boolean isRepeat = ((Boolean) event.getMessage()) ? true : false;
                        // A toggle is acted on only when it is not a repeat and more than 1000 ms
                        // have passed since the last play or pause. For example, a play press 800
                        // ms after a pause is dropped.
                        if(!isRepeat && System.currentTimeMillis() - mLastClickTime > 1000) {
                            mLastClickTime = System.currentTimeMillis();
                            playClick();
                        }
                    }
                    break;
                case 10001:
                    mLastClickTime = System.currentTimeMillis();
                    mPauseActionCode = mControlModel.pause();
                    break;
                case 405:
                    if (event.getMessage() instanceof Definition) {
                        switchDefinition((Definition) event.getMessage());
                    }
                    break;
                case 10010:
                    DefinitionSwitchContext ctx = (DefinitionSwitchContext) event.getMessage();
                    ctx.getWantedDefinition();
                    break;
                case 20005:
                    // Returns to local playback, with the receiver left untouched, only when the
                    // cast-quit flag is set.
                    if (mPlayerInfo.isDlnaCastQuit()) {
                        quit(true, false);
                    }
                    break;
                case 20003:
                    DlnaController.getInstance().savePlayerInfo(mPlayerInfo);
                    stop();
                    break;
                case 20001:
                    if (getActivity() instanceof DetailPlayerActivity ||
                            getActivity() instanceof KidDetailActivity) {
                        onExitPage();
                    }
                    break;
                case 20012:
                    updateVideo((VideoInfo) event.getMessage());
                    break;
                case 0:
                    mPlayerInfo.setState(PlayerInfo.PlayerState.INIT);
                    mEventProxy.publishEvent(Event.makeEvent(1, mPlayerInfo));
                    break;
            }
        }

        switch (event.getId()) {
            case 20000:
                mVideoInfo = (VideoInfo) event.getMessage();
                // mVideoInfo is replaced even when the new video is null or not valid for DLNA;
                // only a valid one is sent to the model. A vertical stream that arrives while
                // casting quits casting instead of loading.
                if (mVideoInfo != null && mVideoInfo.isValidForDLNA()) {
                    mControlModel.setVideoInfo(mVideoInfo);
                    boolean quitDlna = mPlayerInfo.isVerticalStream() && mPlayerInfo.isDlnaCasting();
                    if (quitDlna) {
                        quit(true, true);
                    } else {
                        loadVideo();
                    }
                }
                break;
            case 20022:
                ProjectUtils.initJumpType();
                break;
            case 20002:
                loadDetail((DetailInfo) event.getMessage());
                break;
            case 20015:
                getActionUrl((String) event.getMessage());
                break;
            case 30400:
                handleDlnaClick();
                break;
            case 30402:
                cast((Integer) event.getMessage());
                break;
            case 101:
                ProjectUtils.initJumpType();
                break;
            case 20021:
                // A watch record is uploaded only while casting; the page state is cleared either
                // way.
                if (mPlayerInfo.isDlnaCasting()) {
                    mControlModel.uploadWatchRecord();
                }
                onExitPage();
                break;
            case 30403:
                quit(event.getMessage(), true);
                break;
            case 20005:
                if (dialog != null && dialog.isShowing()) {
                    dialog.onResume();
                }
                break;
        }
        return false;
    }

    /**
     * Posts every callback to the main thread so that they run in order on the UI thread. Code 1
     * handles status, 2 position, 5 and 6 definitions, 7 the next video and 8 the device dialog;
     * any other code is ignored.
     */
    @Override
    public void onStateChanged(final int which) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (which) {
                    case 1:
                        handleStateChanged();
                        break;
                    case 2:
                        handlePositionChange();
                        break;
                    case 5:
                    case 6:
                        handleDefinitionListChange();
                        break;
                    case 7:
                        onNextVideoPlayed();
                        break;
                    case 8:
                        handleDlnaClick();
                        break;
                }
            }
        });
    }

    @Override
    public void onQueryResult(int whereFrom, boolean isRepeat) {
    }
}

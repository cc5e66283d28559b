/*
 * Decides, when a video is loaded, whether it should play from a local download instead of
 * streaming. On event 20000 it stores the video and sets its charge state. A live video, one
 * exempt from the offline play limit, or a finger video continues at once. Otherwise it asks
 * OfflineCacheManager for the download record by vid and holds the event. The callback judges the
 * record, updates the shared mVideoInfo (play type, title, definition, skip start) and resumes the
 * held event through the event proxy.
 */
package com.tencent.qqlivekid.player.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.offline.aidl.OfflineManagerCallback;
import com.tencent.qqlivekid.offline.common.OfflineCommonUtil;
import com.tencent.qqlivekid.offline.common.P2PSwitchUtil;
import com.tencent.qqlivekid.pay.PayLogicModel;
import com.tencent.qqlivekid.player.BaseController;
import com.tencent.qqlivekid.player.DefinitionSwitchContext;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;

public class PlayerVideoOfflineController extends BaseController {

    public static final String TAG = "PlayerVideoOfflineController";
    /**
     * Video delivered by the most recent event 20000. It is null before that event, or when that
     * event carried no message; the other cases and the download callback read it.
     */
    private VideoInfo mVideoInfo;

    public PlayerVideoOfflineController(Context context, PlayerInfo playerInfo, IEventProxy eventProxy) {
        super(context, playerInfo, eventProxy);
    }

    /**
     * In offline mode the wanted definition becomes the record's downloaded format, so playback
     * matches the stored file; otherwise nothing changes except a log line. The returned flag
     * becomes the play-offline decision in doCallBackIsOffLineOrNot.
     */
    private boolean adjustDefinitionWithNetState(DownloadRichRecord info, VideoInfo videoInfo) {
        boolean offLine = DetailDataManager.getInstance().isOffline();
        if (offLine) {
            videoInfo.setWantedDefinition(info.format);
        } else {
            LogService.i(TAG,
                    new StringBuilder().append("adjustDefinitionWithNetState()-> APN = ").append(NetworkUtil.getApn())
                            .append(", adjusted definition = ").append(videoInfo.getWantedDefinition())
                            .append(", isOffline = ").append(offLine).toString());
        }
        return offLine;
    }

    /**
     * Runs after the offline decision, or with false for videos that skip the download lookup; it
     * stops early when no video is loaded, or when a streamed video needs charge.
     */
    private void handleOffLinePlayData(boolean offline) {
        VideoInfo videoInfo = this.mVideoInfo;
        if (videoInfo == null) {
            return;
        }
        if (!offline && videoInfo.isNeedCharge()) {
            return;
        }
    }

    @Override
    public boolean onEvent(Event event) {
        // Only case 20000 can return true, and only after it starts a download lookup; its
        // callback later resumes that same event.
        switch (event.getId()) {
            case 21000: {
                if (this.mVideoInfo != null) {
                    // Play type 2 is the value doCallBackIsOffLineOrNot gives a video that is not
                    // played offline.
                    this.mVideoInfo.setPlayType(2);
                }
                return false;
            }
            case 20000: {
                this.mVideoInfo = (VideoInfo) event.getMessage();
                if (this.mVideoInfo == null) {
                    return false;
                }
                LogService.i(TAG,
                        new StringBuilder().append("LOAD_VIDEO, mVideoInfo = ").append(this.mVideoInfo).toString());
                // Charge state comes from the pay state first; a matching download record later
                // overwrites it with its own chargeFlag.
                this.mVideoInfo.setNeedCharge(PayLogicModel.checkPayStateIsNeedCharge(this.mVideoInfo.getPayState()));
                if ((this.mVideoInfo.isLive()) || (!this.mVideoInfo.needCheckOfflinePlayLimit())
                        || (this.mVideoInfo.isFingerVideo())) {
                    handleOffLinePlayData(false);
                    return false;
                }
                // The callback reads mVideoInfo when it fires, not when the query started, so a
                // later load can replace it; isSameRecord then drops a record whose vid no longer
                // matches.
                OfflineManagerCallback managerCallback = new OfflineManagerCallback()
                {
                    @Override
                    public void queryDownload(DownloadRichRecord downloadRichRecord) {
                        LogService.i(PlayerVideoOfflineController.TAG, "queryDownload record = " + downloadRichRecord);
                        boolean playOffline = PlayerVideoOfflineController.this.doCallBackIsOffLineOrNot(downloadRichRecord);
                        PlayerVideoOfflineController.this.handleOffLinePlayData(playOffline);
                        PlayerVideoOfflineController.this.mEventProxy.resumeEvent(PlayerVideoOfflineController.this, Event.makeEvent(20000, PlayerVideoOfflineController.this.mVideoInfo));
                    }
                };
                // The result arrives through queryDownload in the callback above.
                OfflineCacheManager.queryDownload(this.mVideoInfo.getVid(), "", managerCallback);

                // True holds the load event until the callback resumes it with the updated video.
                return true;
            }
            case 605:
            case 604: {
                if (this.mVideoInfo != null) {
                    this.mVideoInfo.setPlayType(2);
                }
                return false;
            }
            case 10010: {
                DefinitionSwitchContext definitionSwitchContext = (DefinitionSwitchContext) event.getMessage();
                // Event 10011 with the wanted definition goes out before any check, so it is
                // published even when no video is loaded or the video is live.
                this.mEventProxy.publishEvent(Event.makeEvent(10011, definitionSwitchContext.getWantedDefinition()));
                if ((this.mVideoInfo == null) || (this.mVideoInfo.isLive())) {
                    return false;
                }
                // checkOffLineChargeVideoSwitchDefinition returns false, so the switch event
                // continues here as well.
                return checkOffLineChargeVideoSwitchDefinition(definitionSwitchContext.getWantedDefinition().getMatchedName());
            }
        }
        return false;
    }

    private boolean checkOffLineChargeVideoSwitchDefinition(String wantSwitchDefinition)
    {
        return false;
    }

    /**
     * True only when the record and a loaded video both exist, the record's vid is non-empty, and
     * it equals the loaded vid.
     */
    boolean isSameRecord(DownloadRichRecord downloadRichRecord) {
        return (downloadRichRecord != null) && (this.mVideoInfo != null) && (!TextUtils.isEmpty(downloadRichRecord.vid))
                && (downloadRichRecord.vid.equals(this.mVideoInfo.getVid()));
    }

    /**
     * Returns true only when the record matches the loaded video, its offline data is usable, P2P
     * is switched on and the app is in offline mode. A matching record updates the video even when
     * the result is false.
     */
    private boolean doCallBackIsOffLineOrNot(DownloadRichRecord downloadRichRecord) {
        VideoInfo videoInfo = this.mVideoInfo;
        LogService.i(TAG,
                new StringBuilder().append("doCallBackIsOffLineOrNot()-> downloadRichRecord = ")
                        .append(downloadRichRecord).toString());
        boolean isPlayOffline = false;
        if (isSameRecord(downloadRichRecord)) {
            LogService.i(TAG,
                    new StringBuilder().append("doCallBackIsOffLineOrNot() sameRecord! downloadRichRecord { chargeFlag = ")
                            .append(downloadRichRecord.chargeFlag).append(", downloadStatus = ")
                            .append(downloadRichRecord.downloadStatus).append(", canPlay = ")
                            .append(downloadRichRecord.canPlay()).toString());

            // A chargeFlag of 1 means the video needs charge; any other value clears that state.
            videoInfo.setNeedCharge(downloadRichRecord.chargeFlag == 1);

            boolean hasOfflineData = true;
            // Status 3 goes through the cache play-limit check. Any other status needs a playable
            // record that passes the downloading-video limit check; a record that fails both has
            // no usable offline data.
            if (downloadRichRecord.downloadStatus == 3) {
                hasOfflineData = OfflineCommonUtil.checkCacheVideoPlayLimit(downloadRichRecord);
            }else if ((downloadRichRecord.canPlay()) && (OfflineCommonUtil.checkDownloadingVideoPlayLimit())) {
                // start position is beyond the downloaded part
                if (videoInfo.getSkipStart() >= downloadRichRecord.curPlayDuration * 1000L - 5000L)
                {
                    if (!NetworkUtil.isNetworkActive()) {
                        videoInfo.setSkipStart(0L);
                    } else {
                        hasOfflineData = false;
                    }
                }
            } else {
                hasOfflineData = false;
            }
            // The record is attached whatever the outcome, so later code can read it even for
            // streamed play.
            videoInfo.setDownloadRichRecord(downloadRichRecord);
            LogService.i(TAG,
                    new StringBuilder().append("doCallBackIsOffLineOrNot(), hasOfflineData = ")
                            .append(hasOfflineData).append(", isUseP2P = ").append(P2PSwitchUtil.isUseP2P()).toString());
            // Offline play needs usable data and the P2P switch; adjustDefinitionWithNetState then
            // adds the offline-mode check.
            if ((hasOfflineData) && (P2PSwitchUtil.isUseP2P())) {
                isPlayOffline = adjustDefinitionWithNetState(downloadRichRecord, videoInfo);
            }
            // The title falls back to the record's title only when the video has none, and that
            // title is applied only for offline play. Play type is 3 offline and 2 otherwise; the
            // video flag always comes from the record.
            String videoTitle = TextUtils.isEmpty(videoInfo.getTitle()) ? downloadRichRecord.getVideoTitle() : videoInfo.getTitle();
            videoInfo.setTitle(isPlayOffline ? videoTitle : videoInfo.getTitle()).setPlayType(isPlayOffline ? 3 : 2).setVideoFlag(downloadRichRecord.getVideoFlag());

            LogService.i(TAG,
                    new StringBuilder().append("doCallBackIsOffLineOrNot(), isOffline = ")
                            .append(isPlayOffline).append(", wanted definition = ")
                            .append(videoInfo.getWantedDefinition()).toString());
        }
        return isPlayOffline;
    }
}

/*
 * Callback object that the download side drives for one manager. It hands video-info results to
 * the manager's eventHandler as messages 900004 and 900005 rather than processing them in place.
 * It answers queries about position, buffer length, clip number and ad remaining time, falling
 * back to zero when there is no player or ad. It handles play errors by retrying, switching
 * definition or reporting the error, chains the download of queued ads into the main video
 * download, and reports loop-play starts. The error and download paths read and write manager
 * fields directly (isProcessPlayError, proxyCheckExceptionPlayerRetryTimes,
 * mgrStateBeforeSwitchPlayer, defnIdList, mPlayID, downloadState), so this object shares that
 * state with the manager's own logic.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import android.text.TextUtils;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig$PlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKUtils;
import com.tencent.qqlive.multimedia.tvkplayer.player.ITVKPlayerBase$PlayerState;
import com.tencent.qqlive.multimedia.tvkplayer.videoad.AdItem;
import com.tencent.qqlive.multimedia.tvkplayer.vodcgi.TVKVideoInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

class TVKMediaPlayerManager$10 extends ITVKGetVideoVInfo {
    /**
     * Manager whose fields every method here reads or writes; it is set once in the constructor.
     */
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$10(final TVKMediaPlayerManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void onPlayInfoDataPlayer(final int playId, final TVKVideoInfo videoInfo) {
        TVKLogUtil.i(this.manager.logTag, "onPlayInfoDataPlayer (playId:" + playId);
        if (this.manager.listenerManager != null) {
            // Info code 34 carries the current wall-clock time in milliseconds, and
            // onPlayInfoErrorPlayer sends the same code, so the listener sees it whether the
            // result succeeded or failed.
            this.manager.listenerManager.onInfo(this.manager, 34, System.currentTimeMillis());
        }
        // playId goes in the first argument slot and videoInfo travels as the payload. The actual
        // handling of message 900004 happens wherever eventHandler processes it.
        TVKThreadUtil.sendMessage(this.manager.eventHandler, 900004, playId, 0, videoInfo);
    }
    
    @Override
    public void onPlayInfoErrorPlayer(final int playId, final int errorCode, final Object errorInfo) {
        TVKLogUtil.i(this.manager.logTag, "onPlayInfoErrorPlayer (playId:" + playId);
        if (this.manager.listenerManager != null) {
            this.manager.listenerManager.onInfo(this.manager, 34, System.currentTimeMillis());
        }
        // The error code goes in the second argument slot next to playId, and errorInfo is the
        // payload of message 900005.
        TVKThreadUtil.sendMessage(this.manager.eventHandler, 900005, playId, errorCode, errorInfo);
    }
    
    @Override
    public long getCurrentPosition() {
        return this.manager.getCurrentPosition();
    }
    
    @Override
    public long getPlayerBufferLength() {
        // The result stays 0 when no player exists. That includes the moment after the loop-VOD
        // error path below has released the player and set it to null.
        long bufferLength = 0L;
        if (null != this.manager.player) {
            bufferLength = this.manager.player.getPlayerBufferLength();
        }
        return bufferLength;
    }
    
    @Override
    public int getCurrentPlayClipNo() {
        // Like the buffer length, the clip number falls back to 0 when there is no player.
        return (null != this.manager.player) ? this.manager.player.getCurrentPlayClipNo() : 0;
    }
    
    @Override
    public long getAdvRemainTime() {
        long remainTime = 0L;
        // Remaining time is read only when a pre-ad object exists and preAdState is 200005, the
        // value the pre-ad runnables set just before calling preAd.start(). In any other state the
        // result is 0.
        if (null != this.manager.preAd && 200005 == this.manager.preAdState) {
            remainTime = this.manager.preAd.getRemainTime();
        }
        return remainTime;
    }
    
    /**
     * Decides what to do with a playback error. It first parses errorCode, then drops the error
     * unless mgrState is 100004, 100005 or 100006 and no error is already being processed. While
     * the retry count is below proxy_check_exception_player_retry_times, it retries at the same
     * definition (play type 2) or rebuilds the player (play type 8). Once the budget is spent, it
     * switches to the next definition offered by TVKPlayRetry or reports the error to the app.
     */
    @Override
    public void onPlayError(final int playId, int errorGlobalCode, final String errorCode) {
        TVKLogUtil.i(this.manager.logTag, "onPlayError, playId = " + playId + ", errorGlobalCode=" + errorGlobalCode + ", errorCode" + errorCode + "Current mMgrState: " + this.manager.mgrState);
        int errorModel = 0;
        // errorCode is split on ";" into model and global code. Example: "122;1401" gives
        // errorModel 122 and replaces errorGlobalCode with 1401. "122" alone keeps the
        // errorGlobalCode passed in, with 0 and that passed code as the optInt defaults. A null or
        // empty errorCode leaves errorModel at 0.
        if (!TextUtils.isEmpty(errorCode)) {
            final String[] split = errorCode.split(";");
            if (split.length > 0) {
                errorModel = TVKUtils.optInt(split[0], 0);
                if (split.length > 1) {
                    errorGlobalCode = TVKUtils.optInt(split[1], errorGlobalCode);
                }
            }
        }
        // Errors that arrive in any other manager state are only logged.
        if (this.manager.mgrState != 100004 && this.manager.mgrState != 100005 && this.manager.mgrState != 100006) {
            TVKLogUtil.e(this.manager.logTag, "onPlayError, MgrState = " + this.manager.mgrState + ", ignore it");
        }
        else if (this.manager.isProcessPlayError) {
            TVKLogUtil.e(this.manager.logTag, "onPlayError, mIsProcessPlayError = " + this.manager.isProcessPlayError + ", ignore it");
        }
        else if (this.manager.proxyCheckExceptionPlayerRetryTimes < TVKMediaPlayerConfig$PlayerConfig.proxy_check_exception_player_retry_times.getValue()) {
            this.manager.proxyCheckExceptionPlayerRetryTimes++;
            // Play type 2 retries only when is_allow_proxy_check_exception is on. Otherwise
            // control moves on to the type-8 check.
            if (2 == this.manager.playerVideoInfo.getPlayType() && TVKMediaPlayerConfig$PlayerConfig.is_allow_proxy_check_exception.getValue()) {
                // An error for a play id other than the current mPlayID returns before
                // isProcessPlayError or any player state is touched.
                if (playId != this.manager.mPlayID) {
                    TVKLogUtil.e(this.manager.logTag, "onPlayError, id not equal error, returnID: " + playId);
                    return;
                }
                TVKLogUtil.e(this.manager.logTag, "onPlayError, mProxyCheckExceptionPlayerRetryTimes: " + this.manager.proxyCheckExceptionPlayerRetryTimes);
                TVKLogUtil.e(this.manager.logTag, "onPlayError, mMgrStateBeforeSwitchPlayer: " + this.manager.mgrStateBeforeSwitchPlayer);
                this.manager.isProcessPlayError = true;
                // mgrStateBeforeSwitchPlayer only moves upward, so it keeps the highest manager
                // state reached before the switch.
                if (this.manager.mgrStateBeforeSwitchPlayer < this.manager.mgrState) {
                    this.manager.mgrStateBeforeSwitchPlayer = this.manager.mgrState;
                }
                // playerState records whether the player was paused at the moment of the error;
                // otherwise it is set to IDLE.
                if (this.manager.player != null && this.manager.player.isPaused()) {
                    this.manager.playerState = ITVKPlayerBase$PlayerState.PAUSED;
                }
                else {
                    this.manager.playerState = ITVKPlayerBase$PlayerState.IDLE;
                }
                this.manager.playReporter.setErrorCode(String.valueOf(errorGlobalCode));
                // When defnIdList exists, the current playerType is inserted at index 0 of it.
                if (this.manager.defnIdList != null) {
                    this.manager.defnIdList.add(0, this.manager.playerType);
                }
                // The retry restarts at the definition that netVideoInfo reports as current, at
                // the current position. It falls back to the manager's definition field when the
                // current definition is missing or its name is empty.
                if (this.manager.netVideoInfo != null && this.manager.netVideoInfo.getCurDefinition() != null && !TextUtils.isEmpty(this.manager.netVideoInfo.getCurDefinition().getDefn())) {
                    TVKMediaPlayerManager.switchDefinition(this.manager, this.manager.netVideoInfo.getCurDefinition().getDefn(), this.manager.getCurrentPosition());
                }
                else {
                    TVKMediaPlayerManager.switchDefinition(this.manager, this.manager.definition, this.manager.getCurrentPosition());
                }
            }
            else if (8 == this.manager.playerVideoInfo.getPlayType()) {
                // The loop-VOD rebuild runs only from state 100006. In any other state it returns
                // with isProcessPlayError unchanged.
                if (this.manager.mgrState != 100006) {
                    TVKLogUtil.e(this.manager.logTag, "onPlayError, state error: " + this.manager.mgrState);
                    return;
                }
                // A failing stop is only logged, so the release and restart below still run.
                try {
                    this.manager.player.stop();
                }
                catch (Exception stopException) {
                    TVKLogUtil.e(this.manager.logTag, stopException.toString());
                }
                try {
                    TVKLogUtil.i(this.manager.logTag, "onPlayError, PLAYER_TYPE_LOOP_VOD");
                    this.manager.isProcessPlayError = true;
                    this.manager.isLoopPlayerRestart = true;
                    if (this.manager.mgrStateBeforeSwitchPlayer < this.manager.mgrState) {
                        this.manager.mgrStateBeforeSwitchPlayer = this.manager.mgrState;
                    }
                    // The old player is released and nulled before startPlayer creates its
                    // replacement, starting from position 0. isLoopPlayerRestart is set beforehand
                    // for the manager to read.
                    this.manager.player.release();
                    this.manager.player = null;
                    TVKMediaPlayerManager.startPlayer(this.manager, this.manager.playerType, 0L);
                }
                catch (Exception ex) {
                    TVKLogUtil.e(this.manager.logTag, "onPlayError, exception:" + ex.toString());
                }
            }
            else {
                TVKLogUtil.e(this.manager.logTag, "onPlayError, ignore propcess the play type:" + this.manager.playerVideoInfo.getPlayType());
            }
        }
        else if (TVKMediaPlayerConfig$PlayerConfig.is_allow_proxy_check_exception.getValue()) {
            if (playId != this.manager.mPlayID) {
                TVKLogUtil.e(this.manager.logTag, "onPlayError, id not equal error, returnID: " + playId);
                return;
            }
            this.manager.isProcessPlayError = true;
            String switchNextDefinition = null;
            if (this.manager.playerVideoInfo != null && this.manager.netVideoInfo != null) {
                // switchNextDefinition stays null when either video-info object is missing or
                // TVKPlayRetry returns null. A null result means the error is reported instead of
                // switching.
                switchNextDefinition = TVKPlayRetry.switchNextDefinition(this.manager.netVideoInfo.getCurDefinition(), this.manager.netVideoInfo.getDefinitionList(), this.manager.playerVideoInfo.getPlayType());
            }
            if (switchNextDefinition == null) {
                int detailModel = 0;
                int detailErrorCode = 0;
                int[] downloadErrorInfo = null;
                // Error detail from the play manager is preferred. If downloadErrorInfo is {5,
                // 1401}, model 5 with code 1401 is reported. If it is {0, 1401} or null, the
                // parsed errorModel and errorGlobalCode are reported instead.
                if (this.manager.playManager != null) {
                    downloadErrorInfo = TVKMediaPlayerManager.getDownloadErrorInfo(this.manager, playId, "");
                }
                if (downloadErrorInfo != null) {
                    detailModel = downloadErrorInfo[0];
                    detailErrorCode = downloadErrorInfo[1];
                }
                TVKLogUtil.i(this.manager.logTag, "MODEL_DOWNLOAD_ERR, detailModel=" + detailModel + ", errorCode" + detailErrorCode);
                if (detailModel != 0) {
                    TVKMediaPlayerManager.notifyError(this.manager, detailModel, detailErrorCode, 0, (int)this.manager.getCurrentPosition(), null, null);
                }
                else {
                    TVKMediaPlayerManager.notifyError(this.manager, errorModel, errorGlobalCode, 0, (int)this.manager.getCurrentPosition(), null, null);
                }
            }
            else {
                TVKLogUtil.e(this.manager.logTag, "onPlayError, mMgrStateBeforeSwitchPlayer: " + this.manager.mgrStateBeforeSwitchPlayer);
                // The switch resets the retry counter to 0, so the new definition gets the full
                // retry budget again, and it clears defnIdList.
                this.manager.proxyCheckExceptionPlayerRetryTimes = 0;
                if (this.manager.mgrStateBeforeSwitchPlayer < this.manager.mgrState) {
                    this.manager.mgrStateBeforeSwitchPlayer = this.manager.mgrState;
                }
                this.manager.defnIdList = null;
                this.manager.playReporter.setErrorCode(String.valueOf(errorGlobalCode));
                TVKMediaPlayerManager.switchDefinition(this.manager, switchNextDefinition, this.manager.getCurrentPosition());
            }
        }
    }
    
    /**
     * Called when the current download completes. While downloadState is 200005, the ads queued in
     * adSchedule are downloaded one per call, each completion starting the next. When the queue is
     * empty, the main video download starts and downloadState becomes 200001. In any other
     * download state, the listener only receives info codes 36 and 58.
     */
    @Override
    public void onCurrentVideoAllDownloadFinish(final int playId) {
        TVKLogUtil.i(this.manager.logTag, "onCurrentVideoAllDownloadFinish, playId = " + playId);
        if (200005 == this.manager.downloadState) {
            TVKLogUtil.i(this.manager.logTag, "onCurrentVideoAllDownloadFinish, current ad download finished ");
            if (this.manager.adSchedule != null && !this.manager.adSchedule.isEmpty()) {
                TVKLogUtil.i(this.manager.logTag, "onCurrentVideoAllDownloadFinish, continue to download ad");
                if (TVKFactoryManager.getPlayManager() != null) {
                    // The head of adSchedule is started by URL and removed after StartPlayByUrl
                    // returns. When no play manager is available, the entry stays queued and
                    // nothing starts.
                    this.manager.mPlayID = TVKFactoryManager.getPlayManager().StartPlayByUrl(0, 3, 3, "", "", 0, false, TVKCommParams.getStaGuid(), 0, 0, ((AdItem) this.manager.adSchedule.get(0)).getUrl());
                    this.manager.adSchedule.remove(0);
                }
            }
            else {
                try {
                    TVKLogUtil.i(this.manager.logTag, "onCurrentVideoAllDownloadFinish, no ad to download, start download video");
                    // downloadState is switched before the start call, so it reads 200001 even if
                    // the start throws.
                    this.manager.downloadState = 200001;
                    // usecacheflag comes from the request's config map; an absent or empty value
                    // gives 0.
                    final int useCacheFlag = TVKUtils.optInt(this.manager.videoRequestInfo.getConfigMapValue("usecacheflag", ""), 0);
                    this.manager.mPlayID = this.manager.playManager.startOnlineOrOfflinePlay(this.manager.context, 3, this.manager.videoRequestInfo.getCid(), this.manager.videoRequestInfo.getVid(), this.manager.definition, this.manager.videoRequestInfo.isNeedCharge(), false, useCacheFlag, this.manager.downloadExtraInfo, this.manager.playerVideoInfo.getProxyExtraMap(), this.manager.videoRequestInfo.getExtraRequestParamsMap());
                    TVKMediaPlayerManager.onDownloadStarted(this.manager, this.manager.mPlayID);
                }
                catch (Throwable t) {
                    TVKLogUtil.e(this.manager.logTag, "dealVideoRequest, download start failed, " + t.toString());
                    // Any throwable from the start is reported as model 200, code 111001 at the
                    // stored start position.
                    TVKMediaPlayerManager.notifyError(this.manager, 200, 111001, 0, (int)this.manager.startPosition, "", null);
                }
            }
        }
        else {
            TVKLogUtil.i(this.manager.logTag, "onCurrentVideoAllDownloadFinish, fetch next video");
            if (this.manager.listenerManager != null) {
                this.manager.listenerManager.onInfo(this.manager, 36, null);
                this.manager.listenerManager.onInfo(this.manager, 58, null);
            }
        }
    }
    
    /**
     * Reports the start of a loop-play video when a reporter exists. Unless the previous item was
     * an ad (loopReportType 1), the end of the previous item is reported first. The start is then
     * reported with type 14 and the video info stored for this vid, and loopReportType returns to
     * 0.
     */
    @Override
    public void onLoopVideoStartPlay(final String vid) {
        TVKLogUtil.i(this.manager.logTag, "onLoopVideoStartPlay");
        if (this.manager.playReporter != null) {
            if (1 != this.manager.loopReportType) {
                this.manager.reportLoopEnd();
            }
            TVKLogUtil.e("播放量上报", "轮播视频开始上报");
            this.manager.playReporter.setVid(vid);
            if (this.manager.loopVideoInfoMap != null) {
                // An unknown vid yields null from the map, and that null is passed to the reporter
                // as is.
                final TVKVideoInfo loopVideoInfo = (TVKVideoInfo) this.manager.loopVideoInfoMap.get(vid);
                this.manager.playReporter.setVideoInfo(loopVideoInfo);
            }
            this.manager.playReporter.reportPlayStart(this.manager.context, this.manager.playUrl, this.manager.playRepeatCount, 14, this.manager.loopReportType, this.manager.playCount, TVKMediaPlayerManager.reportCount);
            this.manager.loopReportType = 0;
        }
        if (this.manager.listenerManager != null) {
            this.manager.listenerManager.onInfo(this.manager, 38, vid);
        }
    }
    
    /**
     * Reports the start of a loop-play ad. When a reporter exists, the previous item's end is
     * reported before the start is reported with type 13. loopReportType then becomes 1, so the
     * next video start skips its own end report.
     */
    @Override
    public void onLoopAdvStartPlay(final String vid) {
        TVKLogUtil.i(this.manager.logTag, "onLoopAdvStartPlay");
        if (this.manager.playReporter != null) {
            this.manager.reportLoopEnd();
            TVKLogUtil.e("播放量上报", "轮播广告开始上报");
            this.manager.playReporter.setVid(vid);
            this.manager.playReporter.reportPlayStart(this.manager.context, this.manager.playUrl, this.manager.playRepeatCount, 13, this.manager.loopReportType, this.manager.playCount, TVKMediaPlayerManager.reportCount);
            this.manager.loopReportType = 1;
        }
        if (this.manager.listenerManager != null) {
            // Info code 37 carries the manager's bufferStartTime value.
            this.manager.listenerManager.onInfo(this.manager, 37, this.manager.bufferStartTime);
        }
    }
    
    /**
     * Dispatches numbered requests from the download side. Messages 1–3 act and return null,
     * message 4 returns true, and any other number returns null without action.
     */
    @Override
    public Object onPlayCallback(final int message, final Object arg1, final Object arg2, final Object arg3) {
        TVKLogUtil.i(this.manager.logTag, "onPlayCallback, message:" + message);
        switch (message) {
            default: {
                return null;
            }
            case 1: {
                this.manager.listenerManager.onInfo(this.manager, 39, null);
                return null;
            }
            case 2: {
                // arg1 is read as a JSON object string, and each key is copied with its value
                // converted to a string. A parse error is logged and the map keeps only the
                // entries copied before it, possibly none. The map is still sent with info 5501.
                final String switchUrlInfo = arg1.toString();
                final HashMap<String, String> hashMap = new HashMap<String, String>();
                try {
                    final JSONObject jsonObject = new JSONObject(switchUrlInfo);
                    final Iterator keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        final String key = keys.next().toString();
                        hashMap.put(key, jsonObject.get(key).toString());
                    }
                }
                catch (Throwable t) {
                    TVKLogUtil.e(this.manager.logTag, t);
                }
                TVKLogUtil.i(this.manager.logTag, "onPlayCallback, message:" + message + ",switchUrlInfo:" + switchUrlInfo);
                this.manager.notifyInfo(5501, 0, 0, "", hashMap);
                return null;
            }
            case 3: {
                // A definition passed as anything other than a String is ignored. Otherwise a
                // seamless switch starts with the manager's current user and video info.
                if (arg1 instanceof String) {
                    TVKLogUtil.i(this.manager.logTag, "handle seamless switchdefition message from download module, def:" + (String)arg1);
                    TVKMediaPlayerManager.switchDefinitionSeamless(this.manager, this.manager.userInfo, this.manager.playerVideoInfo, (String)arg1, false, 1, 0);
                }
                return null;
            }
            case 4: {
                TVKLogUtil.i(this.manager.logTag, "handle switchdefintion request.");
                return true;
            }
        }
    }
    
    /**
     * Returns one manager value as a string, selected by type. Type 0 gives playInfoType, 1 gives
     * playInfoStatus, 2 gives the elapsed infoEndTime − infoStartTime (for example 1500 and 1200
     * give "300"), and 3 gives playerType. Any other type returns null.
     */
    @Override
    public String getPlayInfo(final int type) {
        if (type == 0) {
            return String.valueOf(this.manager.playInfoType);
        }
        if (type == 1) {
            return String.valueOf(this.manager.playInfoStatus);
        }
        if (type == 2) {
            return String.valueOf(this.manager.infoEndTime - this.manager.infoStartTime);
        }
        if (type == 3) {
            return String.valueOf(this.manager.playerType);
        }
        return null;
    }
}

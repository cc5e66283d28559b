/*
 * Builds watch-history records for the player and uploads them through WatchRecordModel. Events 2
 * and 20012 set the current video, and 11214 sets an optional finger cache item. Events 20006,
 * 20003, 11, 15 and 12 run saveWatchRecord, which builds a WatchRecord with position, total time,
 * definition and poster. They also run saveMaxWatchRecord, which stores the latest vid for the
 * album locally. Event 20003 clears both fields after saving, so later saves do nothing until new
 * data arrives; every case returns false, so events continue.
 */
package com.tencent.qqlivekid.player.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper;
import com.tencent.qqlivekid.offline.client.util.OfflineClientUtil;
import com.tencent.qqlivekid.player.BaseController;
import com.tencent.qqlivekid.player.Definition;
import com.tencent.qqlivekid.player.ErrorInfo;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.MarkLabel;
import com.tencent.qqlivekid.protocol.jce.Poster;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.StringFormatUtils;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.watchrecord.WatchRecordModel;

import java.util.ArrayList;

public class WatchRecordController extends BaseController {

    private static final String TAG = "WatchRecordController";

    /**
     * 播放完成时上报的观看时间
     */
    public static final int COMPLETION_TIME = -2;

    /**
     * 当前正在播放的视频快照
     */
    private VideoInfo mVideoInfo;
    /**
     * Set by event 11214 and cleared by 20003. When present and the player is in the foreground
     * outside a pre-ad, records take the finger branch, and poster action URLs gain extra
     * parameters.
     */
    private BaseCacheItemWrapper mFingerCacheItemWrapper;

    WatchRecordController(Context context, PlayerInfo playerInfo, IEventProxy eventProxy) {
        super(context, playerInfo, eventProxy);
    }

    /**
     * Mark labels are copied into new MarkLabel objects in a new list, so changing the target's
     * list leaves src's list alone. The other fields, action included, are assigned as they are.
     * The target always gets a new list, which is empty when src has none.
     */
    public static void copyPoster(Poster target, Poster src) {
        if (target == null || src == null) {
            return;
        }
        target.action = src.action;
        target.firstLine = src.firstLine;
        target.imageUiType = src.imageUiType;
        target.imageUrl = src.imageUrl;
        ArrayList<MarkLabel> markLabelArrayList = new ArrayList<>();
        if (!Utils.isEmpty(src.markLabelList)) {
            for (MarkLabel markLabel : src.markLabelList) {
                MarkLabel tmp = new MarkLabel();
                tmp.bgColor = markLabel.bgColor;
                tmp.markImageUrl = markLabel.markImageUrl;
                tmp.minorText = markLabel.minorText;
                tmp.position = markLabel.position;
                tmp.primeText = markLabel.primeText;
                tmp.type = markLabel.type;
                markLabelArrayList.add(tmp);
            }
        }
        target.markLabelList = markLabelArrayList;
        target.playCountL = src.playCountL;
        target.playCount = src.playCount;
        target.secondLine = src.secondLine;
        target.thirdLine = src.thirdLine;
    }

    /**
     * Seconds actually played, for a playable, non-live VOD video, else 0; unlike getTotalTime it
     * does not check mVideoInfo for null.
     */
    private int getActualTotalTime() {
        if (mVideoInfo.canRealPlay()
                && !mVideoInfo.isLive()
                && (mVideoInfo.isVOD())) {
            return (int) (mPlayerInfo.getActualPlayTime() / 1000);
        }
        return 0;
    }

    /**
     * Checks run in order: a positive error position wins, then play type 1 gives 0, then
     * completion gives COMPLETION_TIME. Otherwise the player position is turned into seconds with
     * a floor of 1. Example: 90500 gives 90, 500 gives 1, and a position below 0 or past the total
     * time gives 1.
     */
    private int getCurrentTime(int time) {
        // 这里vid的值可能出现空，先判断
        if (mVideoInfo == null) {
            return 0;
        }

        int currentTime = 0;

        if (time > 0) {
            currentTime = time;
            LogService.i(TAG, "watchtime:error:" + currentTime);
        } else {
            if (mVideoInfo.getPlayType() == 1) {
                currentTime = 0;
                LogService.i(TAG, "watchtime:live");
            } else if (mPlayerInfo.isCompletionState()
                    || mPlayerInfo.isCompletionHackedState()) {
                currentTime = COMPLETION_TIME;
                LogService.i(TAG, "watchtime:complete");
            } else {
                // A value of 1 marks an unusable position; the plain branch of saveWatchRecord
                // drops records at 1 second or less.
                currentTime = 1;
                if (mPlayerInfo.getPlayerCurrentTime() >= 0
                        && mPlayerInfo.getPlayerCurrentTime() <= mPlayerInfo.getTotalTime()) {
                    currentTime = (int) (mPlayerInfo.getPlayerCurrentTime() / 1000);
                    if (currentTime == 0) {
                        currentTime = 1;
                    }
                }
            }
        }

        return currentTime;
    }

    private int getDefinition() {
        if (mPlayerInfo.getCurrentDefinition() != null) {
            return mPlayerInfo.getCurrentDefinition().getMatchedIndex();
        } else {
            // With no current definition, the record uses HD's first name index.
            return Definition.HD.getNamesIndex()[0];
        }
    }

    /**
     * Fallback chain, each step only while the poster is still invalid: the watch-record poster,
     * then the video's poster with its title as first line, then the download record's poster when
     * offline, then a poster built for live video. After that the action URL is normalised, the
     * horizontal image overrides imageUrl, and the finger parameters are appended.
     */
    private Poster getPoster() {
        Poster poster = new Poster();
        if (mVideoInfo == null) {
            return poster;
        }

        if (mVideoInfo.getWatchRecordPoster() != null) {
            copyPoster(poster, mVideoInfo.getWatchRecordPoster());
        }

        // 如果获取的Poster不合法使用VideoInfo的Poster
        if ((!isValidPoster(poster)) && (mVideoInfo.getPoster() != null)) {
            // 如果获取的Poster不合法，
            // WatchRecord传入的firstline为Poster
            // 的firstLine， 如果没有则用VideoInfo中的title
            copyPoster(poster, mVideoInfo.getPoster());
            poster.firstLine =
                    !Utils.isEmpty(mVideoInfo.getPoster().firstLine)
                            ? mVideoInfo.getPoster().firstLine
                            : mVideoInfo.getTitle();
        }

        // 离线数据库使用
        if ((!isValidPoster(poster)) && (mVideoInfo.isOffLine())) {
            final Poster downloadPoster =
                    OfflineClientUtil.getDownloadRecordPoster(mVideoInfo.getVid());
            if (downloadPoster != null) {
                // The download poster replaces the whole object, dropping anything copied in
                // earlier steps.
                poster = downloadPoster;
            }
        }

        // 如果VideoInfo的Poster不合法，且为直播视频，创建新的Poster
        if ((!isValidPoster(poster)) && mVideoInfo.isLive()) {
            final Action action = new Action();
            action.url = mVideoInfo.getActionUrl();
            poster.action = action;
            poster.firstLine = mVideoInfo.getTitle();
            poster.imageUrl = mVideoInfo.getHorizontalPosterImgUrl();
        }

        // A null or empty URL becomes an empty string; otherwise the isFullScreen parameter is
        // removed.
        if (poster.action != null) {
            if (TextUtils.isEmpty(poster.action.url)) {
                poster.action.url = "";
            } else {
                poster.action.url =
                        StringFormatUtils.removeUrlParam(poster.action.url, "isFullScreen");
            }
        }

        // A non-empty horizontal poster image replaces whatever imageUrl the chain above chose.
        String posterUrl = mVideoInfo.getHorizontalPosterImgUrl();
        if (!TextUtils.isEmpty(posterUrl)) {
            poster.imageUrl = posterUrl;
        }

        if (mFingerCacheItemWrapper != null) {
            if (poster.action != null && !TextUtils.isEmpty(poster.action.url)) {
                // Only a non-empty URL is extended. Example: "u?a=1" becomes "u?a=1&cht=8", then
                // "&xitemid=" plus the item id when that id is non-empty.
                poster.action.url =
                        new StringBuilder().append(poster.action.url).append("&cht=8").toString();
                if (!TextUtils.isEmpty(mFingerCacheItemWrapper.getXItemId())) {
                    poster.action.url += "&" + "xitemid=" + mFingerCacheItemWrapper.getXItemId();
                }
            }
        }
        return poster;
    }

    /**
     * Total duration in seconds for a playable, non-live VOD video; 0 otherwise, including when no
     * video is loaded.
     */
    private int getTotalTime() {
        if (mVideoInfo == null) {
            return 0;
        }
        if (mVideoInfo.canRealPlay()
                && !mVideoInfo.isLive()
                && (mVideoInfo.isVOD())) {
            return (int) (mPlayerInfo.getTotalTime() / 1000);
        }
        return 0;
    }

    /**
     * A poster counts as valid with an image or a first line. The upload checks in saveWatchRecord
     * also require a non-empty first line.
     */
    public static boolean isValidPoster(final Poster poster) {
        return poster != null
                && (!TextUtils.isEmpty(poster.imageUrl) || !TextUtils.isEmpty(poster.firstLine));
    }

    private boolean needSaveFingerRecord() {
        return mFingerCacheItemWrapper != null
                && mPlayerInfo.isPlayerInForeground()
                && !mPlayerInfo.isPreADing();
    }

    /**
     * 检查是否需要保存记录
     */
    private boolean needSaveRecord() {
        // Casting lets a record be saved while the player is not in the foreground; the video must
        // also have been played, outside a pre-ad.
        return (mVideoInfo != null)
                && (mPlayerInfo.isPlayerInForeground()||ProjectUtils.isCasting())
                && !mVideoInfo.isNotStroeWatchedHistory()
                && mVideoInfo.isPlayed()
                && !mPlayerInfo.isPreADing();
    }

    /**
     * 更新视频的本地观看记录
     */
    private void saveMaxWatchRecord() {
        // Trailers, unplayed videos, pre-ads, background play, and an empty max-history vid or cid
        // all skip the local update.
        if (mVideoInfo == null
                || mVideoInfo.isTrailor()
                || !mVideoInfo.isPlayed()
                || mPlayerInfo.isPreADing()
                || !mPlayerInfo.isPlayerInForeground()
                || TextUtils.isEmpty(mVideoInfo.getMaxHistoryVid()) //最进看的视频id为空，直接不update本地
                || TextUtils.isEmpty(mVideoInfo.getCid())) { // 专辑id为空时不更新
            return;
        }
        LogService.i(TAG,
                new StringBuilder("saveMaxWatchRecord : [").
                        append(mVideoInfo.getCid()).append("][mCurrentMaxVid:").
                        append(mVideoInfo.getMaxHistoryVid()).append("]").toString());
        // Maps the album cid to its most recently watched vid.
        WatchRecordModel.getInstance().setLastVid(mVideoInfo.getCid(), mVideoInfo.getMaxHistoryVid());
    }

    /**
     * 保存视频观看记录
     */
    private void saveRecord() {
        // An exception is logged, not passed on to event handling; if saveWatchRecord throws,
        // saveMaxWatchRecord is skipped.
        try {
            saveWatchRecord();
            saveMaxWatchRecord();
        } catch (Exception ex) {
            LogService.e(TAG, ex);
        }
    }

    /**
     * 简单获取视频观看记录的参数并向服务端上报观看历史
     */
    private void saveWatchRecord() {
        // -1 is not positive, so getCurrentTime uses the player's position or completion state.
        saveWatchRecord(-1);
    }

    @Override
    public boolean onEvent(Event event) {
        switch (event.getId()) {
            case 2: {
                mVideoInfo = (VideoInfo) event.getMessage();
                return false;
            }
            case 20012: {
                mVideoInfo = (VideoInfo) event.getMessage();
                return false;
            }
            case 20006:{
                saveRecord();
                return false;
            }
            case 20003: {
                // A false Boolean skips the save; any other message saves. The fields are cleared
                // either way.
                if (event.getMessage() instanceof Boolean) {
                    if ((Boolean) event.getMessage()) {
                        saveRecord();
                    }
                } else {
                    saveRecord();
                }
                mVideoInfo = null;
                mFingerCacheItemWrapper = null;
                return false;
            }
            case 15:
            case 11: {
                // Events 11 and 15 save only when they carry a message.
                if (event.getMessage() != null) {
                    saveRecord();
                }
                return false;
            }
            case 12: {
                // The error position takes the place of the current time when it is positive; a
                // null message fails instanceof anyway.
                if (event.getMessage() != null && event.getMessage() instanceof ErrorInfo) {
                    saveWatchRecord(((ErrorInfo) event.getMessage()).getPosition());
                    saveMaxWatchRecord();
                }
                return false;
            }
            case 11214: {
                // The message must be a BaseCacheItemWrapper or null; any other type makes the
                // cast throw.
                mFingerCacheItemWrapper = (BaseCacheItemWrapper) event.getMessage();
                return false;
            }
            default:
                break;
        }

        return false;
    }

    /**
     * 向服务端上报观看历史
     *
     * @param time 出错时的播放位置，不大于0时使用当前播放时间
     */
    private void saveWatchRecord(int time) {
        // For a game item, vid, cid and poster come from the wrapper. For other items the video's
        // data is used only when needSaveRecord allows it; otherwise the poster stays null and
        // nothing is uploaded. This branch has no one-second filter.
        if (needSaveFingerRecord()) {
            WatchRecord watchRecord = new WatchRecord();
            if (mFingerCacheItemWrapper.isGame()) {
                watchRecord.vid = mFingerCacheItemWrapper.getXVid();
                watchRecord.cid = mFingerCacheItemWrapper.getCid();
                watchRecord.poster = new Poster();
                watchRecord.poster.imageUrl = mFingerCacheItemWrapper.getAttentImage();
                watchRecord.poster.firstLine = mFingerCacheItemWrapper.getAttentTitle();
            } else if (needSaveRecord()) {
                if (mVideoInfo == null) {
                    return;
                }
                watchRecord.vid = mVideoInfo.getVid();
                watchRecord.cid = mVideoInfo.getCid();
                watchRecord.lid = mVideoInfo.getLid();

                watchRecord.iHD = getDefinition();
                watchRecord.strTime = getCurrentTime(time);
                watchRecord.fromCtx = mVideoInfo.getWatchRecordPageContext();
                watchRecord.totalTime = getTotalTime();
                watchRecord.poster = getPoster();
                watchRecord.reportParam = mVideoInfo.getReportParams();
                watchRecord.recordType = 0;
                watchRecord.playFrom = 3;
                watchRecord.payState = mVideoInfo.getPayState();
                watchRecord.isQiaohuVIP = mVideoInfo.isQiaohuVIP();
                watchRecord.study_mode = DetailDataManager.getInstance().getStudyMode();
                // This study check takes the wrapper, unlike the plain branch's call with no
                // argument.
                watchRecord.studyInProgress =
                        DetailDataManager.getInstance().isStudied(mFingerCacheItemWrapper);
                // Channel type 8 here and 5 in the plain branch tell the two kinds of record
                // apart.
                watchRecord.jumpChannelType = Integer.parseInt("8");
                if (MediaPlayerProxy.getInstance().isListeningMode()) {
                    watchRecord.play_mode = 1;
                } else {
                    watchRecord.play_mode = 0;
                }
                watchRecord.setChannel();
            }
            // xItemId is set for both game and non-game finger records.
            watchRecord.xItemId = mFingerCacheItemWrapper.getXItemId();
            if (isValidPoster(watchRecord.poster)
                    && watchRecord.poster != null
                    && !TextUtils.isEmpty(watchRecord.poster.firstLine)) {
                WatchRecordModel.getInstance().uploadWatchRecord(watchRecord);
            }
        }
        else if (needSaveRecord()) {
            if (mVideoInfo == null) {
                return;
            }
            LogService.i(
                    TAG,
                    new StringBuilder("isCompletion:")
                            .append(mPlayerInfo.isCompletionState())
                            .append("strTime:")
                            .append((int) (mPlayerInfo.getPlayerCurrentTime() / 1000))
                            .append(",title")
                            .append(mVideoInfo.getTitle())
                            .toString());
            WatchRecord watchRecord = new WatchRecord();
            watchRecord.vid = mVideoInfo.getVid();
            watchRecord.cid = mVideoInfo.getCid();
            watchRecord.lid = mVideoInfo.getLid();
            watchRecord.payState = mVideoInfo.getPayState();
            watchRecord.iHD = getDefinition();
            watchRecord.strTime = getCurrentTime(time);
            // Records at 1 second or less are dropped, except a completion. Example: the fallback
            // 1 is dropped, live play's 0 is dropped, and COMPLETION_TIME (-2) is kept.
            if (watchRecord.strTime <= 1 && watchRecord.strTime != COMPLETION_TIME) { // 不上报时间不超过1秒的视频
                return;
            }

            watchRecord.fromCtx = mVideoInfo.getWatchRecordPageContext();
            watchRecord.totalTime = getTotalTime();
            watchRecord.poster = getPoster();
            watchRecord.reportParam = mVideoInfo.getReportParams();
            watchRecord.recordType = 0;
            watchRecord.playFrom = 3;
            watchRecord.isQiaohuVIP = mVideoInfo.isQiaohuVIP();
            watchRecord.study_mode = DetailDataManager.getInstance().getStudyMode();
            watchRecord.jumpChannelType = Integer.parseInt("5");
            watchRecord.studyInProgress = DetailDataManager.getInstance().isStudied();
            watchRecord.setChannel();
            if (MediaPlayerProxy.getInstance().isListeningMode()) {
                watchRecord.play_mode = 1;
            } else {
                watchRecord.play_mode = 0;
            }
            // The upload needs a poster whose first line is non-empty; an image alone is not
            // enough.
            if (isValidPoster(watchRecord.poster)
                    && watchRecord.poster != null
                    && !TextUtils.isEmpty(watchRecord.poster.firstLine)) {
                LogService.i(
                        TAG,
                        new StringBuilder("uploadWatchRecord:")
                                .append(watchRecord.strTime)
                                .append(",title:")
                                .append(watchRecord.poster.firstLine)
                                .toString());
                WatchRecordModel.getInstance().uploadWatchRecord(watchRecord);
            }
        }
    }
}

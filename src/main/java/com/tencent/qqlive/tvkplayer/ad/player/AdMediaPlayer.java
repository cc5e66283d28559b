/*
 * Plays a list of ad videos as one sequence on an ITVKTPPlayer and turns the player's listener
 * callbacks into integer events for an IQAdMediaPlayerCallBack. openPlayer checks the items and
 * wraps them in AdVideoInfo2. It then applies start position, buffer, timeout, thread and sync
 * options and submits per-item download parameters and report info. It attaches a surface if the
 * view is ready, sets a single-track composition as the data source and prepares it
 * asynchronously. Timeouts given to setPlayerOptionalParams only count if set before openPlayer.
 * The inner AdPlayerListener reads the shared callBack field when each event arrives, so once
 * release() clears that field no more events are forwarded.
 */
package com.tencent.qqlive.tvkplayer.ad.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import app.util.LogStringUtil;

import com.tencent.qqlive.playerinterface.IQAdMediaPlayer;
import com.tencent.qqlive.playerinterface.IQAdPlayerView;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoItem;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.BaseInfo2;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.CpuUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.qqlive.tvkplayer.tools.utils.ParseUtils;
import com.tencent.qqlive.tvkplayer.tpplayer.api.ITVKTPPlayer;
import com.tencent.qqlive.tvkplayer.tpplayer.api.TVKTPPlayerFactory;
import com.tencent.thumbplayer.api.TPOptionalParam;
import com.tencent.thumbplayer.api.TPPlayerDetailInfo;
import com.tencent.thumbplayer.api.TPVideoInfo;
import com.tencent.thumbplayer.api.composition.ITPMediaAsset;
import com.tencent.thumbplayer.api.composition.ITPMediaComposition;
import com.tencent.thumbplayer.api.composition.ITPMediaTrack;
import com.tencent.thumbplayer.api.composition.ITPMediaTrackClip;
import com.tencent.thumbplayer.api.composition.TPMediaCompositionFactory;
import com.tencent.thumbplayer.api.proxy.TPDownloadParamData;
import com.tencent.thumbplayer.api.report.TPDefaultReportInfo;
import com.tencent.thumbplayer.api.report.TPVodReportInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdMediaPlayer implements IQAdMediaPlayer {
    private static final String TAG = "TVKPlayer[TVKAdMediaPlayer]";

    private IQAdPlayerView playerView;
    @NonNull
    private final ITVKTPPlayer player;
    private final Context appContext;
    private IQAdMediaPlayerCallBack callBack;
    private AdVideoInfo2 adInfo;
    /**
     * -1 means not set, and only values above zero are applied. Both timeouts are filled by
     * setPlayerOptionalParams and read only in applyPlayerOptions during openPlayer, so they must
     * be set before openPlayer to affect that call.
     */
    private long preparedTimeoutMs = -1;
    private long bufferTimeoutMs = -1;

    public AdMediaPlayer(Context context, IQAdPlayerView view) {
        // Keeps the application context rather than the one passed in, so the player does not keep
        // the caller's context, such as an Activity, alive.
        appContext = context.getApplicationContext();
        playerView = view;
        player = TVKTPPlayerFactory.createTPPlayer(appContext, null);
        // The listener is registered once here. Its handlers read the callBack field when each
        // event arrives, so setQAdMediaPlayerCallback may be called before or after openPlayer,
        // and events that arrive with no callback set are dropped.
        player.setPlayerListener(new AdPlayerListener());
    }

    // region getter
    @Override
    public long getCurrentPositionMs() {
        return player.getCurrentPositionMs();
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    public long getPlayDuration() {
        return player.getDurationMs();
    }

    @Override
    public boolean isPausing() {
        return false;
    }
    // endregion

    // region Load & Release
    @Override
    public void openPlayer(List<QAdVideoItem> adVideoItemList, long startMs) {
        // One bad item rejects the whole list with an IllegalArgumentException before adInfo or
        // any player option is touched.
        if (!isValidAdItems(appContext, adVideoItemList)) {
            Logger2.error(TAG, "api call: openPlayer, input params is invalid");
            throw new IllegalArgumentException("adVideoItemList invalid!");
        }
        adInfo = new AdVideoInfo2(adVideoItemList);
        // The list already passed isValidAdItems and so is non-empty, which means this check only
        // fails if AdVideoInfo2 produced no items; adInfo has already been replaced by then.
        if (!adInfo.hasItems()) {
            Logger2.error(TAG, "api call: openPlayer, ad video info is invalid");
            throw new IllegalArgumentException("mAdVideoInfo invalid!");
        }
        // Options go in before setDataSource and prepareAsync, so the start position, timeouts and
        // priorities are in place when preparing begins.
        applyPlayerOptions(startMs);
        submitVideoInfo();
        setReportInfo();
        // getRenderSurface returns null until the view reports ready; in that case no surface is
        // set here and one has to come later through updateRenderSurface.
        if (getRenderSurface(playerView) != null) {
            player.setSurface(getRenderSurface(playerView));
        }
        ITPMediaAsset mediaAsset = createMediaAsset(adInfo);
        player.setDataSource(mediaAsset);
        player.prepareAsync();
    }

    @Override
    public void pause() {
        player.pause();
    }

    /**
     * Clears the view and callback before releasing the player, so any listener event firing
     * during or after release finds callBack null and is ignored.
     */
    public void release() {
        playerView = null;
        callBack = null;
        player.release();
    }
    // endregion

    // region Control
    public void seekTo(long positionMs) {
        // Uses seek mode 1, while seekToAccuratePos uses mode 3; both narrow the position from
        // long to int before passing it on.
        player.seekTo((int) positionMs, 1);
    }

    public void seekToAccuratePos(long positionMs) {
        player.seekTo((int) positionMs, 3);
    }

    @Override
    public void seekToNextVideo() {
        // Seeks to position 0 with mode 4; no target item index is passed from here.
        player.seekTo(0, 4);
    }

    @Override
    public void setAudioGainRatio(float gain) {
        player.setAudioGainRatio(gain);
    }

    @Override
    public boolean setLoopPlay(boolean loop) {
        // Returns true whatever the player does with the flag, so the result does not report
        // whether looping took effect; setOutputMute behaves the same way.
        player.setLoopback(loop);
        return true;
    }

    @Override
    public boolean setOutputMute(boolean mute) {
        player.setOutputMute(mute);
        return true;
    }

    /**
     * Key 1 is read as the prepared timeout and key 2 as the buffer timeout. Values must be Long
     * objects, because any other boxed type makes the cast throw ClassCastException, and a missing
     * key resets its field to -1. For example {1: 8000L} gives preparedTimeoutMs 8000 and
     * bufferTimeoutMs -1, so openPlayer falls back to the config buffer timeout if that is
     * positive.
     */
    public void setPlayerOptionalParams(Map<Integer, Object> paramList) {
        Long adPreparedTimeOut = (Long) paramList.get(1);
        Long adBufferTimeout = (Long) paramList.get(2);
        Logger2.info(TAG, "api call: setPlayerOptionalParams: "
                + "adPreparedTimeOut=" + adPreparedTimeOut + ", adBufferTimeOut=" + adBufferTimeout);
        bufferTimeoutMs = adBufferTimeout == null ? -1L : adBufferTimeout;
        preparedTimeoutMs = adPreparedTimeOut == null ? -1L : adPreparedTimeOut;
    }

    @Override
    public void setQAdMediaPlayerCallback(IQAdMediaPlayerCallBack callBack) {
        Logger2.info(TAG, "api call: setQAdMediaPlayerCallback=" + callBack);
        this.callBack = callBack;
    }

    public void setSpeedRatio(float speedRatio) {
        player.setPlaySpeedRatio(speedRatio);
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void updateRenderSurface(IQAdPlayerView view) {
        // A non-null view with no render, or one not yet ready, is ignored and the current surface
        // stays. A null view passes isViewValid and reaches setSurface as a null surface.
        if (!isViewValid(view)) {
            Logger2.error(TAG, "api call: updateRenderSurface, view is invalid");
            return;
        }
        // The view is stored before the surface validity check, so an invalid surface still leaves
        // playerView pointing at the new view while the player keeps its old surface.
        playerView = view;
        Surface surface = getRenderSurface(view);
        if (surface != null && !surface.isValid()) {
            Logger2.error(TAG, "api call: updateRenderSurface, surface is valid");
            return;
        }

        player.setSurface(surface);
    }

    @Override
    public void updateUserInfo(QAdUserInfo userInfo) {

    }
    // endregion

    private boolean isValidAdItems(Context context, List<QAdVideoItem> list) {
        // Requires a non-null context and a non-null, non-empty list. Every item must be non-null
        // with a non-empty play URL, cache path and vid and a duration above zero.
        if (context == null) {
            return false;
        }
        if (list == null) {
            return false;
        }
        if (list.isEmpty()) {
            return false;
        }
        for (QAdVideoItem item: list) {
            if (item == null) {
                return false;
            }
            if (TextUtils.isEmpty(item.getPlayUrl())) {
                return false;
            }
            if (TextUtils.isEmpty(item.getCachePath())) {
                return false;
            }
            if (TextUtils.isEmpty(item.getVid())) {
                return false;
            }
            if (item.getDuration() <= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Needs a non-null view, a non-null render and a ready view. The render may be a
     * SurfaceHolder, a SurfaceTexture or a Surface; any other type yields null.
     */
    private Surface getRenderSurface(IQAdPlayerView view) {
        if (view == null) {
            Logger2.warn(TAG, "getRenderSurface, got a null view, return null.");
            return null;
        }

        if (view.getRender() == null) {
            Logger2.warn(TAG, "getRenderSurface, got a null render, return null.");
            return null;
        }

        // 需要等待播放器准备好之后，才能获取surface，否则surface无效！
        if (!view.isPlayerViewReady()) {
            Logger2.warn(TAG, "getRenderSurface, player view unready, Return null.");
            return null;
        }

        Object object = view.getRender();
        if (object instanceof SurfaceHolder) {
            return ((SurfaceHolder) object).getSurface();
        } else if (object instanceof SurfaceTexture) {
            // A SurfaceTexture is wrapped in a new Surface on each call, while the other two types
            // hand back an existing Surface.
            return new Surface((SurfaceTexture) object);
        } else if (object instanceof Surface) {
            return (Surface) object;
        } else {
            Logger2.warn(TAG, "getRenderSurface, unrecognized render object type, return null.");
            return null;
        }
    }

    private boolean isViewValid(IQAdPlayerView view) {
        if (view == null) {
            return true; // null 的view也有意义吗？？？
        }

        if (view.getRender() == null) {
            return false;
        }

        return view.isPlayerViewReady();
    }

    private void setReportInfo() {
        // Builds VOD report info from the platform string parsed to a long (0L passed as default),
        // the shared guid and the app version name, and registers it as the player's report info
        // getter.
        TPDefaultReportInfo info = new TPVodReportInfo();
        info.scenesId = 1;
        info.platform = ParseUtils.parseLong(BaseInfo2.getPlatform(), 0L);
        info.guid = TVKCommParams.getStaGuid();
        info.appVersion = CpuUtils.getAppVersionName(TVKCommParams.getApplicationContext());

        player.getReportManager().setReportInfoGetter(info);
    }

    /**
     * Gives the player one TPDownloadParamData per ad item in list order, each saving to that
     * item's cache path. adInfo's cid is used as the file id, and AdVideoInfo2 takes that cid from
     * the last item.
     */
    private void submitVideoInfo() {
        // 构建 TPDownloadParamData 参数
        ArrayList<TPDownloadParamData> paramDataList = new ArrayList<>();
        for (int i = 0; i < adInfo.getItems().size(); ++i) {
            // The key joins vid and definition with a dot, e.g. vid "v1" with definition "hd"
            // gives "v1.hd"; the second argument is 6 for every item.
            TPDownloadParamData paramData = new TPDownloadParamData(adInfo.getItems().get(i).getVid() + "." +
                    adInfo.getItems().get(i).getDefinition(),
                    6);
            paramData.setSavePath(adInfo.getItems().get(i).getCachePath());
            paramDataList.add(paramData);
        }

        // 构建 videoInfo
        TPVideoInfo videoInfo = new TPVideoInfo.Builder()
                .downloadParamList(paramDataList)
                .fileId(adInfo.getCid())
                .build();

        // 提交 videoInfo 信息
        player.setVideoInfo(videoInfo);
    }

    /**
     * Builds a composition with one audio-video track holding one clip per item in list order.
     * Each clip is made from the play URL with argument 1 and given the item's duration, so the
     * whole list becomes a single data source.
     */
    private ITPMediaAsset createMediaAsset(AdVideoInfo2 adVideoInfo) {
        ITPMediaComposition videoComposition = TPMediaCompositionFactory.createMediaComposition();
        ITPMediaTrack adMediaTrack = videoComposition.addAVTrack();
        for (int i = 0; i < adVideoInfo.getItems().size(); ++i) {
            AdVideoInfo2.AdItem2 item = adVideoInfo.getItems().get(i);
            LogStringUtil.logTvkAppended(LogStringUtil.newBuilderWithString("createMediaAsset: playUrl="),
                    item.getPlayUrl(), TAG);
            // Items with an empty play URL are skipped; after isValidAdItems in openPlayer there
            // are none, so the clip count equals the item count.
            if (!TextUtils.isEmpty(item.getPlayUrl())) {
                ITPMediaTrackClip adMediaTrackClip = TPMediaCompositionFactory.
                        createMediaTrackClip(item.getPlayUrl(), 1);
                adMediaTrackClip.setOriginalDurationMs(item.getDuration());
                adMediaTrack.addTrackClip(adMediaTrackClip);
            }
        }

        return videoComposition;
    }

    /**
     * Caller timeouts win over config ones. Each of the buffer and prepared timeouts comes from
     * this object when above zero, otherwise from config when above zero, otherwise it is not set.
     * The buffer pool option is likewise sent only when its config value is positive.
     */
    private void applyPlayerOptions(long startMs) {
        // Negative start positions are clamped, e.g. -500 becomes 0 while 1200 stays 1200.
        long startPositionMs = startMs < 0L ? 0L : startMs;
        // 起播时间
        TPOptionalParam adStartPositionOptionalParam = new TPOptionalParam().
                buildLong(100, startPositionMs);
        player.setPlayerOptionalParam(adStartPositionOptionalParam);

        // 缓冲池大小
        if (TVKMediaPlayerConfig.PlayerConfig.buffer_pool_ad > 0) {
            TPOptionalParam adBufferPoolOptionalParam = new TPOptionalParam().
                    buildLong(102,
                            TVKMediaPlayerConfig.PlayerConfig.buffer_pool_ad);
            player.setPlayerOptionalParam(adBufferPoolOptionalParam);
        }

        // 设置缓冲超时时间
        if (bufferTimeoutMs > 0) {
            TPOptionalParam bufferTimeoutOptionalParam = new TPOptionalParam().
                    buildLong(107, bufferTimeoutMs);
            player.setPlayerOptionalParam(bufferTimeoutOptionalParam);
            Logger2.info(TAG, "setPlayerOptionalParam: ad bufferTimeoutOptionalParam=" + bufferTimeoutMs);
        } else if (TVKMediaPlayerConfig.PlayerConfig.buffer_timeout_for_ad_ms > 0) {
            TPOptionalParam bufferTimeoutOptionalParam = new TPOptionalParam().
                    buildLong(107,
                            TVKMediaPlayerConfig.PlayerConfig.buffer_timeout_for_ad_ms);
            player.setPlayerOptionalParam(bufferTimeoutOptionalParam);
            Logger2.info(TAG, "setPlayerOptionalParam :config bufferTimeoutOptionalParam="
                + TVKMediaPlayerConfig.PlayerConfig.buffer_timeout_for_ad_ms);
        }

        // 设置预加载超时时间
        if (preparedTimeoutMs > 0) {
            TPOptionalParam preparedTimeoutOptionalParam = new TPOptionalParam().
                    buildLong(128, preparedTimeoutMs);
            player.setPlayerOptionalParam(preparedTimeoutOptionalParam);
            Logger2.info(TAG, "setPlayerOptionalParam: ad preparedTimeoutOptionalParam="
                    + preparedTimeoutMs);
        } else if (TVKMediaPlayerConfig.PlayerConfig.prepared_timeout_for_ad_ms > 0) {
            TPOptionalParam preparedTimeoutOptionalParam = new TPOptionalParam().
                    buildLong(128,
                            TVKMediaPlayerConfig.PlayerConfig.prepared_timeout_for_ad_ms);
            player.setPlayerOptionalParam(preparedTimeoutOptionalParam);
            Logger2.info(TAG, "setPlayerOptionalParam : config preparedTimeoutOptionalParam="
                    + TVKMediaPlayerConfig.PlayerConfig.prepared_timeout_for_ad_ms);
        }

        // These run on every open; unlike the options above, the thread priorities and the sync
        // strategy are sent without checking their config values.
        applyThreadPriorities();
        applyReleaseCodecOption();
        applyAvSyncOption();
    }

    private void applyThreadPriorities() {
        // 核心工作线程优先级
        TPOptionalParam coreWorkThreadPriorityOptionalParam = new TPOptionalParam().
                buildLong(80,
                        TVKMediaPlayerConfig.PlayerConfig.tp_core_work_thread_priority);
        player.setPlayerOptionalParam(coreWorkThreadPriorityOptionalParam);

        // demux线程优先级
        TPOptionalParam coreDemuxThreadPriorityOptionalParam = new TPOptionalParam().
                buildLong(138,
                        TVKMediaPlayerConfig.PlayerConfig.tp_core_demux_thread_priority);
        player.setPlayerOptionalParam(coreDemuxThreadPriorityOptionalParam);

        // 视频解码线程优先级
        TPOptionalParam coreVideoDecodeThreadPriorityOptionalParam = new TPOptionalParam().
                buildLong(217,
                        TVKMediaPlayerConfig.PlayerConfig.tp_core_video_decode_thread_priority);
        player.setPlayerOptionalParam(coreVideoDecodeThreadPriorityOptionalParam);

        // 音频解码线程优先级
        TPOptionalParam coreAudioDecodeThreadPriorityOptionalParam = new TPOptionalParam().
                buildLong(218,
                        TVKMediaPlayerConfig.PlayerConfig.tp_core_audio_decode_thread_priority);
        player.setPlayerOptionalParam(coreAudioDecodeThreadPriorityOptionalParam);

        // 音频渲染线程优先级
        TPOptionalParam coreAudioRenderThreadPriorityOptionalParam = new TPOptionalParam().
                buildLong(413,
                        TVKMediaPlayerConfig.PlayerConfig.tp_core_audio_render_thread_priority);
        player.setPlayerOptionalParam(coreAudioRenderThreadPriorityOptionalParam);
    }

    private void applyReleaseCodecOption() {
        // When the flag is off, the option is not sent at all.
        if (TVKMediaPlayerConfig.PlayerConfig.enable_release_media_codec_with_setsurface) {
            TPOptionalParam reconfigSurfaceOpt = new TPOptionalParam().
                    buildBoolean(219, true);
            player.setPlayerOptionalParam(reconfigSurfaceOpt);
        }
    }

    private void applyAvSyncOption() {
        TPOptionalParam audioAVSyncStrategyOptionalParam = new TPOptionalParam().
                buildLong(419,
                        TVKMediaPlayerConfig.PlayerConfig.audio_avsync_strategy);
        player.setPlayerOptionalParam(audioAVSyncStrategyOptionalParam);
    }

    /**
     * Sorts a player error by model: models 1101, 1103 and 2001 become event 2 and every other
     * model becomes event 3, with errorCode as the first argument. For example, model 1103 with
     * code 42 sends onEvent(2, 42, 0, null).
     */
    private void notifyError(int model, int errorCode) {
        // Reads the field once, so the null check and the calls below use the same reference even
        // if release clears the field in between.
        IQAdMediaPlayerCallBack callBack = this.callBack;
        if (callBack == null) {
            return;
        }

        // 这几类错误按网络超时上报，其余按播放错误上报
        int eventCode = 0;
        if (model == 1101
                || model == 1103
                || model == 2001) {
            eventCode = 1;
        }

        if (1 == eventCode) {
            callBack.onEvent(2, errorCode, 0, null);
        } else {
            callBack.onEvent(3, errorCode, 0, null);
        }
    }

    /**
     * Receives every player callback. Completion gives event 0, prepared gives 1, a size change
     * gives 5, detail info gives 11 and sometimes 10, and errors go through notifyError. Each
     * forwarding handler returns early when callBack is null, and onSeekComplete forwards nothing.
     */
    private class AdPlayerListener extends PlayerListenerAdapter {

        @Override
        public void onCompletion() {
            if (callBack == null) {
                return;
            }
            callBack.onEvent(0, 0, 0, null);
        }

        @Override
        public void onInfo(int eventId, long arg1, long arg2, Object objInfo) {
            // Only five info ids are forwarded: 1001 becomes event 4, 200 event 8, 201 event 9,
            // 151 event 7 and 106 event 6. Any other id is ignored, and arg1, arg2 and objInfo are
            // never passed on.
            switch (eventId) {
                case 1001:
                    notifyStarted();
                    break;
                case 200:
                    notifyBufferingStart();
                    break;
                case 201:
                    notifyBufferingEnd();
                    break;
                case 151:
                    notifyLoopStarted();
                    break;
                case 106:
                    notifyBufferUpdate();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(int model, int errorCode, long arg2, long arg3) {
            notifyError(model, errorCode);
        }

        @Override
        public void onSeekComplete() {
        }

        @Override
        public void onPrepared() {
            if (callBack == null) {
                return;
            }
            callBack.onEvent(1, 0, 0, null);
        }

        @Override
        public void onVideoSizeChanged(long width, long height) {
            if (callBack == null) {
                return;
            }
            // Sizes with a zero or negative side are dropped. Positive ones are narrowed to int
            // and sent as the two event arguments, e.g. 1280x720 gives onEvent(5, 1280, 720,
            // null).
            if (width > 0 && height > 0) {
                callBack.onEvent(5,
                        (int)width, (int)height,null);
            }
        }

        @Override
        public void onDetailInfo(TPPlayerDetailInfo info) {
            if (callBack == null) {
                return;
            }
            // Every detail info is first sent whole as event 11; only when its type is 0 is event
            // 10 also sent, carrying just the timeSince1970Ms value.
            callBack.onEvent(11, 0, 0, info);
            if (info.type == 0) {
                callBack.onEvent(10,
                        0, 0, info.timeSince1970Ms);
            }
        }

        private void notifyBufferingStart() {
            if (callBack == null) {
                return;
            }
            callBack.onEvent(8, 0, 0, null);
        }

        private void notifyBufferingEnd() {
            if (callBack == null) {
                return;
            }
            callBack.onEvent(9, 0, 0, null);
        }

        private void notifyPrepared() {
            if (callBack == null) {
                return;
            }
            callBack.onEvent(4, 0, 0, null);
        }

        /**
         * Info 1001 is reported through notifyPrepared as event 4, which is separate from the
         * event 1 that onPrepared sends.
         */
        private void notifyStarted() {
            notifyPrepared();
        }

        private void notifyBufferUpdate() {
            if (callBack == null) {
                return;
            }
            callBack.onEvent(6, 0, 0, null);
        }

        private void notifyLoopStarted() {
            if (callBack == null) {
                return;
            }
            callBack.onEvent(7, 0, 0, null);
        }
    }

}

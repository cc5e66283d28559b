/*
 * Turns player plugin events for live playback into quality reports sent through the ODK reporter.
 * onEvent drops most events unless the play type is 1, records some timings and small values at
 * once, and passes the rest to dispatchEvent. dispatchEvent runs the handler stored under what +
 * 268435456 on a shared executor. Handlers update one ReportInfo and three play, loading and block
 * flags, and pause/resume add played time to periodLength. The first 268445559 event sends a cmd
 * 205 report and starts a 60-second timer that sends cmd 263 and clears per-period counters; stop
 * and error events send a final report and cancel the timer.
 */
package com.tencent.qqlive.tvkplayer.report.quality;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.TVKLivePidAsset;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.common.PlayerMessage;
import com.tencent.qqlive.tvkplayer.plugin.ReportPlugin;
import com.tencent.qqlive.tvkplayer.plugin.event.AdPlayInfo;
import com.tencent.qqlive.tvkplayer.plugin.event.BlockStartInfo;
import com.tencent.qqlive.tvkplayer.plugin.event.DownloadSpeedInfo;
import com.tencent.qqlive.tvkplayer.plugin.event.PlayErrorInfo;
import com.tencent.qqlive.tvkplayer.plugin.event.PlayerStartEvent;
import com.tencent.qqlive.tvkplayer.plugin.event.PluginEventInfo;
import com.tencent.qqlive.tvkplayer.plugin.event.PluginVideoEvent;
import com.tencent.qqlive.tvkplayer.plugin.event.TestIdEvent;
import com.tencent.qqlive.tvkplayer.report.backend.OdkReporter;
import com.tencent.qqlive.tvkplayer.report.properties.CommonProperties;
import com.tencent.qqlive.tvkplayer.report.properties.VodInfoUtils;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.BaseInfo2;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.AudioFallbackReporter;
import com.tencent.qqlive.tvkplayer.tools.utils.CpuUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.qqlive.tvkplayer.tools.utils.NetworkUtils2;
import com.tencent.qqlive.tvkplayer.tools.utils.TaskExecutor;
import com.tencent.qqlive.tvkplayer.vinfo.api.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.vinfo.api.VInfoRequestFactory;
import com.tencent.thumbplayer.api.TPPlayerMgr;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plugin whose entry points are onEvent, which receives every player event, and updateContext,
 * which passes the player message on to the logger.
 */
public class TVKLivePeriodQualityReport implements ReportPlugin {
    private static final String TAG = "TVKLivePeriodQualityReport";
    private final com.tencent.qqlive.tvkplayer.tools.log.Logger2 logger =
            new com.tencent.qqlive.tvkplayer.tools.log.LoggerImpl(null, "");
    /**
     * Filled once by registerHandlers in the constructor and only read after that, by executor
     * tasks in dispatchEvent.
     */
    private final Map<Integer, EventHandler2> eventHandlers = new HashMap<>();
    private Context context;

    /**
     * Snapshot of one dispatched onEvent call; the timestamp is wall-clock time taken at dispatch,
     * and the loading handlers use it to measure loading time.
     */
    private static class ReportEvent2 {
        long timestamp;
        int param1;
        int param2;
        String message;
        Object payload;
    }

    interface EventHandler2 {
        void handle(ReportEvent2 event);
    }

    /**
     * Every value sent in a report; onPlayerStart replaces the whole object, and resetPeriodStats
     * clears the per-period subset after each period report.
     */
    private static class ReportInfo {
        private String uin = "";
        private String vid = "";
        /**
         * Set to the current vid by the stop handler, so reports sent after a stop carry it under
         * "switch".
         */
        private String previousVid = "";
        private String livePid = "";
        private String viewId = "";
        private String playNo = "";
        private String playerVersion = "";
        private String appVersion = "";
        private String appPackage = "";
        private String guid = "";
        private String qimei36 = "";
        private String abUserId = "";
        private String testId = "";
        private String wxOpenId = "";
        private int useP2p = 0;
        /**
         * Post-incremented by each report, so the first report after a player start carries 0.
         */
        private int seq = 0;
        private String serverIp = "";
        private long getUrlTime = 0;
        private int reserved = 0;
        /**
         * "0" means no error; onPlayError overwrites it, and each period reset sets it back.
         */
        private String errorCode = "0";
        private String playUrl = "";
        private long playTime = 0;
        private int needPay = 0;
        private int isPay = 0;
        private int connectTime = 0;
        private String durlExtraParam = "";
        private String durlParam = "";
        private int freeType = 0;
        private int streamDataDuration = 0;
        private int syncFrameDuration = 0;
        private int retryType = 0;
        private int drmType = 0;
        private boolean lookBack = false;
        private int blockCount = 0;
        private int blockTime = 0;
        /**
         * Milliseconds of playing time added by pause; reported in whole seconds under
         * "prdlength".
         */
        private long periodLength = 0;
        private int downSpeed = 0;
        /**
         * Highest downSpeed seen since the player start; period resets leave it alone.
         */
        private int maxSpeed = 0;
        /**
         * Reported multiplied by 1000 and truncated, so 1.5 is sent as 1500.
         */
        private float adDuration = 0;
        private long loadingTime = 0;
        private int p2pPlay = 0;
        private String downloadProxyVersion = "";
        /**
         * Stays -1 until onPlayTypeChange maps player type 1 to 0 or type 2 to 1.
         */
        private int playerType = -1;
        private long liveDelay = 0;
        private int liveType = 0;
        private int ipv6FailureReason = 0;
    }

    private ReportInfo info = new ReportInfo();

    private TVKLivePidAsset livePidAsset;
    private TVKLiveVideoInfo liveVideoInfo;
    private TVKPlayerVideoInfo playerVideoInfo;

    /**
     * Gets test id, definition and codec from setLiveVideoInfo, and loading, buffering, stall and
     * error data in onPlayError; reset at each player start.
     */
    private AudioFallbackReporter reporter;

    /**
     * Set only from 10005 events; until one arrives with play type 1, onEvent ignores every event
     * except 11000.
     */
    private int playType = 0;
    /**
     * Set by the 268446456 handler and never cleared; it stops dispatching, but onEvent still
     * records timings and runs handleSpecialEvent.
     */
    private boolean disabled;
    /**
     * Each flag takes STATE_PLAY or STATE_STOP, and each guard returns early, so a repeated start
     * or stop event changes nothing.
     */
    private int loadingState = STATE_STOP;
    private int blockState = STATE_STOP;
    private int playerState = STATE_STOP;

    private static final int STATE_PLAY = 1;
    private static final int STATE_STOP = 2;

    private long loadStartTime = 0;

    /**
     * Set in onEvent on the caller's thread for what 10111 and 10112, before the block handlers
     * run on the executor.
     */
    private long bufferStartTime = 0;
    private long bufferEndTime = 0;
    /**
     * elapsedRealtime at which the open play segment began; 0 means no segment is open.
     */
    private long segmentStartTime = 0;
    /**
     * Counts block starts since the player start; unlike info.blockCount, the period reset does
     * not clear it.
     */
    private int stallCount = 0;
    private long urlRequestStartTime = 0;

    /**
     * Totals for the whole session, passed to the reporter in onPlayError; resetPeriodStats does
     * not clear them.
     */
    private int totalBufferTime = 0;
    private int loadingTime = 0;

    /**
     * Makes sure the start report and the timer start happen only once per player start;
     * resetState clears it.
     */
    private boolean reportStarted = false;
    private ScheduledFuture<?> periodTimer = null;

    public TVKLivePeriodQualityReport(Context ctx) {
        context = ctx;
        reporter = new AudioFallbackReporter();
        disabled = false;
        registerHandlers();
    }

    /**
     * Closes the open segment and adds its length, so a segment begun at 10000 and paused at 25000
     * adds 15000 ms; the early return makes repeated pauses harmless.
     */
    private void pause() {
        if (playerState == STATE_STOP) {
            return;
        }

        long now = SystemClock.elapsedRealtime();
        long duration = now - segmentStartTime;
        // The segmentStartTime check skips adding when no segment was opened.
        if (duration > 0 && segmentStartTime > 0) {
            info.periodLength += duration;
        }

        segmentStartTime = 0;
        setPlayerState(STATE_STOP);
    }

    /**
     * Opens a new segment; the early return keeps an open segment's start time from being moved
     * forward.
     */
    private void resume() {
        if (playerState == STATE_PLAY) {
            return;
        }

        segmentStartTime = SystemClock.elapsedRealtime();
        setPlayerState(STATE_PLAY);
    }

    private void disable() {
        disabled = true;
    }

    /**
     * Keys equal what + 268435456 as built in dispatchEvent, so 268445559 is reached by what
     * 10103; every handler runs on the executor thread.
     */
    private void registerHandlers() {
        eventHandlers.put(268445559, new EventHandler2() {
            @Override
            public void handle(ReportEvent2 event) {
                // Resumes before the first report, so time in the first period counts from this
                // event.
                resume();

                if (!reportStarted) {
                    reportStarted = true;
                    startReporting();
                    // Runs after the start report has been built, so values gathered before
                    // playback are sent once and do not carry into the first period report.
                    resetSegment();
                }
            }
        });

        eventHandlers.put(268445657, new EventHandler2() {
            @Override
            public void handle(ReportEvent2 event) {
                // The payload is cast to PluginEventInfo; net video info of any other type is
                // ignored.
                TVKNetVideoInfo info = ((PluginEventInfo) event.payload).netVideoInfo;

                if (info instanceof TVKLiveVideoInfo) {
                    setLiveVideoInfo((TVKLiveVideoInfo) info);
                }
            }
        });

        // Three error keys share this handling: pause first so periodLength includes the last
        // segment, then onPlayError reports and stops the timer; a null payload skips both steps.
        eventHandlers.put(268445563, new EventHandler2() {
            @Override
            public void handle(ReportEvent2 event) {
                if (event.payload != null) {
                    pause();
                    onPlayError(event.payload);
                }
            }
        });

        eventHandlers.put(268445564, new EventHandler2() {
            @Override
            public void handle(ReportEvent2 event) {
                if (event.payload != null) {
                    pause();
                    onPlayError(event.payload);
                }
            }
        });

        eventHandlers.put(268445569, new EventHandler2() {
            @Override
            public void handle(ReportEvent2 event) {
                if (event.payload != null) {
                    pause();
                    onPlayError(event.payload);
                }
            }
        });

        // A null payload skips counting, so the block flag stays stopped.
        eventHandlers.put(268445567, new EventHandler2() {
            @Override
            public void handle(ReportEvent2 event) {
                Object payload = event.payload;
                if (payload != null) {
                    onBlockStart((BlockStartInfo) payload);
                }
            }
        });

        eventHandlers.put(268445568, new EventHandler2() {
            @Override
            public void handle(ReportEvent2 event) {
                onBlockEnd();
            }
        });

        eventHandlers.put(268445560, new EventHandler2() {
            @Override
            public void handle(ReportEvent2 event) {
                // 通知暂停
                pause();
            }
        });

        eventHandlers.put(268446356, new EventHandler2() {
            @Override
            public void handle(ReportEvent2 event) {
                // App通知暂停
                pause();
            }
        });

        eventHandlers.put(268446357, new EventHandler2() {
            @Override
            public void handle(ReportEvent2 event) {
                // App通知播放
                resume();
            }
        });

        eventHandlers.put(268450759, new EventHandler2() {
            @Override
            public void handle(ReportEvent2 event) {
                // 下载暂停
                pause();
            }
        });

        eventHandlers.put(268450857, new EventHandler2() {
            @Override
            public void handle(ReportEvent2 event) {
                // 下载暂停
                pause();
            }
        });

        eventHandlers.put(268450760, new EventHandler2() {
            @Override
            public void handle(ReportEvent2 event) {
                // 下载播放
                resume();
            }
        });

        eventHandlers.put(268450858, new EventHandler2() {
            @Override
            public void handle(ReportEvent2 event) {
                // 下载播放
                resume();
            }
        });

        eventHandlers.put(268450764, new EventHandler2() {
            @Override
            public void handle(ReportEvent2 event) {
                // MP4缓存暂停
                pause();
            }
        });

        // Ad start records nothing; only the ad end handler below stores the duration.
        eventHandlers.put(268445958, new EventHandler2() {
            @Override
            public void handle(ReportEvent2 event) {
                // 广告Play
            }
        });

        eventHandlers.put(268445959, new EventHandler2() {
            @Override
            public void handle(ReportEvent2 event) {
                // 广告结束
                onAdDuration(event);
            }
        });

        eventHandlers.put(268445556, new EventHandler2() {
            @Override
            public void handle(ReportEvent2 event) {
                // 加载开始
                onLoadingStart(event);
            }
        });

        eventHandlers.put(268445558, new EventHandler2() {
            @Override
            public void handle(ReportEvent2 event) {
                // 加载结束
                onLoadingEnd(event);
            }
        });

        // vid is copied before the stop report is built, so that report already sends it as
        // "switch".
        eventHandlers.put(268446256, new EventHandler2() {
            @Override
            public void handle(ReportEvent2 event) {
                // 停止
                info.previousVid = info.vid;
                onPlayStop(event);
            }
        });

        eventHandlers.put(268446258, new EventHandler2() {
            @Override
            public void handle(ReportEvent2 event) {
                // 重播
                onPlayRestart(event);
            }
        });

        eventHandlers.put(268445461, new EventHandler2() {
            @Override
            public void handle(ReportEvent2 event) {
                Object payload = event.payload;
                if (payload == null) {
                    return;
                }
                onPlayerStart((PlayerStartEvent)payload);
            }
        });

        eventHandlers.put(268446456, new EventHandler2() {
            @Override
            public void handle(ReportEvent2 event) {
                disable();
            }
        });

        eventHandlers.put(268448460, new EventHandler2() {
            @Override
            public void handle(ReportEvent2 event) {
                // The payload is unboxed as an Integer.
                updateP2pState((int) event.payload);
            }
        });

        eventHandlers.put(268450961, new EventHandler2() {
            @Override
            public void handle(ReportEvent2 event) {
                onDownSpeed(event);
            }
        });

        eventHandlers.put(268451556, new EventHandler2() {
            @Override
            public void handle(ReportEvent2 event) {
                // 直播延迟
                onLiveDelay(event);
            }
        });
    }

    /**
     * An error code of "0" makes fullecode "0" in the start report.
     */
    private void startReporting() {
        reportEvent(205, "0");

        // 启动60秒定时上报
        startPeriodTimer();
    }

    private void reportPeriodStatus() {
        // 60秒周期上报
        reportEvent(263, "0");
    }

    /**
     * Only the first start of a block counts, because of the flag; it increments both the period
     * and the session counters.
     */
    private void onBlockStart(BlockStartInfo eventInfo) {
        if (blockState == STATE_PLAY) {
            return;
        }

        info.blockCount++;
        stallCount++;
        blockState = STATE_PLAY;
    }

    /**
     * Duration comes from the timestamps onEvent stored; bufferEndTime is filled with the current
     * time only when still 0, so a start at 5000 and an end at 5800 add 800 ms to both totals.
     */
    private void onBlockEnd() {
        if (blockState == STATE_STOP) {
            return;
        }

        blockState = STATE_STOP;

        if (bufferEndTime == 0) {
            bufferEndTime = SystemClock.elapsedRealtime();
        }

        info.blockTime += bufferEndTime - bufferStartTime;
        totalBufferTime += bufferEndTime - bufferStartTime;
    }

    private void setPlayerState(int state) {
        playerState = state;
    }

    /**
     * Clears only per-period values; seq, speeds, ids, URL data and adDuration survive.
     */
    private void resetPeriodStats() {
        // 重置60秒周期数据
        info.periodLength = 0;
        info.blockTime = 0;
        info.blockCount = 0;
        info.errorCode = "0";
        info.loadingTime = 0;
        info.getUrlTime = 0;
        info.connectTime = 0;
        info.streamDataDuration = 0;
        info.syncFrameDuration = 0;
    }

    /**
     * Also clears adDuration, which the 60-second resets keep.
     */
    private void resetSegment() {
        resetPeriodStats();
        info.adDuration = 0.0f;
        info.blockTime = 0;
        info.blockCount = 0;
        info.errorCode = "0";
    }

    /**
     * Fills each id only when empty; resetState empties them, so each is fetched again once per
     * player start.
     */
    private void fillUserIds() {
        if (TextUtils.isEmpty(info.guid)) {
            info.guid = TVKCommParams.getStaGuid();
        }

        if (TextUtils.isEmpty(info.qimei36)) {
            info.qimei36 = TVKCommParams.getQimei36();
        }

        if (TextUtils.isEmpty(info.abUserId)) {
            info.abUserId = TVKCommParams.getAbUserId();
        }
    }

    /**
     * Versions are filled only when empty, but the download proxy version is fetched every time,
     * falling back to an empty string if the lookup throws.
     */
    private void fillDeviceInfo() {
        if (TextUtils.isEmpty(info.playerVersion)) {
            info.playerVersion = BaseInfo2.getPlayerVersion();
        }

        if (TextUtils.isEmpty(info.appVersion)) {
            info.appVersion = CpuUtils.getAppVersionName(context);
        }

        if (TextUtils.isEmpty(info.appPackage)) {
            info.appPackage = CpuUtils.getPackageName();
        }

        // 填充下载库版本
        try {
            info.downloadProxyVersion = TPPlayerMgr.getLibVersion("DownloadProxy");
        } catch (Exception e) {
            info.downloadProxyVersion = "";

            logger.printException(e);
        }
    }

    /**
     * Cancels any running timer first, so a restart never leaves two timers. The first run is 60 s
     * after start, then every 60 s, on the scheduled executor rather than the handler executor.
     */
    private void startPeriodTimer() {
        stopPeriodTimer();
        logger.info("startPeriodTimer");
        periodTimer = TaskExecutor.getInstance().getScheduledExecutor().scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Playing at 30 s into a period: pause adds 30000, the report sends prdlength 30,
                // the reset sets it to 0, and resume starts the next segment now.
                boolean playing = playerState == STATE_PLAY;
                pause();
                reportPeriodStatus();
                resetPeriodStats();
                if (playing) {
                    resume();
                }
            }
        }, 60000, Integer.valueOf(60000).intValue(), TimeUnit.MILLISECONDS);
    }

    /**
     * cancel(true) may interrupt a run in progress; the null check makes repeated calls harmless.
     */
    private void stopPeriodTimer() {
        logger.info("stopPeriodTimer");
        if (periodTimer != null) {
            periodTimer.cancel(true);
            periodTimer = null;
        }
    }

    /**
     * Readings of 300, 500 and 200 leave downspeed 200 and maxspeed 500; payloads of other types
     * are ignored.
     */
    private void onDownSpeed(ReportEvent2 event) {
        Object payload = event.payload;
        if (payload instanceof DownloadSpeedInfo) {
            info.downSpeed = ((DownloadSpeedInfo)payload).speed;
            if (info.downSpeed > info.maxSpeed) {
                info.maxSpeed = info.downSpeed;
            }
        }
    }

    /**
     * Only string payloads count; the delay is computed against the server time and sync elapsed
     * time held by VInfoRequestFactory.
     */
    private void onLiveDelay(ReportEvent2 event) {
        Object payload = event.payload;
        if (payload instanceof String) {
            // 填充延迟时间
            String timeDate = (String)payload;
            info.liveDelay = VodInfoUtils.calculateLiveDelay(timeDate, VInfoRequestFactory.getInstance().getServerTime(),
                    VInfoRequestFactory.getInstance().getSyncElapsedTime());
        }
    }

    /**
     * Uses the dispatch timestamp; a second start before an end keeps the first start time.
     */
    private void onLoadingStart(ReportEvent2 event) {
        if (loadingState == STATE_PLAY) {
            return;
        }

        loadStartTime = event.timestamp;
        loadingState = STATE_PLAY;
    }

    /**
     * Timestamps of 1000 and 1750 give 750; the value is also copied into the session field, which
     * period resets leave for onPlayError.
     */
    private void onLoadingEnd(ReportEvent2 event) {
        if (loadingState == STATE_STOP) {
            return;
        }

        long loadEndTime = event.timestamp;
        loadingState = STATE_STOP;
        info.loadingTime = loadEndTime - loadStartTime;
        loadingTime = (int) info.loadingTime;
    }

    /**
     * Pausing first puts the last segment into this final period report; reportStarted stays true,
     * so a later 268445559 event only resumes.
     */
    private void onPlayStop(ReportEvent2 event) {
        pause();

        // 停止时上报一次周期数据
        reportEvent(263, "0");

        // 周期上报定时器停止
        stopPeriodTimer();
    }

    /**
     * Restarts the timer without sending another cmd 205 start report.
     */
    private void onPlayRestart(ReportEvent2 event) {
        resetPeriodStats();
        resume();
        startPeriodTimer();
    }

    @Override
    public void updateContext(@NonNull PlayerMessage playerMessage) {
        logger.updateContext(playerMessage);
    }

    /**
     * Replaces ReportInfo, so seq, previousVid and testId start over; video info, assets,
     * playType, disabled and the three flags are kept.
     */
    private void resetState() {
        info = new ReportInfo();
        reportStarted = false;
        reporter.reset();

        totalBufferTime = 0;
        stallCount = 0;
    }

    private void reportEvent(int commemdId, String errorCode) {
        reportHitTap(buildReportProperties(commemdId, errorCode), context);
    }

    /**
     * resetState must run first, so the setters and fills write into the fresh ReportInfo.
     */
    private void onPlayerStart(PlayerStartEvent startEvent) {
        if (startEvent == null) {
            return;
        }

        // 重置上报信息
        resetState();

        // 填充用户标识
        setUserInfo(startEvent.userInfo);
        setPlayerVideoInfo(startEvent.playerVideoInfo);
        fillUserIds();
        fillDeviceInfo();
        info.playNo = startEvent.playNo;
    }

    /**
     * Values from the extra params livepid and viewid are overwritten by the pid asset when there
     * is one; the playbacktime key only turns lookBack on.
     */
    private void setPlayerVideoInfo(TVKPlayerVideoInfo playerVideoInfo) {
        this.playerVideoInfo = playerVideoInfo;

        // 填充用户输入直播跟小站信息
        if (playerVideoInfo.getAsset() instanceof TVKLivePidAsset) {
            livePidAsset = (TVKLivePidAsset) playerVideoInfo.getAsset();
        }
        info.vid = playerVideoInfo.getVid();
        if (playerVideoInfo.getExtraRequestParamsMap() != null) {
            Map<String, String> extParams = playerVideoInfo.getExtraRequestParamsMap();
            if (extParams.containsKey("livepid")) {
                info.livePid = extParams.get("livepid");
            }

            if (extParams.containsKey("viewid")) {
                info.viewId = extParams.get("viewid");
            }

            if (extParams.containsKey("playbacktime")) {
                info.lookBack = true;
            }
        }

        if (livePidAsset != null) {
            info.livePid = livePidAsset.getPid();
            info.viewId = livePidAsset.getChid();
        }
    }

    /**
     * Only QQ and WX logins fill an id; for other login types both stay empty.
     */
    private void setUserInfo(TVKUserInfo userInfo) {
        if (TVKUserInfo.LoginType.LOGIN_QQ == userInfo.getLoginType()) {
            info.uin = userInfo.getUin();
        } else if (TVKUserInfo.LoginType.LOGIN_WX == userInfo.getLoginType()) {
            info.wxOpenId = userInfo.getWxOpenID();
        }

        info.freeType = VodInfoUtils.getFreeType();
    }

    /**
     * Positive states set useP2p 1 and, when hlsp2p is 1, p2pPlay 1, replaced by fp2p in
     * forced-pid or pid-asset mode; zero or less clears useP2p but leaves p2pPlay.
     */
    private void updateP2pState(int p2pState) {
        if (p2pState > 0) {
            info.useP2p = 1;
            if (liveVideoInfo != null) {
                // select p2p
                if (liveVideoInfo.getHlsp2p() == 1) {
                    info.p2pPlay = 1;
                    if (TVKMediaPlayerConfig.PlayerConfig.force_pid_live || livePidAsset != null) {
                        info.p2pPlay = liveVideoInfo.getFp2p();
                    }
                }
            }
        } else {
            // stop p2p
            info.useP2p = 0;
        }
    }

    /**
     * Splits the whole string on '&' and each piece on '=', URL-decodes the value as UTF-8, and
     * returns the first match or "" when there is none or something throws. "a=1&b=x%20y" with key
     * "b" gives "x y", and "k=a=b" gives "a".
     */
    private static String getQueryParam(String url, String key) {
        String value = "";
        int start = 0;
        int end;
        try {
            if (url != null && url.length() > 0) {
                do {
                    // end is the index just past the next '&', or 0 when none is left, which marks
                    // the last piece and ends the loop.
                    end = url.indexOf('&', start) + 1;
                    String str;
                    if (end > 0) {
                        str = url.substring(start, end - 1);
                        start = end;
                    } else {
                        str = url.substring(start);
                    }

                    String[] param = str.split("=");
                    String name = param[0];
                    String rawVal = param.length == 1 ? "" : param[1];
                    String val = "";
                    try {
                        // If decoding throws, val stays empty.
                        val = URLDecoder.decode(rawVal, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                    }

                    if (!TextUtils.isEmpty(name) && name.equals(key)) {
                        return val;
                    }
                } while (end > 0);
            }
        } catch (Exception e) {
            Logger2.printException(TAG, e, "ChangeDomain");
        }

        return value;
    }

    /**
     * Copies play data from the vinfo reply; the URL fields are parsed only when playUrl is
     * non-empty, and an exception during matching leaves the values already set in place.
     */
    private void setLiveVideoInfo(TVKLiveVideoInfo liveNetVideoInfo) {
        liveVideoInfo = liveNetVideoInfo;
        info.playTime = liveVideoInfo.getPlayTime();
        info.playUrl = liveVideoInfo.getOriginalPlayUrl();
        info.needPay = liveVideoInfo.getNeedPay();
        info.isPay = liveVideoInfo.getIsPay();

        if (liveVideoInfo.getCurDefinition() != null) {
            info.drmType = liveVideoInfo.getCurDefinition().getDrm();
        }

        info.liveType = VodInfoUtils.getLiveType(liveVideoInfo);
        info.ipv6FailureReason = liveVideoInfo.getIpv6FailureReason();

        if (!TextUtils.isEmpty(info.playUrl)) {
            info.durlExtraParam = getQueryParam(info.playUrl, "");
            info.durlParam = getQueryParam(info.playUrl, "");

            try {
                Pattern domainPattern = Pattern.compile("");
                Matcher matcher = domainPattern.matcher(info.playUrl);
                if (matcher.find()) {
                    info.vid = matcher.group(1);
                }

                // In forced-pid or pid-asset mode the vid from the reply replaces any vid matched
                // from the URL.
                if (TVKMediaPlayerConfig.PlayerConfig.force_pid_live || livePidAsset != null) {
                    info.vid = liveVideoInfo.getVid();
                }

                Pattern ipPattern = Pattern.compile("");
                matcher = ipPattern.matcher(info.playUrl);
                if (matcher.find()) {
                    info.serverIp = matcher.group();
                }
            } catch (Exception e) {
                Logger2.error(TAG, "setLiveProgInfo" + e.toString());
            }
        }

        reporter.setTestId(liveVideoInfo.getTestId());
        if (liveVideoInfo.getCurDefinition() != null) {
            reporter.setDefinition(liveVideoInfo.getCurDefinition().getDefnId());
        }
        // Codec 2 is reported for HEVC streams and 1 for all others.
        reporter.setCodecType(liveVideoInfo.isHevc() ? 2 : 1);
    }

    private void onAdDuration(ReportEvent2 event) {
        Object payload = event.payload;
        // The payload is cast to AdPlayInfo without a type check.
        AdPlayInfo eventInfo = (AdPlayInfo) payload;
        info.adDuration = eventInfo.duration;
    }

    /**
     * Sending and logging are guarded separately, so the log line is still written when sending
     * throws.
     */
    private void reportBossCmd(Context context, String content, TVKProperties properties) {
        try {
            OdkReporter.reportEvent(context, content, properties.getProperties(), true);
        } catch (Exception e) {
            logger.printException(e);
        }

        try {
            logger.info("Cmd:" + content + ", Msg Content =>" + properties.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportHitTap(TVKProperties properties, Context context) {
        reportBossCmd(context, "boss_cmd_player_hit_tap_process", properties);
    }

    /**
     * Types 1 to 5 pass through unchanged and any other value becomes 0.
     */
    private int getNetworkType(Context context) {
        int nettype = NetworkUtils2.getNetworkType(context);
        int nt = 1;
        if (5 == nettype) {
            nt = 5;
        } else if (4 == nettype) {
            nt = 4;
        } else if (3 == nettype) {
            nt = 3;
        } else if (2 == nettype) {
            nt = 2;
        } else if (1 == nettype) {
            nt = 1;
        } else {
            nt = 0;
        }
        return nt;
    }

    private String formatErrorCode(String errorCode) {
        return String.format("", 10, errorCode);
    }

    /**
     * Starts from the common properties and overlays report fields; keys put later replace earlier
     * ones of the same name.
     */
    private TVKProperties buildReportProperties(int commendId, String errorCode) {
        TVKProperties props = new TVKProperties(CommonProperties.buildCommonProperties().getProperties());
        props.put("cmd", commendId);
        props.put("seq", info.seq++);
        props.put("switch", info.previousVid);
        props.put("livepid", info.livePid);
        props.put("viewid", info.viewId);
        props.put("playtime", info.playTime);
        props.put("isuserpay", info.isPay);
        props.put("ispay", info.needPay);
        props.put("openid", info.wxOpenId);
        props.put("devtype", 2);
        props.put("nettype", getNetworkType(context));
        props.put("freetype", info.freeType);
        props.put("fplayerver", info.playerVersion);
        props.put("guid", info.guid);
        props.put("playno", info.playNo);
        props.put("progid", info.vid);
        props.put("", info.uin);
        props.put("wx_openid", info.wxOpenId);
        props.put("", info.durlParam);
        props.put("", info.durlExtraParam);
        props.put("dsip", info.serverIp);
        props.put("durl", info.playUrl);
        props.put("appver", info.appVersion);
        props.put("", BaseInfo2.getPlatform());
        props.put("use_p2p", info.useP2p);
        props.put("blockcount", info.blockCount);
        int blockTime = info.blockTime;
        // The block time is capped at 60000 ms, so 75000 is sent as 60000.
        if (blockTime > 60 * 1000) {
            blockTime = 60 * 1000;
        }
        props.put("blocktime", blockTime);
        props.put("errorcode", info.errorCode);
        props.put("recnncount", 0);
        // Integer division, so 59999 ms is sent as 59.
        props.put("prdlength", info.periodLength / 1000);
        props.put("loadingtime", info.loadingTime);
        props.put("playad", (int)(info.adDuration * 1000.0f));
        props.put("geturltime", info.getUrlTime);
        props.put("drmtype", info.drmType);
        props.put("lookback", info.lookBack ? 1 : 0);
        props.put("app_package", info.appPackage);
        props.put("retry_type", info.retryType);
        props.put("p2p_play",  info.p2pPlay);
        props.put("", info.downloadProxyVersion);
        props.put("playertype", info.playerType);

        // These properties can overwrite the keys above, while the keys put below take precedence
        // over them.
        TVKProperties infoProps = playerVideoInfo == null ? null : playerVideoInfo.getReportInfoProperties();
        if (null != infoProps) {
            props.putAll(infoProps);
        }

        props.put("downspeed", info.downSpeed);
        props.put("maxspeed", info.maxSpeed);
        props.put("get_stream_data_duration", info.streamDataDuration);
        props.put("get_sync_frame_duration", info.syncFrameDuration);
        props.put("cnntime", info.connectTime);

        // A non-empty code other than "0" is formatted into fullecode; otherwise fullecode is "0".
        if (!TextUtils.isEmpty(errorCode) && !"0".equalsIgnoreCase(errorCode)) {
            errorCode = formatErrorCode(errorCode);
            props.put("fullecode", errorCode);
        } else {
            props.put("fullecode", "0");
        }

        props.put("xserverip", "");
        props.put("clientip", "");
        props.put("live_type", String.valueOf(info.liveType));
        props.put("live_delay", info.liveDelay);
        props.put("", info.ipv6FailureReason);
        props.put("", info.qimei36);
        props.put("abuserid", info.abUserId);
        props.put("testid", info.testId);
        return props;
    }

    /**
     * Defaults to cmd 263 with no code; a PlayErrorInfo with a positive main code, such as 1101,
     * switches to cmd 150 with "1101". The reporter gets session loading time, buffer total and
     * stalls, and gets the error only for cmd 150.
     */
    private void onPlayError(Object payload) {
        String strErrorCode = "";
        int commemdId = 263;
        if (payload instanceof PlayErrorInfo) {
            PlayErrorInfo eventInfo = (PlayErrorInfo) payload;
            int errorCode = eventInfo.getError().getMainErrorCode();

            if (errorCode > 0) {
                commemdId = 150;
                strErrorCode = String.valueOf(errorCode);
            } else {
                Logger2.error(TAG, "PlayErrorParam.errorCode=" + errorCode + " should not happen!");
            }
        }

        if (!"0".equalsIgnoreCase(strErrorCode)) {
            info.errorCode = strErrorCode;
            strErrorCode = formatErrorCode(strErrorCode);
        }
        // These session totals are not cleared by period resets, so they cover the whole session.
        reporter.setLoadingTime((long) loadingTime);
        reporter.setBufferingDuration((long) totalBufferTime);
        reporter.setStallCount(stallCount);
        if (commemdId == 150) {
            reporter.setErrorCode(strErrorCode, "");
        }
        reportEvent(commemdId, strErrorCode);

        // 错误时上报一次周期数据，并且停止定时上报
        stopPeriodTimer();
    }

    /**
     * Runs on the caller's thread, so the timings recorded here reflect arrival time, not the time
     * the executor later runs the handler.
     */
    @Override
    public void onEvent(int what, int arg1, int arg2, String message, Object object) {
        if (what == 10005) {
            PlayerStartEvent startEvent = (PlayerStartEvent) object;
            if (startEvent.playerVideoInfo != null) {
                playType = startEvent.playerVideoInfo.getPlayType();
            }
        }

        if (playType != 1 && what != 11000) {
            return;
        }

        // getUrlTime is the time since the last 10200 event.
        if (what == 10201) {
            info.getUrlTime = SystemClock.elapsedRealtime() - urlRequestStartTime;
        } else if (what == 10111) {
            bufferStartTime = SystemClock.elapsedRealtime();
        } else if (what == 10112) {
            bufferEndTime = SystemClock.elapsedRealtime();
        }

        // Events consumed here are never dispatched to handlers.
        if (handleSpecialEvent(what, message, object)) {
            return;
        }

        dispatchEvent(what, arg1, arg2, message, object);
    }

    /**
     * Returns true when the event was handled here. connectTime keeps its first positive value
     * until a period reset, and test ids are appended under a lock on this object.
     */
    private boolean handleSpecialEvent(int what, String message, Object object) {
        switch (what) {
            case 10200:
                urlRequestStartTime = SystemClock.elapsedRealtime();
                break;
            case 10101:
                if (object instanceof PluginVideoEvent) {
                    onPlayTypeChange((PluginVideoEvent) object);
                }
                break;
            case 15600:
                if (info.connectTime <= 0) {
                    info.connectTime = (int) object;
                }
                break;
            case 15601:
                info.syncFrameDuration = (int) object;
                break;
            case 15602:
                info.streamDataDuration = (int) object;
                break;
            case 15506:
                synchronized (this) {
                    TestIdEvent param = (TestIdEvent) object;
                    info.testId = VodInfoUtils.appendTestId(info.testId, param.testId);
                }
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Player types other than 1 and 2 leave the earlier value.
     */
    private void onPlayTypeChange(PluginVideoEvent info) {
        int type = info.playerType;
        if (type == 1) {
            this.info.playerType = 0;
        } else if (type == 2) {
            this.info.playerType = 1;
        }
    }

    /**
     * Builds the event on the caller's thread with a wall-clock timestamp, then looks up and runs
     * the handler on the executor; keys with no handler are dropped silently.
     */
    private void dispatchEvent(final int what, int param1, int param2, String message, Object payload) {
        if (disabled) {
            return;
        }

        final int eventKey = what + 268435456;
        final ReportEvent2 event = new ReportEvent2();
        event.timestamp = System.currentTimeMillis();
        event.param1 = param1;
        event.param2 = param2;
        event.message = message;
        event.payload = payload;

        TaskExecutor.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                EventHandler2 handler = eventHandlers.get(eventKey);
                if (handler != null) {
                    handler.handle(event);
                }
            }
        });
    }
}

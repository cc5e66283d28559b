/*
 * Gathers statistics for one playback session from player events and sends them as a single report
 * through OdkReporter. onEvent looks up a handler in a map built once by the constructor: event
 * 10005 resets state and records user and video info, 16000 adds to play time, and 10107, 10108
 * and 10113 close any open ad interval, delete the saved copy and send the report once. A static
 * ReportStore shared by all instances holds copies saved by onStartReport under reportKey. Saved
 * copies that were never deleted are sent by the first background load after construction, at most
 * once per process. Subclasses turn on saving through reportReady and add fields by overriding
 * fillProperties.
 */
package com.tencent.qqlive.tvkplayer.report.bosscmd;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.common.PlayerMessage;
import com.tencent.qqlive.tvkplayer.plugin.ReportPlugin;
import com.tencent.qqlive.tvkplayer.plugin.event.PlayerStartEvent;
import com.tencent.qqlive.tvkplayer.plugin.event.PluginEventInfo;
import com.tencent.qqlive.tvkplayer.plugin.event.PluginProgressEvent;
import com.tencent.qqlive.tvkplayer.report.backend.OdkReporter;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.BaseInfo2;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.log.Logger2;
import com.tencent.qqlive.tvkplayer.tools.log.LoggerImpl;
import com.tencent.qqlive.tvkplayer.tools.utils.CpuUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.NetworkUtils2;
import com.tencent.qqlive.tvkplayer.report.bosscmd.ReportStore;
import com.tencent.qqlive.tvkplayer.tools.utils.TaskExecutor;
import com.tencent.qqlive.tvkplayer.vinfo.api.TVKLiveVideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public abstract class BaseCmdReport implements ReportPlugin {

    private final Logger2 logger = new LoggerImpl(null,
            "");

    /**
     * Per-session values that fillProperties copies into the report; resetState replaces the whole
     * object and carries over only flowId.
     */
    private static class ReportData2 {

        private String flowId;

        /**
         * Sum of the increments passed with event 16000, added by onPlayTimeChanged; reported only
         * when greater than zero.
         */
        private long playTime;

        private String album;

        private int playStatus;

        private boolean adCalled;

        /**
         * Ad duration taken from the PluginProgressEvent of event 10302.
         */
        private long adTime;

        /**
         * Total milliseconds of ad intervals, each running from event 10502 to the next
         * addAdPlayTime() call.
         */
        private long adPlayTime;

        private String report;

        /**
         * Starts at 50 for each session and becomes 60 once event 10503 arrives.
         */
        private int adPlayStep = 50;

        /**
         * 1 for a "hot_video" play window, 2 for "mini_video", 0 otherwise; set in startSession.
         */
        private int playWindow;

        private String openId;

        private String vUserId;

        private boolean isVip;

        private int payType;

        private String uin;

        /**
         * 1 for a QQ login, 2 for a WeChat login, 0 for any other or when no user info is given.
         */
        private int loginType;

        private String qqOpenId;

        private String wxOpenId;
    }

    /**
     * Filled once by registerHandlers during construction; onEvent ignores any code that has no
     * entry here.
     */
    private Map<Integer, EventHandler2> handlers = new HashMap<Integer, BaseCmdReport.EventHandler2>();
    public TVKPlayerVideoInfo playerVideoInfo;
    /**
     * Position from the previous event 16000, seeded with the session start position so the first
     * update is compared against it.
     */
    protected long lastPlayTime = 0;
    /**
     * Key of the saved copy, built as flowId + "_" + eventId in startSession; null until the first
     * session starts.
     */
    public String reportKey;
    /**
     * Gate for onStartReport; false in this class, so only subclasses that set it to true ever
     * save a copy.
     */
    protected boolean reportReady = false;
    private Context context = null;
    private boolean isBuffering;
    private boolean isPlaying;
    /**
     * Makes sendReportOnce send at most one report per session; cleared only by resetState.
     */
    private boolean hasReported = false;
    private ReportData2 state = new ReportData2();
    private String eventId = null;
    /**
     * Makes onStartReport save at most one copy until resetSavedReport clears it.
     */
    private boolean reportSent = false;

    public BaseCmdReport(Context context, String eventId) {
        this.context = context;

        // Locks on the class object because savedStore is static and several instances may be
        // built at once.
        synchronized (BaseCmdReport.class) {
            if (savedStore == null) {
                savedStore = new ReportStore(context, "TVKBossCmdReportBase");
            }
        }

        registerHandlers();

        this.eventId = eventId;
        reportReady = false;
        // The saved-report pass runs off the caller's thread; savedLoaded is static, so only the
        // first task to get the lock sends saved reports in this process.
        TaskExecutor.getInstance().getCommonExecutor().execute(new Runnable() {

            @Override
            public void run() {
                synchronized (BaseCmdReport.class) {
                    if (!savedLoaded) {
                        reportSavedMessages(BaseCmdReport.this.context);
                        savedLoaded = true;
                    }
                }
            }
        });
    }

    /**
     * Allows the next onStartReport to save again and deletes the current key's copy in the
     * background.
     */
    protected void resetSavedReport() {
        reportSent = false;
        removeSavedMessage(this.reportKey);
    }


    public long getPlayTime() {
        return state.playTime;
    }

    /**
     * Each saved entry holds its event id under KEY_REPORT_EVENT_ID; the id is removed before
     * sending so it is not reported as a parameter. Null entries are skipped, and an entry with an
     * empty id ends the whole pass.
     */
    private void reportSavedMessages(Context context) {
        ArrayList<Properties> saved = null;
        try {
            // A load failure is logged and nothing is sent.
            saved = (ArrayList<Properties>) savedStore.loadSavedReports();
        } catch (Exception e) {
            logger.printException(e);
            return;
        }

        if (saved == null) {
            return;
        }

        for (int i = 0; i < saved.size(); i++) {
            Properties cur = saved.get(i);

            if (cur == null) {
                continue;
            }

            String eventId = cur.getProperty(KEY_REPORT_EVENT_ID);
            cur.remove(KEY_REPORT_EVENT_ID);

            if (TextUtils.isEmpty(eventId)) {
                logger.warn("report saved report message, event name is empty, return");
                return;
            }

            TVKProperties properties = new TVKProperties(cur);
            logger.info("report saved report message, eventId:" + eventId + ", params:" + properties);
            sendToBoss(context, eventId, properties);
        }
    }

    @Override
    public void onPlayerMessage(@NonNull PlayerMessage playerMessage) {
        logger.updatePlayerMessage(playerMessage);
    }

    @Override
    public void onEvent(int arg0, int arg1, int arg2, String arg3, Object arg4) {

        // Codes with no registered handler fall through silently.
        EventHandler2 handler = handlers.get(arg0);

        if (handler != null) {
            handler.handle(arg0, arg1, arg2, arg3, arg4);
        }
    }

    private void registerHandlers() {
        handlers.put(10005, new EventHandler2() {

            @Override
            public void handle(int event, int arg1, int arg2, String arg3, Object arg4) {
                // The payload must be a PlayerStartEvent, or the cast throws.
                startSession((PlayerStartEvent) arg4);
            }
        });
        handlers.put(10103, new EventHandler2() {

            @Override
            public void handle(int event, int arg1, int arg2, String arg3, Object arg4) {
                // Marks play status 2 and starts counting the session as playing, which the
                // play-time rules for play types 1 and 8 depend on.
                state.playStatus = PLAYSTATE_VIDEO_PLAY;
                playStartTime = SystemClock.elapsedRealtime();
                isPlaying = true;
            }
        });
        handlers.put(10300, new EventHandler2() {

            @Override
            public void handle(int event, int arg1, int arg2, String arg3, Object arg4) {
                state.adCalled = true;
            }
        });
        handlers.put(10302, new EventHandler2() {

            @Override
            public void handle(int event, int arg1, int arg2, String arg3, Object arg4) {
                state.adTime = ((PluginProgressEvent) arg4).duration;
            }
        });
        handlers.put(10502, new EventHandler2() {

            @Override
            public void handle(int event, int arg1, int arg2, String arg3, Object arg4) {
                // Opens an ad interval; addAdPlayTime() closes it.
                adStartTime = SystemClock.elapsedRealtime();
            }
        });
        handlers.put(10107, new EventHandler2() {

            @Override
            public void handle(int event, int arg1, int arg2, String arg3, Object arg4) {
                // Events 10107, 10108 and 10113 run the same closing steps. The ad interval is
                // closed before sendReportOnce so that the final ad time is part of the report;
                // the saved copy is deleted because the live report now covers it.
                logger.info("get mmessage: PLAYER_STATE_STOP");
                isPlaying = false;
                addAdPlayTime();
                removeSavedMessage(reportKey);
                sendReportOnce();
            }
        });
        handlers.put(10108, new EventHandler2() {

            @Override
            public void handle(int event, int arg1, int arg2, String arg3, Object arg4) {
                isPlaying = false;
                addAdPlayTime();
                removeSavedMessage(reportKey);
                sendReportOnce();
            }
        });
        handlers.put(10113, new EventHandler2() {

            @Override
            public void handle(int event, int arg1, int arg2, String arg3, Object arg4) {
                logger.info("get mmessage: PLAYER_STATE_PLAY_COMPLETE");
                isPlaying = false;
                addAdPlayTime();
                removeSavedMessage(reportKey);
                sendReportOnce();
            }
        });
        handlers.put(10503, new EventHandler2() {

            @Override
            public void handle(int event, int arg1, int arg2, String arg3, Object arg4) {
                // Closes any open ad interval and moves the ad step from 50 to 60.
                addAdPlayTime();
                state.adPlayStep = 60;
            }
        });
        handlers.put(10104, new EventHandler2() {

            @Override
            public void handle(int event, int arg1, int arg2, String arg3, Object arg4) {
                isPlaying = false;
            }
        });
        handlers.put(10900, new EventHandler2() {

            @Override
            public void handle(int event, int arg1, int arg2, String arg3, Object arg4) {
                addAdPlayTime();
            }
        });
        handlers.put(10901, new EventHandler2() {

            @Override
            public void handle(int event, int arg1, int arg2, String arg3, Object arg4) {
                // Lets the next event 10016 save a fresh copy.
                resetSavedReport();
            }
        });
        handlers.put(10016, new EventHandler2() {

            @Override
            public void handle(int event, int arg1, int arg2, String arg3, Object arg4) {
                onStartReport();
            }
        });
        handlers.put(10201, new EventHandler2() {

            @Override
            public void handle(int event, int arg1, int arg2, String arg3, Object arg4) {
                // Chooses the pay-type rules by the concrete info class; any other class or a null
                // info leaves the previous pay type and report value.
                PluginEventInfo eventInfo = (PluginEventInfo) arg4;
                TVKNetVideoInfo info = eventInfo.netVideoInfo;

                if (info != null) {
                    if (info instanceof TVKVodVideoInfo) {
                        applyVodInfo(eventInfo);
                    } else if (info instanceof TVKLiveVideoInfo) {
                        applyLiveInfo(eventInfo);
                    }
                }

            }
        });
        handlers.put(16000, new EventHandler2() {

            @Override
            public void handle(int event, int arg1, int arg2, String arg3, Object arg4) {
                // arg1 is the play-time increment and arg4 the current position as a Long; a
                // payload of any other type throws.
                onPlayTimeChanged(arg1, (Long) arg4);
            }
        });
        handlers.put(10111, new EventHandler2() {

            @Override
            public void handle(int event, int arg1, int arg2, String arg3, Object arg4) {
                // The buffering flag only affects play-time counting for play types 1 and 8.
                isBuffering = true;
            }
        });
        handlers.put(10112, new EventHandler2() {

            @Override
            public void handle(int event, int arg1, int arg2, String arg3, Object arg4) {
                isBuffering = false;
            }
        });
    }

    private boolean hasReportInfo() {
        return playerVideoInfo != null && playerVideoInfo.getReportInfoProperties() != null;
    }

    /**
     * Builds the report from session state and global device and app info. The caller's
     * report-info properties are put last, so they replace any key that is already set.
     */
    protected void fillProperties(TVKProperties properties) {
        properties.put(PARAM_ENUM_QQ, state.uin);
        properties.put(PARAM_ENUM_GUID, TVKCommParams.getStaGuid());
        if (!BaseInfo2.isSelfApp() && !TextUtils.isEmpty(BaseInfo2.getQimei())) {
            properties.put(PARAM_ENUM_QIMEI, BaseInfo2.getQimei());
        }
        if (BaseInfo2.isSelfApp()) {
            properties.put(PARAM_ENUM_APK, CpuUtils.getAppVersion(TVKCommParams.getApplicationContext()));
        } else {
            properties.put(PARAM_ENUM_PLUGIN, BaseInfo2.getPlayerVersion());
            properties.put(PARAM_ENUM_PLUGIN_APK, CpuUtils.getAppVersion(TVKCommParams.getApplicationContext()));
        }
        properties.put(PARAM_ENUM_PLAYER_VER, BaseInfo2.getPlayerVersion());
        properties.put(PARAM_ENUM_OUTLOOK, BaseInfo2.getPlayerVersion());

        // Reads the market id twice, once for the check and once for the value.
        if (!TextUtils.isEmpty(String.valueOf(CpuUtils.getMarketId(TVKCommParams.getApplicationContext())))) {
            properties.put(PARAM_ENUM_MARKET_ID,
                    String.valueOf(CpuUtils.getMarketId(TVKCommParams.getApplicationContext())));
        }
        properties.put(PARAM_ENUM_HOT_PLAY_FLAG, state.playWindow);

        putAlbum(properties);
        properties.put(PARAM_ENUM_OPENID, state.openId);
        putPlayTime(properties);

        properties.put(PARAM_ENUM_PLAY_STATUS, state.playStatus);
        properties.put(PARAM_ENUM_ADCALL, state.adCalled ? 1 : 0);
        properties.put(PARAM_ENUM_AD_TIME, state.adTime);
        properties.put(PARAM_ENUM_AD_PLAY_TIME, state.adPlayTime);
        properties.put(PARAM_ENUM_AD_PLAY_STEP, state.adPlayStep);
        properties.put(PARAM_ENUM_VUSERID, state.vUserId);
        properties.put(PARAM_ENUM_IS_VIP, (state.isVip) ? 1 : 0);
        properties.put(PARAM_ENUM_PAY_TYPE, state.payType);
        properties.put(PARAM_ENUM_REALEVENTTIME, System.currentTimeMillis());
        properties.put(PARAM_ENUM_CTIME, String.valueOf(System.currentTimeMillis()));
        properties.put(PARAM_ENUM_MAIN_LOGIN, state.loginType);
        properties.put(PARAM_ENUM_QQ_OPENID, state.qqOpenId);
        properties.put(PARAM_ENUM_WX_OPENID, state.wxOpenId);
        properties.put(PARAM_ENUM_CURRENT_TIME, System.currentTimeMillis());
        properties.put(PARAM_ENUM_DEVTYPE, Integer.toString(BOSS_DEV_TYPE));
        properties.put(PARAM_ENUM_B_FLOW_ID, state.flowId);
        properties.put(PARAM_ENUM_REPORT, state.report);

        if (hasReportInfo()) {
            properties.putAll(playerVideoInfo.getReportInfoProperties());
        }
    }

    /**
     * Runs on the executor thread in sendAsync and saveReportMessage, so network, CPU and device
     * values are read when the task runs, not when the event arrives.
     */
    void putNetworkInfo(TVKProperties properties) {
        properties.put(PARAM_ENUM_NETTYPE, getNetworkType(TVKCommParams.getApplicationContext()));
        properties.put(PARAM_DEF_BOSE_REPORT_NETWORK_TYPE,
                NetworkUtils2.getNetworkType(TVKCommParams.getApplicationContext()));
        properties.put(PARAM_ENUM_CPU_CARE, CpuUtils.getCpuInfo());
        properties.put(PARAM_ENUM_DEVICE_MODEL, CpuUtils.getDeviceModel());
        if (!TextUtils.isEmpty(String
                .valueOf(NetworkUtils2.getSsid(TVKCommParams.getApplicationContext())))) {
            properties.put(PARAM_ENUM_SSID,
                    String.valueOf(NetworkUtils2.getSsid(TVKCommParams.getApplicationContext())));
        }
        if (!TextUtils.isEmpty(String
                .valueOf(NetworkUtils2.getMac(TVKCommParams.getApplicationContext())))) {
            properties.put(PARAM_ENUM_MAC,
                    String.valueOf(NetworkUtils2.getMac(TVKCommParams.getApplicationContext())));
        }
    }

    /**
     * Saves a copy of the report in progress at most once per reportSent cycle, and only when a
     * subclass has set reportReady.
     */
    protected void onStartReport() {
        if (!reportSent) {
            if (reportReady) {
                reportSent = true;
                saveReportMessage();
            }
        }
    }

    /**
     * A play time of zero or less leaves the key out of the report.
     */
    private void putPlayTime(TVKProperties properties) {
        if (state.playTime > 0) {
            properties.put(PARAM_ENUM_PLAY, state.playTime);
        }
    }

    private void putAlbum(TVKProperties properties) {
        if (!TextUtils.isEmpty(state.album)) {
            properties.put(PARAM_ENUM_ABLUM, state.album);
        }
    }

    private long adStartTime = 0;
    private long playStartTime = 0;
    /**
     * Closes the open ad interval; an adStartTime of 0 means none is open. For example, an
     * interval opened at 10000 ms and closed at 13500 ms adds 3500. Resetting the start to 0 makes
     * a second close add nothing.
     */
    private void addAdPlayTime() {
        if (adStartTime <= 0) {
            return;
        }
        state.adPlayTime =
                state.adPlayTime +  SystemClock.elapsedRealtime() - adStartTime;
        adStartTime = 0;
    }

    /**
     * This overload adds to play time, not to ad time.
     */
    private void addAdPlayTime(long time) {
        state.playTime += time;
    }

    /**
     * Properties are filled on the caller's thread so they reflect state at that moment; network
     * info and sending happen later on the executor.
     */
    private void sendReportOnce() {
        if (!hasReported) {
            hasReported = true;
            final TVKProperties properties = new TVKProperties();
            fillProperties(properties);
            sendAsync(context, properties, eventId);
        }
    }

    private void resetState() {
        // The previous flowId is carried into the new state; startSession overwrites it straight
        // away with the event's flowId.
        String flowId = state.flowId;
        state = new ReportData2();
        state.flowId = flowId;
        this.state.playTime = 0;
        isBuffering = false;
        isPlaying = false;
        hasReported = false;
        adStartTime = 0;
        playStartTime = 0;
        lastPlayTime = 0;
    }

    private void applyVodInfo(PluginEventInfo eventInfo) {
        if (!(eventInfo.netVideoInfo instanceof TVKVodVideoInfo)) {
            return;
        }

        TVKVodVideoInfo info = (TVKVodVideoInfo) eventInfo.netVideoInfo;
        state.payType = getVodReportType(info);
        state.report = info.getReport();
    }

    private void applyLiveInfo(PluginEventInfo eventInfo) {
        if (!(eventInfo.netVideoInfo instanceof TVKLiveVideoInfo)) {
            return;
        }

        TVKLiveVideoInfo info = (TVKLiveVideoInfo) eventInfo.netVideoInfo;
        state.payType = getLiveReportType(info);
        state.report = info.getReport();
    }

    /**
     * A null event changes nothing. For flowId "abc" and eventId "boss_cmd_live", the key becomes
     * "abc_boss_cmd_live".
     */
    private void startSession(PlayerStartEvent event) {

        if (event != null) {
            resetState();
            playerVideoInfo = event.videoInfo;
            TVKPlayerVideoInfo info = event.videoInfo;

            state.flowId = event.flowId;
            lastPlayTime = event.startPosition;
            reportKey = state.flowId + "_" + eventId;

            int hotPlay = 0;
            if (info != null) {
                // Matching is case-insensitive, and a missing config value defaults to the empty
                // string.
                if ("hot_video".equalsIgnoreCase(
                        info.getConfigMapValue("play_window", ""))) {
                    hotPlay = 1;
                } else if ("mini_video".equalsIgnoreCase(info
                        .getConfigMapValue("play_window", ""))) {
                    hotPlay = 2;
                }
                // The album is recorded only when cid is non-empty and differs from vid.
                if (!TextUtils.isEmpty(info.getCid()) && !info.getCid().equals(info.getVid())) {
                    state.album = info.getCid();
                }
            }

            state.playWindow = hotPlay;

            TVKUserInfo user = event.userInfo;
            if (user != null) {
                state.uin = user.getUin();
                state.vUserId = user.getVUserId();
                // Both openId and wxOpenId come from getWxOpenID, while qqOpenId comes from
                // getOpenId.
                state.openId = user.getWxOpenID();
                state.isVip = user.isVip();
                state.qqOpenId = user.getOpenId();
                state.wxOpenId = user.getWxOpenID();
                int loginType = 0;
                if (TVKUserInfo.LoginType.LOGIN_QQ == user.getLoginType()) {
                    loginType = 1;
                } else if (TVKUserInfo.LoginType.LOGIN_WX == user.getLoginType()) {
                    loginType = 2;//微信登陆
                }
                state.loginType = loginType;
            }
        }

    }

    /**
     * Maps pay channel and st to a pay type. st 8 gives 1; st 2 with payCh > 0 gives 2, for
     * example payCh 3 gives 2; st 2 with payCh 0 gives 0; a negative payCh or any other st gives
     * 9.
     */
    protected int getVodReportType(TVKVodVideoInfo info) {
        boolean isMinute = false;
        boolean isAll = false;
        int payType = 9;

        if (info.getPayCh() > 0) {
            isMinute = true;
        }
        if (info.getPayCh() == 0) {
            isAll = true;
        }
        int st = info.getSt();

        if (BOSS_PAY_TYPE_NOT_PAY_PRO == st) { // 非付费内容
            payType = 1;
        } else if (isMinute && BOSS_PAY_TYPE_PAY_PRO == st) { // 按时间计费内容
            payType = 2;
        } else if (isAll && BOSS_PAY_TYPE_PAY_PRO == st) {
            payType = 0;
        } else {
            payType = 9;
        }

        return payType;
    }

    /**
     * isPay 0 with needPay 1 gives 1, and both 1 gives 2; any other pair gives 0.
     */
    protected int getLiveReportType(TVKLiveVideoInfo info) {
        final int isPay = info.getIsPay();
        final int isNeedPay = info.getNeedPay();
        int payType = 0;

        if (isPay == 0 && isNeedPay == 1) {
            payType = 1;
        } else if (isPay == 1 && isNeedPay == 1) {
            payType = 2;
        }
        return payType;
    }

    private void onPlayTimeChanged(int arg1, long time) {
        if (playerVideoInfo != null) {
            // 直播(1)和轮播(8)只在播放且未缓冲时累计播放时长
            if (playerVideoInfo.getPlayType() == 1
                    || playerVideoInfo.getPlayType() == 8) {
                if (isPlaying && !isBuffering) {
                    addAdPlayTime(arg1);
                }
            } else {
                // Other play types count time only when the position moved, so a repeated position
                // of 5000 after 5000 adds nothing.
                if (time != lastPlayTime) {
                    addAdPlayTime(arg1);
                }
            }
        }
        // Updated even when there is no video info, so the next comparison uses this position.
        lastPlayTime = time;
    }

    /**
     * Process-wide flag, guarded by the class lock, that lets saved reports be sent only once.
     */
    private static boolean savedLoaded = false;
    /**
     * Created by the first constructor under the class lock, then shared by every instance and
     * subclass.
     */
    public static ReportStore savedStore = null;

    void sendToBoss(Context context, String event, TVKProperties properties) {
        // A reporter exception is logged and the content log line is still written.
        try {
            OdkReporter.reportEvent(context, event, properties.getProperties(), false);
        } catch (Exception e) {
            logger.printException(e);
        }
        logger.info("Cmd:" + event + ", Msg Content =>" + properties.toString());
    }

    // 将网络类型映射为 Boss 上报使用的网络类型
    int getNetworkType(Context context) {
        // Maps the network type 1 to 1, 2 to 3 and 3 to 2, and any other value to 0.
        int networkType = NetworkUtils2.getNetworkType(context);
        int ret = 0;
        if (networkType == 1) {
            ret = 1;
        } else if (networkType == 2) {
            ret = 3;
        }
        if (networkType == 3) {
            ret = 2;
        }
        return ret;
    }

    /**
     * Callback form stored in handlers; it receives the same five arguments as onEvent.
     */
    interface EventHandler2 {

        void handle(int event, int arg1, int arg2, String arg0, Object arg1s);
    }

    private void sendAsync(final Context context, final TVKProperties properties,
            final String eventId) {
        // Runs on the shared common executor, so a report is sent after the event handler returns.
        TaskExecutor.getInstance().getCommonExecutor().execute(new Runnable() {

            @Override
            public void run() {
                putNetworkInfo(properties);
                sendToBoss(context, eventId, properties);
            }
        });
    }

    void removeSavedMessage(final String savedKey) {
        // Reads the key passed at call time; an empty or null key is skipped without touching the
        // store.
        TaskExecutor.getInstance().getCommonExecutor().execute(new Runnable() {

            @Override
            public void run() {
                logger.info("remove saved report message, key:" + savedKey);

                if (TextUtils.isEmpty(savedKey)) {
                    logger.info("savedkey is empty, return");
                    return;
                }
                BaseCmdReport.savedStore.removeSavedReport(savedKey);
            }
        });
    }

    void saveReportMessage() {
        // The state is captured on the caller's thread, but reportKey is read inside the task when
        // it runs.
        final TVKProperties properties = new TVKProperties();
        fillProperties(properties);

        TaskExecutor.getInstance().getCommonExecutor().execute(new Runnable() {

            @Override
            public void run() {
                putNetworkInfo(properties);
                // The event id is stored inside the copy so that reportSavedMessages can recover
                // it when resending.
                properties.put(KEY_REPORT_EVENT_ID, eventId);
                logger.info("save report message, key:" + reportKey + ", event id:" + eventId
                        + ", params:" + properties);

                if (TextUtils.isEmpty(reportKey)) {
                    logger.info("savedkey is empty, return");
                    return;
                }
                savedStore.saveReport(reportKey, properties.getProperties());
            }
        });
    }

    private static final int PLAYSTATE_VIDEO_PLAY = 2;// 正片启播

    private static final int BOSS_DEV_TYPE = 2; // boss devtype, android 为2

    private static final int BOSS_PAY_TYPE_NOT_PAY_PRO = 8; // 非付费内容
    private static final int BOSS_PAY_TYPE_PAY_PRO = 2; // 付费内容


    private static final String PARAM_ENUM_VUSERID = "vuserid";

    private static final String PARAM_ENUM_QQ_OPENID = "qq_openid";

    private static final String PARAM_ENUM_MAIN_LOGIN = "main_login";

    private static final String PARAM_ENUM_WX_OPENID = "wx_openid";

    private static final String PARAM_ENUM_CTIME = "ctime";

    private static final String PARAM_ENUM_CURRENT_TIME = "current_time";

    private static final String PARAM_ENUM_REALEVENTTIME = "realEventTime";

    private static final String PARAM_ENUM_PAY_TYPE = "pay_type";

    private static final String PARAM_ENUM_IS_VIP = "is_vip";

    private static final String PARAM_ENUM_AD_PLAY_STEP = "ad_play_step";

    private static final String PARAM_ENUM_AD_PLAY_TIME = "ad_play_time";

    private static final String PARAM_ENUM_AD_TIME = "ad_time";

    private static final String PARAM_ENUM_ADCALL = "adcall";

    private static final String PARAM_ENUM_PLAY_STATUS = "play_status";

    private static final String PARAM_ENUM_PLAY = "play";

    private static final String PARAM_ENUM_OPENID = "openid";

    private static final String PARAM_ENUM_ABLUM = "ablum";

    private static final String PARAM_ENUM_HOT_PLAY_FLAG = "hot_play_flag";

    private static final String PARAM_ENUM_MARKET_ID = "market_id";

    private static final String PARAM_ENUM_APK = "";

    private static final String PARAM_ENUM_PLAYER_VER = "player_ver";

    private static final String PARAM_ENUM_OUTLOOK = "";

    private static final String PARAM_ENUM_PLUGIN = "";

    private static final String PARAM_ENUM_PLUGIN_APK = "th3_app";

    private static final String PARAM_ENUM_QIMEI = "";

    private static final String PARAM_ENUM_GUID = "";

    private static final String PARAM_ENUM_DEVICE_MODEL = "dev_model";

    private static final String PARAM_ENUM_SSID = "";

    private static final String PARAM_ENUM_QQ = "qq";

    // Boss 内部网络类型
    private static final String PARAM_DEF_BOSE_REPORT_NETWORK_TYPE = "network_type";

    private static final String PARAM_ENUM_NETTYPE = "net_type";
    private static final String PARAM_ENUM_CPU_CARE = "";

    /**
     * Parameter name that carries the event id inside saved copies; it is stripped before they are
     * resent.
     */
    private static final String KEY_REPORT_EVENT_ID = "report_event_id";

    private static final String PARAM_ENUM_MAC = "";

    private static final String PARAM_ENUM_DEVTYPE = "devtype";

    private static final String PARAM_ENUM_B_FLOW_ID = "flow_id";
    private static final String PARAM_ENUM_REPORT = "report";
}

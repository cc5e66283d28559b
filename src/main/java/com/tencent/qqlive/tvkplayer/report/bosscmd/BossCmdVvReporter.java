/*
 * Turns player lifecycle events into numbered stage reports for one playback at a time. onEvent
 * looks up a handler in eventHandlers by event code. Those handlers fill the shared ReportParams
 * and call dispatchState, which runs the stage handler for stages 5 to 14; each stage is reported
 * at most once per play. startReport builds the properties on the caller's thread, then postReport
 * adds device and network fields on the TaskExecutor and either sends them or saves them to
 * savedStore when is_biz_report_ready is "0". Saved entries are sent again by reportStoreEvent
 * after a finish event (which also clears per-play state) or after event 16551 when the ready flag
 * is "1".
 */
package com.tencent.qqlive.tvkplayer.report.bosscmd;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.message.PlayerMessage;
import com.tencent.qqlive.tvkplayer.plugin.event.PlayerStartEvent;
import com.tencent.qqlive.tvkplayer.plugin.event.PluginEventInfo;
import com.tencent.qqlive.tvkplayer.plugin.event.PluginProgressEvent;
import com.tencent.qqlive.tvkplayer.plugin.event.PluginVideoEvent;
import com.tencent.qqlive.tvkplayer.tools.log.Logger2;
import com.tencent.qqlive.tvkplayer.tools.log.LoggerImpl;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.BaseInfo2;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.utils.CpuUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.NetworkUtils2;
import com.tencent.qqlive.tvkplayer.tools.utils.ParseUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.TaskExecutor;
import com.tencent.qqlive.tvkplayer.vinfo.api.TVKLiveVideoInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * Per-play state lives in reportParams, openTag and the ten sent flags, all cleared by
 * resetFields; serialNumber is the only counter that survives across plays for the life of the
 * reporter.
 */
public final class BossCmdVvReporter extends BaseCmdReport {

    /**
     * Keyed by stage number 5 to 14 and filled once by registerStateHandlers; dispatchState
     * ignores any other stage.
     */
    private final Map<Integer, StateHandler> stateHandlers = new HashMap<>();
    /**
     * Keyed by player event code and filled once by accumulateAdTime; onEvent ignores codes with
     * no entry after calling the base class.
     */
    private final Map<Integer, EventHandler2> eventHandlers = new HashMap<>();
    private final Context context2;
    private final Logger2 logger2;
    /**
     * Replaced with a fresh instance by resetFields, so handlers always read it through this field
     * rather than keeping a reference.
     */
    private ReportParams reportParams;
    /**
     * Incremented on each open event (10005) and never reset, so the first play reports
     * serial_number 1, the second 2, and so on.
     */
    private int serialNumber;
    /**
     * Tag from the last PlayerStartEvent; computePlayType falls back to source 6 when this is
     * valid and no known play type matched.
     */
    private String openTag;
    /**
     * One guard per stage. Stages pair up as 5/6, 7/8, 9/10, 11/12 and 13/14; each even handler
     * reads its odd partner's flag as the ad_report_status value.
     */
    private boolean stateFiveSent, stateSixSent, stateSevenSent, stateEightSent, stateNineSent, stateTenSent, stateElevenSent, stateTwelveSent, stateThirteenSent, stateFourteenSent;


    /**
     * accumulateAdTime and registerStateHandlers only fill the two independent handler maps, so
     * their relative order does not matter. Both finish before any event can reach onEvent.
     */
    public BossCmdVvReporter(Context context) {
        super(context, "boss_cmd_vv");
        logger2 = new LoggerImpl(null, "");
        context2 = context;
        reportParams = new ReportParams();
        serialNumber = 0;
        openTag = "";
        stateFiveSent = false;
        stateSixSent = false;
        stateSevenSent = false;
        stateEightSent = false;
        stateNineSent = false;
        stateTenSent = false;
        stateElevenSent = false;
        stateTwelveSent = false;
        stateThirteenSent = false;
        stateFourteenSent = false;
        accumulateAdTime();
        registerStateHandlers();
    }

    /**
     * Runs on event 16551. It only logs when the ready key is absent from the report info
     * properties. When the value is "1", ignoring case, stored messages are replayed on the
     * executor; any other value does nothing.
     */
    private void registerHandlers() {
        if (playerVideoInfo != null) {
            if (!playerVideoInfo.getReportInfoProperties().getProperties().containsKey("is_biz_report_ready")) {
                logger2.info("vv update event: boss_cmd_vv, not setting IS_BIZ_REPORT_READY");
                return;
            }
            logger2.info("vv update event: boss_cmd_vv, IS_BIZ_REPORT_READY="
                    + playerVideoInfo.getReportInfoProperties().getProperties().getProperty("is_biz_report_ready"));
            if (playerVideoInfo.getReportInfoProperties().getProperties().getProperty("is_biz_report_ready").equalsIgnoreCase("1")) {
                TaskExecutor.getInstance().getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        reportStoreEvent();
                    }
                });
            }
        }
    }

    /**
     * Adds the app key only when the host is not the self app and the key is non-empty; otherwise
     * the properties are left unchanged.
     */
    private void putAlbum(TVKProperties properties2) {
        if (BaseInfo2.isSelfApp()) {
            return;
        }
        if (TextUtils.isEmpty(BaseInfo2.getAppKey())) {
            return;
        }
        properties2.put("", BaseInfo2.getAppKey());

    }

    /**
     * Called on the executor thread from postReport and saveReportMessage, so these device lookups
     * stay off the caller's thread. Screen size is written as width*height, for example 1080*2340,
     * and net_ok is 1 when a network is available and 2 otherwise.
     */
    private void putPlayTime(TVKProperties properties) {
        properties.put("ssid", NetworkUtils2.getSsid(TVKCommParams.getApplicationContext()));
        properties.put("bssid", NetworkUtils2.getBssid(TVKCommParams.getApplicationContext()));
        properties.put("", CpuUtils.getScreenWidth(TVKCommParams.getApplicationContext()) + "*" + CpuUtils.getScreenHeight(TVKCommParams.getApplicationContext()));
        properties.put("net_ok", String.valueOf(NetworkUtils2.isNetworkAvailable(TVKCommParams.getApplicationContext()) ? 1 : 2));
        if (!TextUtils.isEmpty(String.valueOf(CpuUtils.getMarketId(TVKCommParams.getApplicationContext())))) {
            properties.put("market_id", String.valueOf(CpuUtils.getMarketId(TVKCommParams.getApplicationContext())));
        }
        // Self apps write only the CpuUtils version; other hosts write the BaseInfo2 version and
        // put the CpuUtils version under th3_app.
        if (BaseInfo2.isSelfApp()) {
            properties.put("", CpuUtils.getAppVersion(TVKCommParams.getApplicationContext()));
        } else {
            properties.put("", BaseInfo2.getAppVersion());
            properties.put("th3_app", CpuUtils.getAppVersion(TVKCommParams.getApplicationContext()));
        }
    }

    /**
     * Only reached through fillInfoByType, which has already checked the type, so the cast cannot
     * fail here.
     */
    private void fillLiveInfo(Object obj) {
        TVKLiveVideoInfo liveInfo = (TVKLiveVideoInfo) obj;
        reportParams.cdnId = liveInfo.getCdnId();
        reportParams.playUrl = liveInfo.getPlayUrl();
        reportParams.payType = getPayType(liveInfo);
        TVKNetVideoInfo.DefnInfo curDefinition = liveInfo.getCurDefinition();
        // With no current definition, vodFormat and defn keep their earlier values, or their 0 and
        // empty defaults on a new play.
        if (curDefinition != null) {
            reportParams.vodFormat = curDefinition.getDefnId();
            reportParams.defn = curDefinition.getDefn();
        }
    }

    /**
     * Runs on the executor. If reading the store throws, the exception is logged and nothing is
     * sent. Only keys containing reportKey are handled, which covers both the reportKey_type keys
     * from saveMessage and the bare reportKey from saveReportMessage.
     */
    private void reportStoreEvent() {
        Map<String, Properties> map;
        try {
            Map storedMap = savedStore.getAll();
            map = storedMap;
            logger2.info("vv reportStoreEvent: boss_cmd_vv, size=" + storedMap.size());
        } catch (Exception e) {
            logger2.printException(e);
            return;
        }
        for (Map.Entry<String, Properties> entry : map.entrySet()) {
            String key = entry.getKey();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(reportKey) && key.contains(reportKey)) {
                Properties properties = map.get(key);
                if (properties != null) {
                    String property = properties.getProperty("report_event_id");
                    // The stored event id is taken out before sending, so it is used as the event
                    // name and not sent as a field.
                    properties.remove("report_event_id");
                    if (TextUtils.isEmpty(property)) {
                        logger2.warn("report saved report message, event name is empty, return");
                        // This returns from the whole method, not just this entry, so entries not
                        // yet visited stay stored until the next replay.
                        return;
                    }
                    TVKProperties savedProperties = new TVKProperties(properties);
                    // Current report info values overwrite same-named saved values before the
                    // resend.
                    if (playerVideoInfo != null) {
                        mergeProperties(savedProperties, playerVideoInfo.getReportInfoProperties());
                    }
                    logger2.info("report saved message, eventId:" + property + ", reportType=" + savedProperties.getProperties().getProperty("report_type"));
                    sendToBoss(context2, property, savedProperties);
                    // The entry is removed only after sendToBoss has been called, so an entry
                    // skipped by the early return above remains in the store.
                    savedStore.remove(key);
                }
            }
        }
    }

    /**
     * Each handler sets its flag before reporting, so a repeated event in the same play is dropped
     * until resetFields. For example, events 10300 then 10200 produce stage 5, then stage 6 with
     * ad_report_status 1; event 10200 alone gives stage 6 with 0.
     */
    private void registerStateHandlers() {

        // Odd stages always report with adReported false.
        stateHandlers.put(5, new StateHandler() {
            @Override
            public void handleState(int stage, int errorCode) {
                if (stateFiveSent) {
                    return;
                }
                stateFiveSent = true;
                startReport(stage, errorCode, false);
            }
        });
        // Even stages pass whether the paired odd stage was already sent in this play.
        stateHandlers.put(6, new StateHandler() {
            @Override
            public void handleState(int stage, int errorCode) {
                boolean adReported = stateFiveSent;
                if (stateSixSent) {
                    return;
                }
                stateSixSent = true;
                startReport(stage, errorCode, adReported);
            }
        });

        stateHandlers.put(7, new StateHandler() {
            @Override
            public void handleState(int stage, int errorCode) {
                if (stateSevenSent) {
                    return;
                }
                stateSevenSent = true;
                startReport(stage, errorCode, false);
            }
        });
        stateHandlers.put(8, new StateHandler() {
            @Override
            public void handleState(int stage, int errorCode) {
                boolean adReported = stateSevenSent;
                if (stateEightSent) {
                    return;
                }
                stateEightSent = true;
                startReport(stage, errorCode, adReported);
            }
        });
        stateHandlers.put(9, new StateHandler() {
            @Override
            public void handleState(int stage, int errorCode) {
                if (stateNineSent) {
                    return;
                }
                stateNineSent = true;
                startReport(stage, errorCode, false);
            }
        });
        stateHandlers.put(10, new StateHandler() {
            @Override
            public void handleState(int stage, int errorCode) {
                boolean adReported = stateNineSent;
                if (stateTenSent) {
                    return;
                }
                stateTenSent = true;
                startReport(stage, errorCode, adReported);
            }
        });
        stateHandlers.put(11, new StateHandler() {
            @Override
            public void handleState(int stage, int errorCode) {
                if (stateElevenSent) {
                    return;
                }
                stateElevenSent = true;
                startReport(stage, errorCode, false);
            }
        });
        stateHandlers.put(12, new StateHandler() {
            @Override
            public void handleState(int stage, int errorCode) {
                boolean adReported = stateElevenSent;
                if (stateTwelveSent) {
                    return;
                }
                stateTwelveSent = true;
                startReport(stage, errorCode, adReported);
            }
        });
        stateHandlers.put(13, new StateHandler() {
            @Override
            public void handleState(int stage, int errorCode) {
                if (stateThirteenSent) {
                    return;
                }
                stateThirteenSent = true;
                startReport(stage, errorCode, false);
            }
        });
        stateHandlers.put(14, new StateHandler() {
            @Override
            public void handleState(int stage, int errorCode) {
                boolean adReported = stateThirteenSent;
                if (stateFourteenSent) {
                    return;
                }
                stateFourteenSent = true;
                startReport(stage, errorCode, adReported);
            }
        });
    }

    /**
     * Called on finish events so that the next play can report every stage again, starting from
     * default params; serialNumber is kept on purpose by being left out here.
     */
    private void resetFields() {
        reportParams = new ReportParams();
        openTag = "";
        stateFiveSent = false;
        stateSixSent = false;
        stateSevenSent = false;
        stateEightSent = false;
        stateNineSent = false;
        stateTenSent = false;
        stateElevenSent = false;
        stateTwelveSent = false;
        stateThirteenSent = false;
        stateFourteenSent = false;
    }

    /**
     * Despite its name, this only registers event handlers. Stage mapping: 10300→5, 10200→6,
     * 10302→7, 10201→8, 10501→9, 10102→10, 10502→11, 10103→12, 16400→13, 16401→14. Codes 10005,
     * 10101, 16551 and 15501 update state without reporting.
     */
    private void accumulateAdTime() {
        eventHandlers.put(10005, new EventHandler2() {
            @Override
            public void handleEvent(int event, int arg1, int arg2, String str, Object obj) {
                onOpenEvent(obj);
            }
        });
        eventHandlers.put(10200, new EventHandler2() {
            @Override
            public void handleEvent(int event, int arg1, int arg2, String str, Object obj) {
                dispatchState(6, 0);
            }
        });
        eventHandlers.put(10300, new EventHandler2() {
            @Override
            public void handleEvent(int event, int arg1, int arg2, String str, Object obj) {
                // requestId is stored before dispatch so the stage 5 report includes it; a null
                // obj leaves it null, and buildReportProperties then omits requestid.
                reportParams.requestId = (String) obj;
                dispatchState(5, 0);
            }
        });
        eventHandlers.put(10502, new EventHandler2() {
            @Override
            public void handleEvent(int event, int arg1, int arg2, String str, Object obj) {
                dispatchState(11, 0);
            }
        });
        eventHandlers.put(10103, new EventHandler2() {
            @Override
            public void handleEvent(int event, int arg1, int arg2, String str, Object obj) {
                reportParams.playStatus = 2;
                dispatchState(12, 0);
            }
        });
        eventHandlers.put(10201, new EventHandler2() {
            @Override
            public void handleEvent(int event, int arg1, int arg2, String str, Object obj) {
                // Video info is filled before dispatch so that the stage 8 report already carries
                // the cdn, url and definition fields. With no error, the code sent is 0.
                PluginEventInfo eventInfo = (PluginEventInfo) obj;
                fillInfoByType(eventInfo.videoInfo);
                TVKError error = eventInfo.error;
                int mainErrorCode = 0;
                if (error != null) {
                    mainErrorCode = error.getMainErrorCode();
                }
                dispatchState(8, mainErrorCode);
            }
        });
        eventHandlers.put(16401, new EventHandler2() {
            @Override
            public void handleEvent(int event, int arg1, int arg2, String str, Object obj) {
                // vid is replaced only by a non-null String; anything else keeps the vid from the
                // open event.
                if (!(obj == null || !(obj instanceof String))) {
                    reportParams.vid = (String) obj;
                }
                dispatchState(14, 0);
            }
        });
        eventHandlers.put(10102, new EventHandler2() {
            @Override
            public void handleEvent(int event, int arg1, int arg2, String str, Object obj) {
                dispatchState(10, 0);
            }
        });
        eventHandlers.put(10302, new EventHandler2() {
            @Override
            public void handleEvent(int event, int arg1, int arg2, String str, Object obj) {
                PluginProgressEvent progressEvent = (PluginProgressEvent) obj;
                // The error code arrives as a string and is parsed with 0 as the default passed,
                // so for example "1300" becomes 1300.
                int errorCode = ParseUtils.parseInt(progressEvent.errorCode, 0);
                dispatchState(7, errorCode);
            }
        });
        eventHandlers.put(10501, new EventHandler2() {
            @Override
            public void handleEvent(int event, int arg1, int arg2, String str, Object obj) {
                dispatchState(9, 0);
            }
        });
        eventHandlers.put(16400, new EventHandler2() {
            @Override
            public void handleEvent(int event, int arg1, int arg2, String str, Object obj) {
                if (!(obj == null || !(obj instanceof String))) {
                    reportParams.vid = (String) obj;
                }
                dispatchState(13, 0);
            }
        });
        eventHandlers.put(10101, new EventHandler2() {
            @Override
            public void handleEvent(int event, int arg1, int arg2, String str, Object obj) {
                // Only 1 and 2 are copied; any other value leaves playerType as it was, initially
                // -1.
                int playerType = ((PluginVideoEvent) obj).playerType;
                if (playerType == 2) {
                    reportParams.playerType = 2;
                } else if (playerType == 1) {
                    reportParams.playerType = 1;
                }
            }
        });
        eventHandlers.put(16551, new EventHandler2() {
            @Override
            public void handleEvent(int event, int arg1, int arg2, String str, Object obj) {
                registerHandlers();
            }
        });
        eventHandlers.put(15501, new EventHandler2() {
            @Override
            public void handleEvent(int event, int arg1, int arg2, String str, Object obj) {
                // A non-String or null obj is ignored, which also keeps updatePlayUrl from
                // receiving null.
                if (obj != null && (obj instanceof String)) {
                    updatePlayUrl((String) obj);
                }
            }
        });
    }

    /**
     * The event id tag lets reportStoreEvent resend under the right name later. The key joins
     * reportKey and the stage, so reportKey "abc" with stage 6 gives "abc_6". The store write is
     * posted as its own executor task.
     */
    private void saveMessage(final int reportType, TVKProperties reportProperties) {
        reportProperties.put("report_event_id", "boss_cmd_vv");
        String genSavedKey = reportKey + "_" + reportType;
        logger2.info("save message, key:" + genSavedKey + ", event id:" + "boss_cmd_vv" + ", params:" + reportProperties);
        final Properties properties = reportProperties.getProperties();
        final String str = genSavedKey;
        TaskExecutor.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                savedStore.save(str, properties);
            }
        });
    }

    /**
     * Only reached through fillInfoByType's type check. Audio fields are set only when a current
     * audio track exists, so otherwise audioPreviewTime stays -1.
     */
    private void fillVodInfo(Object obj) {
        TVKVodVideoInfo vodInfo = (TVKVodVideoInfo) obj;
        TVKNetVideoInfo.AudioTrackInfo curAudioTrack = vodInfo.getCurAudioTrack();
        if (curAudioTrack != null) {
            reportParams.audioPreviewTime = curAudioTrack.getAudioPrePlayTime();
            reportParams.audioType = curAudioTrack.getAudioType();
        }
        reportParams.vid = vodInfo.getVid();
        reportParams.contentType = vodInfo.getType();
        reportParams.cdnId = vodInfo.getFirstCdnId();
        reportParams.playUrl = vodInfo.getPlayUrl();
        // drm_video is 1 only for DRM value 2 and 0 for every other value; the raw DRM value is
        // kept separately in drmType.
        if (vodInfo.getDrm() == 2) {
            reportParams.drmVideo = 1;
        } else {
            reportParams.drmVideo = 0;
        }
        reportParams.payType = getPayType(vodInfo);
        TVKNetVideoInfo.DefnInfo curDefinition = vodInfo.getCurDefinition();
        if (curDefinition != null) {
            reportParams.vodFormat = curDefinition.getDefnId();
            reportParams.defn = curDefinition.getDefn();
        }
        reportParams.videoType = mapDownloadType(vodInfo);
        reportParams.drmType = vodInfo.getDrm();
        reportParams.encType = vodInfo.getEnc();
        reportParams.effectType = computeEffectType(vodInfo);
    }

    /**
     * Ignores any object that is not a TVKPlayerVideoInfo, including null. albumId is set only
     * when cid is non-empty and differs from vid.
     */
    private void fillPlayerInfo(Object obj) {
        if (obj instanceof TVKPlayerVideoInfo) {
            TVKPlayerVideoInfo videoInfo = (TVKPlayerVideoInfo) obj;
            reportParams.playSource = computePlayType(videoInfo);
            reportParams.vid = videoInfo.getVid();
            if (!TextUtils.isEmpty(videoInfo.getCid()) && !videoInfo.getCid().equals(videoInfo.getVid())) {
                reportParams.albumId = videoInfo.getCid();
            }
            // The play_window value is compared ignoring case: hot_video gives 1, mini_video gives
            // 2, and anything else leaves the flag unchanged.
            if ("hot_video".equalsIgnoreCase(videoInfo.getConfigMapValue("play_window", ""))) {
                reportParams.hotPlayFlag = 1;
            } else if ("mini_video".equalsIgnoreCase(videoInfo.getConfigMapValue("play_window", ""))) {
                reportParams.hotPlayFlag = 2;
            }
            if ("1".equals(videoInfo.getConfigMapValue("vr_video", ""))) {
                reportParams.vrVideo = 1;
            }
            reportParams.bizId = videoInfo.getBizId();
        }
    }

    /**
     * The base class handles the error first; the logger is then updated with the same message.
     */
    @Override
    public void onError(@NonNull PlayerMessage playerMessage) {
        super.onError(playerMessage);
        logger2.update(playerMessage);
    }

    /**
     * The error code is stored before building so that getvinfo_errcode matches this stage. The
     * properties are built on the caller's thread and capture reportParams now, so a later
     * resetFields does not change a report already posted.
     */
    private void startReport(final int reportType, int errorCode, boolean adReported) {
        reportParams.getvinfoErrCode = errorCode;
        final TVKProperties properties = new TVKProperties();
        buildReportProperties(reportType, properties, adReported);
        postReport(reportType, properties);
    }

    /**
     * Starts from the base class fields, then drops any play entry before adding the
     * stage-specific fields.
     */
    private void buildReportProperties(int reportType, TVKProperties properties, boolean adReported) {
        super.fillProperties(properties);
        if (properties.has("play")) {
            properties.remove("play");
        }
        if (!TextUtils.isEmpty(TVKCommParams.getOriginalUpc())) {
            properties.put("", 1);
            properties.put("", TVKCommParams.getOriginalUpc());
        } else {
            properties.put("", 0);
            properties.put("", "");
        }
        properties.put("source_type", "-1");
        putAlbum(properties);
        // requestid and play_serial_number are added only when set, so stages before the open
        // event or before 10300 leave them out.
        if (!TextUtils.isEmpty(reportParams.requestId)) {
            properties.put("requestid", reportParams.requestId);
        }
        if (!TextUtils.isEmpty(reportParams.playSerialNumber)) {
            properties.put("play_serial_number", reportParams.playSerialNumber);
        }
        properties.put("in_position", reportParams.inPosition);
        properties.put("drm_video", String.valueOf(reportParams.drmVideo));
        properties.put("pay_type", String.valueOf(reportParams.payType));
        properties.put("vodf", String.valueOf(reportParams.vodFormat));
        properties.put("defn", reportParams.defn);
        properties.put("audioType", String.valueOf(reportParams.audioType));
        properties.put("audioPreviewTime", String.valueOf(reportParams.audioPreviewTime));
        properties.put("vr_video", String.valueOf(reportParams.vrVideo));
        properties.put("video_type", Integer.toString(reportParams.videoType));
        properties.put("play_source", Integer.toString(reportParams.playSource));
        logger2.info("" + reportParams.playSource);
        if (!TextUtils.isEmpty(reportParams.vid)) {
            properties.put("", reportParams.vid);
        }
        properties.put("", reportParams.playUrl);
        // cdnid and the content type are sent only when positive, so their 0 defaults are never
        // reported.
        if (reportParams.cdnId > 0) {
            properties.put("cdnid", String.valueOf(reportParams.cdnId));
        }
        if (reportParams.contentType > 0) {
            properties.put("", String.valueOf(reportParams.contentType));
        }
        if (!TextUtils.isEmpty(reportParams.albumId)) {
            properties.put("ablum", reportParams.albumId);
        }
        // report_type carries the stage number, 5 to 14, which also tells apart entries saved
        // under reportKey_type.
        properties.put("report_type", String.valueOf(reportType));
        properties.put("getvinfo_errcode", String.valueOf(reportParams.getvinfoErrCode));
        properties.put("ad_report_status", String.valueOf(adReported ? 1 : 0));
        properties.put("play_status", String.valueOf(reportParams.playStatus));
        properties.put("is_vip", String.valueOf(reportParams.isVip));
        properties.put("player_type", String.valueOf(reportParams.playerType));
        properties.put("serial_number", String.valueOf(serialNumber));
        properties.put("", String.valueOf(0));
        properties.put("hot_play_flag", Integer.toString(reportParams.hotPlayFlag));
        properties.put("cmd", Integer.toString(13));
        properties.put("dev_manufacturer", CpuUtils.getDeviceManufacturer());
        properties.put("", reportParams.drmType);
        properties.put("", reportParams.encType);
        properties.put("effecttype", reportParams.effectType);
        properties.put("bizid", reportParams.bizId);
    }

    /**
     * Live info is checked first; null or any other type leaves reportParams unchanged.
     */
    private void fillInfoByType(Object obj) {
        if (obj instanceof TVKLiveVideoInfo) {
            fillLiveInfo(obj);
        } else if (obj instanceof TVKVodVideoInfo) {
            fillVodInfo(obj);
        }
    }

    /**
     * Download types 3, 4 and 5 become 3, 5 and 6; every other value becomes 0.
     */
    private int mapDownloadType(TVKVodVideoInfo vodInfo) {
        int downloadType = vodInfo.getDownloadType();
        if (downloadType == 3) {
            return 3;
        }
        if (downloadType == 4) {
            return 5;
        }
        if (downloadType == 5) {
            return 6;
        }
        return 0;
    }

    /**
     * The comparison ignores case, so a URL that differs only in letter case keeps the stored
     * spelling.
     */
    private void updatePlayUrl(String str) {
        if (!str.equalsIgnoreCase(reportParams.playUrl)) {
            reportParams.playUrl = str;
        }
    }

    /**
     * Returns "4" only when a current definition exists and all of its checks pass, including
     * codec not 3 and HDR10 enhance 1; otherwise it returns "0". Any exception from these lookups,
     * such as a null defn, is logged and yields an empty string.
     */
    private String computeEffectType(TVKVodVideoInfo vodInfo) {
        try {
            if (vodInfo.getCurDefinition() != null && vodInfo.getCurDefinition().getDefn().equals("") && vodInfo.getCurDefinition().getVideoCodec() != 3 && vodInfo.getCurDefinition().getHdr10EnHance() == 1) {
                return String.valueOf(4);
            }
            return String.valueOf(0);
        } catch (Exception e) {
            logger2.warn("bosscmd ,get effect tyep failed!");
            return "";
        }
    }

    /**
     * openTag is stored before fillPlayerInfo, because computePlayType reads it there. Each open
     * gets a new random play serial number, and serialNumber goes up by one.
     */
    private void onOpenEvent(Object obj) {
        PlayerStartEvent startEvent = (PlayerStartEvent) obj;
        openTag = startEvent.tag;
        serialNumber++;
        reportParams.playSerialNumber = UUID.randomUUID().toString();
        reportParams.inPosition = startEvent.startPosition;
        onUserInfo(startEvent.userInfo);
        fillPlayerInfo(startEvent.videoInfo);
        // This block only logs whether the ready flag is set; it does not return early from
        // anything that follows.
        if (playerVideoInfo != null) {
            if (!playerVideoInfo.getReportInfoProperties().getProperties().containsKey("is_biz_report_ready")) {
                logger2.info("vv open event: boss_cmd_vv, not setting IS_BIZ_REPORT_READY");
                return;
            }
            logger2.info("vv open event: boss_cmd_vv, IS_BIZ_REPORT_READY="
                    + playerVideoInfo.getReportInfoProperties().getProperties().getProperty("is_biz_report_ready"));
        }
    }

    /**
     * Network and device fields are added on the executor. The message is saved only when
     * is_biz_report_ready is present and equals "0", ignoring case; when it is absent or has any
     * other value, the message is sent at once.
     */
    private void postReport(final int reportType, final TVKProperties properties) {
        TaskExecutor.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                putNetworkInfo(properties);
                putPlayTime(properties);
                if (properties.has("is_biz_report_ready") && properties.getProperties().getProperty("is_biz_report_ready").equalsIgnoreCase("0")) {
                    saveMessage(reportType, properties);
                } else {
                    sendToBoss(context2, "boss_cmd_vv", properties);
                }
            }
        });

    }

    /**
     * Stores a snapshot of the base fields under reportKey itself, so each call writes to the same
     * key. An empty reportKey skips the save, after the fields are already filled.
     */
    @Override
    void saveReportMessage() {
        final TVKProperties properties = new TVKProperties();
        fillProperties(properties);
        TaskExecutor.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                putNetworkInfo(properties);
                putPlayTime(properties);
                properties.put("report_event_id", "boss_cmd_vv");
                logger2.info("save report message, key:" + reportKey + ", event id:" + "boss_cmd_vv");
                if (TextUtils.isEmpty(reportKey)) {
                    logger2.info("savedkey is empty, return");
                    return;
                }
                savedStore.save(reportKey, properties.getProperties());
            }
        });
    }

    /**
     * Copies every entry of the extra properties into the target, overwriting keys that match and
     * turning null values into empty strings. Nothing is copied when either side has no
     * Properties.
     */
    private void mergeProperties(TVKProperties properties, TVKProperties extraProperties) {
        if (properties.getProperties() != null && extraProperties.getProperties() != null) {
            logger2.info("improvementProprietiesData , eventId:boss_cmd_vv, reportType=" + properties.getProperties().getProperty("report_type"));
            for (Map.Entry<Object, Object> entry : extraProperties.getProperties().entrySet()) {
                String str = (String) entry.getKey();
                Object value = entry.getValue();
                properties.getProperties().put(str, value != null ? value : "");
            }
        }
    }

    /**
     * Stages without a registered handler are silently ignored.
     */
    private void dispatchState(int stage, int errorCode) {
        StateHandler handler = stateHandlers.get(stage);
        if (handler != null) {
            handler.handleState(stage, errorCode);
        }
    }

    /**
     * isVip becomes 1 or 0; a missing or different user object leaves the earlier value.
     */
    private void onUserInfo(Object obj) {
        if (obj instanceof TVKUserInfo) {
            reportParams.isVip = ((TVKUserInfo) obj).isVip() ? 1 : 0;
        }
    }

    /**
     * Maps play types 1, 2, 3, 4, 8 and 9 to 3, 1, 2, 4, 7 and 9. Any other type gives 6 when
     * openTag is valid and 4 otherwise; for example, type 5 with a tag set gives 6.
     */
    private int computePlayType(TVKPlayerVideoInfo videoInfo) {
        if (1 == videoInfo.getPlayType()) {
            return 3;
        }
        if (2 == videoInfo.getPlayType()) {
            return 1;
        }
        if (3 == videoInfo.getPlayType()) {
            return 2;
        }
        if (4 == videoInfo.getPlayType()) {
            return 4;
        }
        if (8 == videoInfo.getPlayType()) {
            return 7;
        }
        if (9 == videoInfo.getPlayType()) {
            return 9;
        }
        if (ParseUtils.isValid(openTag)) {
            return 6;
        }
        return 4;
    }

    /**
     * Finish events reset per-play state, replay stored messages on the executor, and return
     * before the base class or any local handler sees them. All other events reach the base class
     * first and then the local handler.
     */
    @Override
    public void onEvent(int event, int arg1, int arg2, String str, Object obj) {
        if (event == 10107 || event == 10108 || event == 10113) {
            resetFields();
            logger2.info("vv finish event: boss_cmd_vv");
            TaskExecutor.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    reportStoreEvent();
                }
            });
            return;
        }
        super.onEvent(event, arg1, arg2, str, obj);
        EventHandler2 handler = eventHandlers.get(Integer.valueOf(event));
        if (handler != null) {
            handler.handleEvent(event, arg1, arg2, str, obj);
        }
    }

    /**
     * Receives the same arguments that onEvent was given.
     */
    interface EventHandler2 {
        void handleEvent(int event, int arg1, int arg2, String str, Object obj);
    }

    /**
     * Receives the stage number and the error code to report for it.
     */
    interface StateHandler {
        void handleState(int stage, int errorCode);
    }

    /**
     * Values collected during one play and copied into each stage report. Defaults are empty
     * strings and zeros, except playerType and audioPreviewTime at -1; these are reported as they
     * are when no event has set them.
     */
    private static class ReportParams {
        private String vodTitle;
        private String liveTitle;
        private String streamName;
        private String requestId;
        private String playSerialNumber;
        private long inPosition;
        private String vid;
        private String albumId;
        private String defn;
        private String playUrl;
        private int getvinfoErrCode;
        private int playStatus;
        private int contentType;
        private int cdnId;
        private int drmVideo;
        private int payType;
        private int vodFormat;
        private int audioType;
        private int playSource;
        private int vrVideo;
        private int hotPlayFlag;
        private int isVip;
        private int playerType;
        private int videoType;
        private long audioPreviewTime;
        private int drmType;
        private int encType;
        private String effectType;
        private int bizId;

        private ReportParams() {
            vodTitle = "";
            liveTitle = "";
            streamName = "";
            requestId = "";
            playSerialNumber = "";
            inPosition = 0;
            vid = "";
            albumId = "";
            defn = "";
            playUrl = "";
            getvinfoErrCode = 0;
            playStatus = 0;
            contentType = 0;
            cdnId = 0;
            drmVideo = 0;
            payType = 0;
            vodFormat = 0;
            audioType = 0;
            playSource = 0;
            vrVideo = 0;
            hotPlayFlag = 0;
            isVip = 0;
            playerType = -1;
            videoType = 0;
            audioPreviewTime = -1;
            drmType = 0;
            encType = 0;
            effectType = "";
            bizId = 0;
        }
    }
}

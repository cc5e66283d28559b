/*
 * Reports screen-casting and device-search events over two channels. ODK events go to ReportODK
 * together with the registered OnMtaReportListener. Beacon events go to ReportBeacon under a
 * top-level event type, with the step stored as a sub-type. Public entry points build string maps
 * from an IDevice, an int type code and an optional ReportVideoInfo, then post the actual report
 * to the async report handler. statInitializer must finish before anything reaches the beacon
 * channel, because beacon tasks that run earlier are dropped. ODK events are cached instead, until
 * a listener is set or until initialisation completes with tvcomm mode on.
 */
package com.lanvenex.transmissionsdk.report;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.icsdk.common.CommonHelp;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.IDevice;
import com.lanvenex.icsdk.common.OnMtaReportListener;
import com.lanvenex.icsdk.common.bridge.PhoneInfoBridge;
import com.lanvenex.icsdk.common.stats.StatInitializer;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.transmissionsdk.report.beacon.BeaconInitializer;
import com.lanvenex.transmissionsdk.report.beacon.BeaconReportConfig;
import com.lanvenex.transmissionsdk.report.beacon.DiscoveryType;
import com.lanvenex.transmissionsdk.report.beacon.ProjectPro;
import com.lanvenex.transmissionsdk.report.beacon.ReportBeacon;
import com.lanvenex.transmissionsdk.report.beacon.TransportType;
import com.lanvenex.transmissionsdk.report.odk.ReportODK;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.lanvenex.transmissionsdk.report.ReportConst.*;

/**
 * 投屏与搜索事件上报
 */
public class TMReport {

    private static final String TAG = "TMReport";

    /**
     * After 100 events are waiting, every later ODK event is logged and dropped until the cache is
     * flushed.
     */
    private static final int MAX_CACHE_EVENT = 100;

    /**
     * Compared with CommonHelp.getWithTVComm(); any other value means tvcomm mode is off.
     */
    private static final int WITH_TVCOMM_OPEN = 1;

    /**
     * 缓存在sdk初始化前的ODK埋点上报，等sdk初始化成功后再上报
     */
    private static final CopyOnWriteArrayList<EventCache> ODK_EVENT_CACHE_LIST = new CopyOnWriteArrayList<>();

    /**
     * Null until setOnODKReportListener is called. In tvcomm mode, after init, ODK events are sent
     * to ReportODK even while this is still null.
     */
    private static OnMtaReportListener mOnODKReportListener = null;

    /**
     * Set once by the statInitializer task and never reset; both the ODK and the beacon paths
     * check it.
     */
    private static boolean mIsInit = false;

    /**
     * 在上报线程中初始化sdk所用第三方
     */
    public static void statInitializer() {
        ThreadPoolUtils.getAsyncReportThreadPublicHandler().post(new Runnable() {
            @Override
            public void run() {
                // Makes repeated calls harmless: once a task has finished, later tasks return
                // here.
                if (mIsInit) {
                    return;
                }

                if (WITH_TVCOMM_OPEN == CommonHelp.getWithTVComm()) {
                    StatInitializer.initialize();
                    ICLog.i(TAG, "WITH_TVCOMM_OPEN");
                }
                if (BeaconReportConfig.isEnableBeacon()) {
                    BeaconInitializer.initialize();
                }

                // Set before the lines below, so the init event they post takes the direct path
                // instead of going back into the cache.
                mIsInit = true;

                if (WITH_TVCOMM_OPEN == CommonHelp.getWithTVComm()) {
                    reportODKEvent("t_projection_sdk_init", null);
                    // Runs now, while the init event at the line above only runs later as a
                    // separate posted task. Events cached before init are therefore reported ahead
                    // of "t_projection_sdk_init".
                    reportODKCache();
                }
            }
        });
    }

    /**
     * Flushes the cache on the calling thread rather than on the report handler, but the init
     * event is still posted.
     */
    public static void setOnODKReportListener(OnMtaReportListener listener) {
        TMReport.mOnODKReportListener = listener;

        //通知tvcomm当前组件已经初始化完成
        reportODKEvent("t_projection_sdk_init", null);
        reportODKCache();
    }

    public static OnMtaReportListener getODKReportListener() {
        return mOnODKReportListener;
    }

    private static void cacheODKEven(String eventId, Map<String, String> eventParams) {
        if (ODK_EVENT_CACHE_LIST.size() < MAX_CACHE_EVENT) {
            ICLog.i(TAG, "cacheMtaEven: " + eventId + ":" + eventParams);
            ODK_EVENT_CACHE_LIST.add(new EventCache(eventId, eventParams));
        } else {
            ICLog.e(TAG, "max cacheMtaEven");
        }
    }

    private static void reportODKCache() {
        // A CopyOnWriteArrayList iterates over a snapshot, so additions during this loop do not
        // disturb it.
        for (EventCache eventCache : ODK_EVENT_CACHE_LIST) {
            ICLog.i(TAG, "reportMtaCache: " + eventCache.eventId + ":" + eventCache.eventParams);
            ReportODK.reportEvent(eventCache.eventId, eventCache.eventParams, mOnODKReportListener);
        }
        ODK_EVENT_CACHE_LIST.clear();
    }

    public static void reportODKEvent(final String eventId, final Map<String, String> eventParams) {
        ThreadPoolUtils.getAsyncReportThreadPublicHandler().post(new Runnable() {
            @Override
            public void run() {
                // Caches only when there is no listener and the channel is not ready. For example:
                // listener null, tvcomm on and mIsInit true reports directly with a null listener.
                // Listener null with tvcomm off always caches. A listener that is set always
                // reports directly.
                if (null == mOnODKReportListener && (WITH_TVCOMM_OPEN != CommonHelp.getWithTVComm()
                        || !mIsInit)) {
                    cacheODKEven(eventId, eventParams);
                } else {
                    ReportODK.reportEvent(eventId, eventParams, mOnODKReportListener);
                }
            }
        });
    }

    public static void connectDevice(IDevice device, int type, int errorCode) {
        // A null device sends nothing on either channel.
        if (device == null) {
            return;
        }
        //s=ODK || t=ott_project || k=t_projection_start_connect
        HashMap<String, String> odkParams = new HashMap<>();
        // The int code is turned into text here; the castReceive variants take a string code as it
        // is.
        addODKCastParam(device, type, String.valueOf(errorCode), odkParams);
        reportODKEvent(ODK_EVENT_CONNECT_DEVICE, odkParams);
        HashMap<String, String> beaconParams = new HashMap<>();
        addBeaconCastParam(device, type, String.valueOf(errorCode), null, beaconParams);
        reportBeaconCastEvent(CAST_SUB_EVENT_TYPE_CONNECT, beaconParams);
    }

    /**
     * There is no null check; a null device or videoInfo just leaves those fields out.
     */
    public static void castSend(IDevice device, int type, int errorCode, ReportVideoInfo videoInfo) {
        //s=ODK || t=ott_project || k=t_projection_start_play
        HashMap<String, String> odkParams = new HashMap<>();
        addODKCastParam(device, type, String.valueOf(errorCode), odkParams);
        reportODKEvent(ODK_EVENT_START_PLAY, odkParams);
        HashMap<String, String> beaconParams = new HashMap<>();
        addBeaconCastParam(device, type, String.valueOf(errorCode), videoInfo, beaconParams);
        reportBeaconCastEvent(CAST_SUB_EVENT_TYPE_SEND, beaconParams);
    }

    public static void castReceive(IDevice device, int type, String errorCode, ReportVideoInfo videoInfo) {
        //s=ODK || t=ott_project || k=t_projection_start_play_result
        HashMap<String, String> odkParams = new HashMap<>();
        addODKCastParam(device, type, errorCode, odkParams);
        reportODKEvent(ODK_EVENT_START_PLAY_RESULT, odkParams);
        HashMap<String, String> beaconParams = new HashMap<>();
        addBeaconCastParam(device, type, errorCode, videoInfo, beaconParams);
        reportBeaconCastEvent(CAST_SUB_EVENT_TYPE_RECEIVE, beaconParams);
    }

    /**
     * Beacon only; no ODK event exists for this step.
     */
    public static void castStatesReceive(IDevice device, int type, String errorCode, ReportVideoInfo videoInfo) {
        HashMap<String, String> beaconParams = new HashMap<>();
        addBeaconCastParam(device, type, errorCode, videoInfo, beaconParams);
        reportBeaconCastEvent(CAST_SUB_EVENT_TYPE_STATES_RECEIVE, beaconParams);
    }

    /****************************上报beacon定制事件栈*************************/

    public static void startSearch(DiscoveryType discoveryType) {
        // Search events go only to the beacon channel, so they are dropped, not cached, before
        // init.
        if (discoveryType == null) {
            return;
        }
        HashMap<String, String> beaconParams = new HashMap<>();
        beaconParams.put(SEARCH_PARAM_DISCOVERY_TYPE, discoveryType.type);
        reportBeaconSearchEvent(SEARCH_SUB_EVENT_TYPE_START, beaconParams);
    }

    public static void searchError(DiscoveryType discoveryType, String errorMsg) {
        // An empty message drops the event. The message text is stored under the "errorCode" key.
        if (discoveryType == null || TextUtils.isEmpty(errorMsg)) {
            return;
        }
        HashMap<String, String> beaconParams = new HashMap<>();
        beaconParams.put(SEARCH_PARAM_DISCOVERY_TYPE, discoveryType.type);
        beaconParams.put(SEARCH_PARAM_ERROR_CODE, errorMsg);
        reportBeaconSearchEvent(SEARCH_SUB_EVENT_TYPE_ERROR, beaconParams);
    }

    public static void deviceFound(DiscoveryType discoveryType, long discoveryCount, long durationTime, IDevice device) {
        if (discoveryType == null || device == null) {
            return;
        }
        // Besides the beacon event, this also sends an ODK found-device event, which is cached if
        // that channel is not ready.
        reportDeviceFoundForODK(device, discoveryType.type);
        HashMap<String, String> beaconParams = new HashMap<>();
        beaconParams.put(SEARCH_PARAM_DISCOVERY_TYPE, discoveryType.type);
        beaconParams.put(SEARCH_PARAM_DISCOVERY_TYPE_INDEX, String.valueOf(discoveryCount));
        beaconParams.put(SEARCH_PARAM_FOUND_DURATION, String.valueOf(durationTime));
        addBeaconSearchParam(device, beaconParams);
        reportBeaconSearchEvent(SEARCH_SUB_EVENT_TYPE_FOUND_DEVICE, beaconParams);
    }

    /**
     * 上报设备显示事件
     *
     * @param showCount  展现过的设备数量
     * @param actionType [show_list |out_list|start_cast]
     */
    public static void showCount(int showCount, String actionType) {
        HashMap<String, String> beaconParams = new HashMap<>();
        beaconParams.put(SEARCH_PARAM_DISCOVERY_TYPE_INDEX, String.valueOf(showCount));
        beaconParams.put(SEARCH_PARAM_PROJECT_ACTION_TYPE, actionType);
        reportBeaconSearchEvent(SEARCH_SUB_EVENT_TYPE_SHOW_COUNT, beaconParams);
    }

    /**
     * Requires non-null discoveryType and firstDevice, since neither is checked here.
     */
    public static void showFirstDevice(DiscoveryType discoveryType, IDevice firstDevice, long durationTime) {
        HashMap<String, String> beaconParams = new HashMap<>();
        beaconParams.put(SEARCH_PARAM_DISCOVERY_TYPE, discoveryType.type);
        beaconParams.put(SEARCH_PARAM_DISCOVERY_TYPE_INDEX, "1");
        beaconParams.put(SEARCH_PARAM_FOUND_DURATION, String.valueOf(durationTime));
        addBeaconSearchParam(firstDevice, beaconParams);
        reportBeaconSearchEvent(SEARCH_SUB_EVENT_TYPE_FIRST_DEVICE, beaconParams);
    }

    /**
     * Adds only non-empty device fields, so the keys vary from device to device.
     */
    private static void addBeaconSearchParam(IDevice device, Map<String, String> beaconParams) {
        if (!TextUtils.isEmpty(device.getId())) {
            beaconParams.put(SEARCH_PARAM_DEVICE_ID, device.getId());
        }
        if (!TextUtils.isEmpty(device.getName())) {
            beaconParams.put(SEARCH_PARAM_DEVICE_NAME, device.getName());
        }
        if (!TextUtils.isEmpty(device.getIp())) {
            beaconParams.put(SEARCH_PARAM_PROJECT_IP, device.getIp());
            // The port is added only together with a non-empty IP.
            beaconParams.put(SEARCH_PARAM_REMOTE_PORT, String.valueOf(device.getPort()));
        }
        if (!TextUtils.isEmpty(device.getQua())) {
            // Uri.encode percent-encodes the reserved characters in the qua string before it is
            // stored.
            String encode = Uri.encode(device.getQua());
            beaconParams.put(SEARCH_PARAM_DEVICE_QUA, encode);
        }
        if (!TextUtils.isEmpty(device.getManuFacture())) {
            beaconParams.put(SEARCH_PARAM_MANU_FACTURE, device.getManuFacture());
        }
        if (!TextUtils.isEmpty(device.getModelDes())) {
            beaconParams.put(SEARCH_PARAM_MODEL_DESCRIPTION, device.getModelDes());
        }
        if (!TextUtils.isEmpty(device.getModelName())) {
            beaconParams.put(SEARCH_PARAM_MODEL_NAME, device.getModelName());
        }
        if (!TextUtils.isEmpty(device.getModelNumber())) {
            beaconParams.put(SEARCH_PARAM_MODEL_NUMBER, device.getModelNumber());
        }
    }

    /**
     * Type maps to transport and protocol. Type 2 or 5 gives WAN, type 4 gives DLNA, and anything
     * else stays LAN with the private protocol. For example, type 5 gives WAN plus PRIVATE, and
     * type 4 gives LAN plus DLNA.
     */
    private static void addBeaconCastParam(IDevice device, int type, String errorCode, ReportVideoInfo videoInfo, Map<String, String> beaconParams) {
        //默认为局域网传输
        TransportType transportType = TransportType.LAN;
        //默认为私有协议
        ProjectPro projectPro = ProjectPro.PRIVATE;
        //类型2、5按广域网传输
        if (type == 2 || type == 5) {
            transportType = TransportType.WAN;
        }
        if (type == 4) {
            //类型4为DLNA投屏
            projectPro = ProjectPro.DLNA;
        }

        if (videoInfo != null) {
            if (!TextUtils.isEmpty(videoInfo.sessionId)) {
                beaconParams.put(CAST_PARAM_SESSION_ID, videoInfo.sessionId);
            }
            if (!TextUtils.isEmpty(videoInfo.vid)) {
                beaconParams.put(CAST_PARAM_VID, videoInfo.vid);
            }
            if (!TextUtils.isEmpty(videoInfo.cid)) {
                beaconParams.put(CAST_PARAM_CID, videoInfo.cid);
            }
            if (!TextUtils.isEmpty(videoInfo.lid)) {
                beaconParams.put(CAST_PARAM_LID, videoInfo.lid);
            }
            if (!TextUtils.isEmpty(videoInfo.url)) {
                beaconParams.put(CAST_PARAM_PROJECT_URL, videoInfo.url);
            }
        }
        // These six entries are always present; errorCode may be null when it comes from the
        // string variants.
        beaconParams.put(CAST_PARAM_PG_PLATFORM, PhoneInfoBridge.getPlatform());
        beaconParams.put(CAST_PARAM_PROJECT_PRO, projectPro.type);
        beaconParams.put(CAST_PARAM_TRANSPORT_TYPE, transportType.type);
        beaconParams.put(CAST_PARAM_ERRROR_CODE, errorCode);
        beaconParams.put(CAST_PARAM_PHONE_ID, CommonHelp.getGuid());
        beaconParams.put(CAST_PARAM_PROJECT_SDK_VERSION, CommonHelp.getVersionName());
        if (device != null) {
            // Unlike the search map, the TV id is put in even when it is null.
            beaconParams.put(CAST_PARAM_TV_ID, device.getId());
            if (!TextUtils.isEmpty(device.getIp())) {
                beaconParams.put(CAST_PARAM_PROJECT_IP, device.getIp());
                beaconParams.put(CAST_PARAM_REMOTE_PORT, String.valueOf(device.getPort()));
            }
        }
    }

    private static void reportBeaconSearchEvent(String searchEvenType, Map<String, String> beaconParams) {
        // Overwrites any existing sub-type, so each call reports exactly one step.
        beaconParams.put(SUB_EVENT_TYPE_KEY, searchEvenType);
        reportBeaconEvent(SEARCH_EVENT_TYPE, beaconParams);
    }

    private static void reportBeaconCastEvent(String castEvenType, Map<String, String> beaconParams) {
        beaconParams.put(SUB_EVENT_TYPE_KEY, castEvenType);
        reportBeaconEvent(CAST_EVENT_TYPE, beaconParams);
    }

    /**
     * Checked when the task runs, not when it is posted. A disabled beacon or an unfinished init
     * drops the event without caching it.
     */
    private static void reportBeaconEvent(String eventType, Map<String, String> beaconParams) {
        ThreadPoolUtils.getAsyncReportThreadPublicHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!BeaconReportConfig.isEnableBeacon() || !mIsInit) {
                    return;
                }
                if (!BeaconInitializer.isInit()) {
                    //sdk子线程中初始化，存在beacon未初始化情况，则主动去初始化
                    ICLog.i(TAG, "report,call beacon initialize first");
                    // Initialises on demand if the beacon side is not ready yet, so this event is
                    // not lost.
                    BeaconInitializer.initialize();
                }
                ReportBeacon.reportEvent(eventType, beaconParams);
            }
        });
    }

    /**
     * 添加发送给tvcomm的参数
     */
    private static void addODKCastParam(IDevice device, int type, String errorCode, Map<String, String> odkParams) {
        if (device != null) {
            odkParams.put(KEY_TV_GUID, device.getId() != null ? device.getId() : "");
            odkParams.put(KEY_DISCOVER_DEVICE_NAME, device.getName() != null ? device.getName() : "");
        }
        // "type" and "error_code" are always written, even when device is null.
        odkParams.put("type", String.valueOf(type));
        odkParams.put("error_code", errorCode);
    }

    private static void reportDeviceFoundForODK(@NonNull IDevice ktDevice, @NonNull String discoverType) {
        // Starts with room for the three entries added below.
        HashMap<String, String> odkParams = new HashMap<>(4);
        odkParams.put(KEY_TV_GUID, ktDevice.getId() != null ? ktDevice.getId() : "");
        odkParams.put(KEY_DISCOVER_DEVICE_NAME, ktDevice.getName() != null ? ktDevice.getName() : "");
        odkParams.put(KEY_DISCOVER_TYPE, discoverType);
        reportODKEvent(ODK_EVENT_FOUND_DEVICE, odkParams);
    }

}

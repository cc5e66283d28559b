/*
 * Holds the push module's process-wide settings in static fields. Callers set listeners, flags and
 * the extra-info callback through the public setters. initConfig validates an app config and
 * writes the app id, access key and server endpoints. Reads go through package-private getters,
 * and several of them fall back to fixed values when no ExtraInfoCallback is set. The host, port
 * and interval getters read the mutable defaults in PushConstants, so they reflect whichever
 * initConfig ran last, and the hosts stay null until one has run.
 */
package com.tencent.qqlive.module.push;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.module.pushapi.CommonPushConfig;

public class PushConfig {
    private static String ACCESS_KEY;
    private static String APP_ID;
    private static String DEVICE_ID;

    /**
     * Stays "unKnow" until setLaunchFrom receives a non-empty value.
     */
    private static String launchFrom = "unKnow";
    private static MsgReceiver msgReceiver;
    private static PushReportListener reportListener;
    /**
     * Starts true, but the crash handler is installed only when setBackgroundLaunch(true) is
     * actually called.
     */
    private static boolean isBackgroundLaunch = true;
    private static boolean resistKillEnable = true; //抗杀
    private static boolean keepAliveEnable = true; //保活
    private static PushStateReceiver stateReceiver;
    private static ExtraInfoCallback extraInfoCallback;

    static String getAccessKey() {
        return ACCESS_KEY;
    }

    static String getAppId() {
        return APP_ID;
    }

    static String getDeviceId() {
        return DEVICE_ID;
    }

    static String getLaunchFrom() {
        return launchFrom;
    }

    static MsgReceiver getMsgReceiver() {
        return msgReceiver;
    }

    /**
     * Without a callback the icon id is 0 and, below, getOmgId returns an empty string.
     */
    static int getNotificationSmallIcon() {
        return extraInfoCallback != null ? extraInfoCallback.getNotificationSmallIcon() : 0;
    }

    static String getOmgId() {
        return extraInfoCallback != null ? extraInfoCallback.getOmgId() : "";
    }

    static String getPollHost() {
        return PushConstants.DEFAULT_POLL_HOST;
    }

    static long getPollInterval() {
        return PushConstants.DEFAULT_POLL_INTERVAL;
    }

    static String getPushHost() {
        return PushConstants.DEFAULT_PUSH_HOST;
    }

    static long getPushInterval() {
        return PushConstants.DEFAULT_PUSH_INTERVAL;
    }

    static int getPushPort() {
        return PushConstants.DEFAULT_PUSH_PORT;
    }

    static PushReportListener getPushReportListener() {
        return reportListener;
    }

    static PushStateReceiver getStateReceiver() {
        return stateReceiver;
    }

    /**
     * Both permission checks default to allowing when no callback is set.
     */
    static boolean isAllowOperatePush() {
        return extraInfoCallback != null ? extraInfoCallback.isAllowOperatePush() : true;
    }

    static boolean isAllowPush() {
        return extraInfoCallback != null ? extraInfoCallback.isAllowPush() : true;
    }

    static boolean isBackgroundLaunch() {
        return isBackgroundLaunch;
    }

    static boolean isKeepAliveEnable() {
        return keepAliveEnable;
    }

    static boolean isResistKillEnable() {
        return resistKillEnable;
    }

    /**
     * Repeated true calls are harmless because PushCrashMgr.init returns early after its first
     * run; passing false does not remove the handler.
     */
    public static void setBackgroundLaunch(boolean backgroundLaunch) {
        isBackgroundLaunch = backgroundLaunch;
        if (backgroundLaunch) {
            PushCrashMgr.init();
        }
    }

    /**
     * Empty ids are ignored. The id is persisted only when it replaces a different non-empty one.
     * With DEVICE_ID null, "a" is just kept in memory; a later "b" is saved through
     * PushUtils.saveDeviceId and then kept.
     */
    static void setDeviceId(String devId, Context context) {
        if (!TextUtils.isEmpty(devId)) {
            if (!TextUtils.isEmpty(DEVICE_ID) && !devId.equals(DEVICE_ID)) {
                PushUtils.saveDeviceId(context, devId);
            }
            DEVICE_ID = devId;
        }
    }

    public static void setExtraInfoCallback(ExtraInfoCallback callback) {
        extraInfoCallback = callback;
    }

    public static void setKeepAliveEnable(boolean enable) {
        keepAliveEnable = enable;
    }

    static void setLaunchFrom(String launchFrom) {
        if (!TextUtils.isEmpty(launchFrom)) {
            PushConfig.launchFrom = launchFrom;
        }
    }

    public static void setMsgReceiver(MsgReceiver msgReceiver) {
        PushConfig.msgReceiver = msgReceiver;
    }

    public static void setReportListener(PushReportListener reportListener) {
        PushConfig.reportListener = reportListener;
    }

    public static void setResistKillEnable(boolean enable) {
        resistKillEnable = enable;
    }

    public static void setStateReceiver(PushStateReceiver stateReceiver) {
        PushConfig.stateReceiver = stateReceiver;
    }

    /**
     * Runs the four required values through PushUtils.checkNull before any field is written. It
     * then overwrites the shared PushConstants endpoints and persists the config. This overload
     * leaves both intervals at their current values.
     */
    public static void initConfig(Context context, Config config) {
        PushUtils.checkNull(config.getAppId(), "app id is null");
        PushUtils.checkNull(config.getAccessKey(), "app accessKey  id is null");
        PushUtils.checkNull(config.getPushHost(), " push host is null");
        PushUtils.checkNull(config.getPollHost(), " poll host is null");

        APP_ID = config.getAppId();
        ACCESS_KEY = config.getAccessKey();
        PushConstants.DEFAULT_PUSH_HOST = config.getPushHost();
        PushConstants.DEFAULT_PUSH_PORT = config.getPushPort();
        // The poll endpoint is kept as one "host:port" string; for example, host h and port 8080
        // give "h:8080".
        PushConstants.DEFAULT_POLL_HOST = config.getPollHost() + ":" + config.getPollPort();
        PushUtils.saveConfig(context, config);
    }




    /**
     * Takes the same steps as the Config overload, and also copies the push and poll intervals
     * from the CommonPushConfig.
     */
    public static void initConfig(Context context, CommonPushConfig config) {
        PushUtils.checkNull(config.getAppId(), "app id is null");
        PushUtils.checkNull(config.getAccessKey(), "app accessKey  id is null");
        PushUtils.checkNull(config.getPushHost(), " push host is null");
        PushUtils.checkNull(config.getPollHost(), " poll host is null");

        APP_ID = config.getAppId();
        ACCESS_KEY = config.getAccessKey();
        PushConstants.DEFAULT_PUSH_HOST = config.getPushHost();
        PushConstants.DEFAULT_PUSH_PORT = config.getPushPort();
        PushConstants.DEFAULT_POLL_HOST = config.getPollHost() + ":" + config.getPollPort();
        PushConstants.DEFAULT_PUSH_INTERVAL = config.getPushInterval();
        PushConstants.DEFAULT_POLL_INTERVAL = config.getPollInterval();
        PushUtils.saveConfig(context, config);
    }
}

// Stand-in for the TVK player SDK API (com.tencent.qqlive.tvkplayer.api, an outside SDK; the tree holds none of it).
// Its engine is a stand-in (see bridge.TVKProxyFactoryStandIn): no native player is loaded.
package com.tencent.qqlive.tvkplayer.api;

import android.content.Context;
import android.util.Log;

import com.tencent.qqlive.tvkplayer.ad.logic.TVKAdInit;
import com.tencent.qqlive.tvkplayer.bridge.ITVKProxyFactory;
import com.tencent.qqlive.tvkplayer.bridge.TVKProxyFactoryStandIn;

import java.util.HashMap;
import java.util.Map;

/** Entry point of the player SDK: init, global settings and the factory of players and views. */
public class TVKSDKMgr {

    private static final String SDK_VERSION = "V_STANDIN.1.0";
    private static final String PLATFORM = "10303";
    private static final String SDTFROM = "v5000";

    private static volatile Context sContext;
    private static volatile String sAppKey = "";
    private static volatile String sGuid = "";
    private static volatile String sUpc = "";
    private static volatile int sUpcState;
    private static volatile int sUrlEnvironment;
    private static volatile boolean sDebugEnable;
    private static volatile ITVKLogListener sLogListener;
    private static final Map<String, Object> sPlayerConfig = new HashMap<>();

    public static synchronized void initSdkWithGuid(Context context, String appKey, String channelId, String guid) {
        sContext = context == null ? null : context.getApplicationContext();
        sAppKey = appKey == null ? "" : appKey;
        sGuid = guid == null ? "" : guid;
        // the SDK's ad side: the ad SDK plays its videos on the SDK's ad player
        TVKAdInit.getInstance().init();
        log("initSdkWithGuid, version:" + SDK_VERSION + ", guid:" + sGuid);
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getAppKey() {
        return sAppKey;
    }

    public static String getGuid() {
        return sGuid;
    }

    public static ITVKProxyFactory getProxyFactory() {
        return TVKProxyFactoryStandIn.getInstance();
    }

    public static void setOnLogListener(ITVKLogListener listener) {
        sLogListener = listener;
    }

    public static ITVKLogListener getOnLogListener() {
        return sLogListener;
    }

    public static void setDebugEnable(boolean enable) {
        sDebugEnable = enable;
    }

    public static boolean isDebugEnable() {
        return sDebugEnable;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static String getPlatform() {
        return PLATFORM;
    }

    public static String getSdtfrom() {
        return SDTFROM;
    }

    public static String getChannelId() {
        return sAppKey;
    }

    public static void setUpc(String upc) {
        sUpc = upc == null ? "" : upc;
    }

    public static String getUpc() {
        return sUpc;
    }

    public static void setUpcState(int upcState) {
        sUpcState = upcState;
    }

    public static int getUpcState() {
        return sUpcState;
    }

    /** Server environment of the player's requests (1 release, 2 pre-release, 3 test). */
    public static void setUrlEnviroment(int environment) {
        sUrlEnvironment = environment;
    }

    public static int getUrlEnviroment() {
        return sUrlEnvironment;
    }

    /** A value of the player's online configuration; the stand-in holds no online configuration. */
    public static Object getValueByPlayerConfigKey(String key) {
        synchronized (sPlayerConfig) {
            return sPlayerConfig.get(key);
        }
    }

    static void log(String msg) {
        ITVKLogListener listener = sLogListener;
        if (listener != null) {
            listener.i("TVKSDKMgr", msg);
        } else {
            Log.i("TVKSDKMgr", msg);
        }
    }
}

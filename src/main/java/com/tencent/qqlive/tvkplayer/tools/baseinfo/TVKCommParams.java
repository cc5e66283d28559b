package com.tencent.qqlive.tvkplayer.tools.baseinfo;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The player's common parameters: the application context and the ids the SDK was started with.
 */
public class TVKCommParams {

    private static volatile Context sApplicationContext;
    private static volatile String sQQ = "";
    private static volatile String sAbUserId = "";
    private static volatile String sQimei36 = "";
    private static volatile boolean sPreviewMode;
    private static final Map<String, String> sFreeNetFlowRequestMap = new HashMap<>();

    public static Context getApplicationContext() {
        Context context = sApplicationContext;
        return context != null ? context : TVKSDKMgr.getContext();
    }

    public static void setApplicationContext(Context context) {
        sApplicationContext = context == null ? null : context.getApplicationContext();
    }

    /** The GUID the SDK was started with. */
    public static String getStaGuid() {
        return TVKSDKMgr.getGuid();
    }

    /** The carrier pseudo code the app set. */
    public static String getOriginalUpc() {
        return TVKSDKMgr.getUpc();
    }

    public static boolean isDebug() {
        return TVKSDKMgr.isDebugEnable();
    }

    public static String getQQ() {
        return sQQ;
    }

    public static void setQQ(String qq) {
        sQQ = qq == null ? "" : qq;
    }

    public static String getAbUserId() {
        return sAbUserId;
    }

    public static String getQimei36() {
        return sQimei36;
    }

    public static boolean isPreviewMode() {
        return sPreviewMode;
    }

    /** Whether the SDK's own native player can be used; the stand-in SDK has none. */
    public static boolean isSelfPlayerAvailable() {
        return false;
    }

    /** Where the player's asset files (effect lookup tables) are unpacked. */
    public static String getAssetCacheFilePath() {
        Context context = getApplicationContext();
        return context == null ? "" : new File(context.getCacheDir(), "tvk_assets").getAbsolutePath();
    }

    public static Map<String, String> getFreeNetFlowRequestMap() {
        synchronized (sFreeNetFlowRequestMap) {
            return new HashMap<>(sFreeNetFlowRequestMap);
        }
    }
}

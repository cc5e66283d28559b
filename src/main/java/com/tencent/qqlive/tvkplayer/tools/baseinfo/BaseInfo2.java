package com.tencent.qqlive.tvkplayer.tools.baseinfo;

import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.tools.utils.CpuUtils;

/**
 * What the player SDK knows of itself and its host app.
 */
public class BaseInfo2 {

    /** Service type of the player's download proxy requests (the phone app's). */
    private static final int SERVICE_TYPE = 1;

    public static String getAppKey() {
        return TVKSDKMgr.getAppKey();
    }

    public static String getAppVersion() {
        return CpuUtils.getAppVersionName(TVKCommParams.getApplicationContext());
    }

    public static String getPlatform() {
        return TVKSDKMgr.getPlatform();
    }

    public static String getSdtfrom() {
        return TVKSDKMgr.getSdtfrom();
    }

    public static String getPlayerVersion() {
        return TVKSDKMgr.getSdkVersion();
    }

    /** The SDK's version, which its modules are built against. */
    public static String getVersion() {
        return TVKSDKMgr.getSdkVersion();
    }

    /** The base version loaded modules must match. */
    public static String getCurrentBaseInfo() {
        return getVersion();
    }

    public static String getQimei() {
        return TVKCommParams.getQimei36();
    }

    public static String getBizType() {
        return "";
    }

    public static int getServiceType() {
        return SERVICE_TYPE;
    }

    /** Whether the host app is the video app itself; this app only carries the SDK. */
    public static boolean isHostApp() {
        return false;
    }

    /** Whether the SDK runs in its maker's own app; it doesn't. */
    public static boolean isSelfApp() {
        return false;
    }

    /**
     * Compares dotted versions part by part as numbers ("1.10" > "1.9"); a missing or non-numeric
     * part counts as 0. Returns -1, 0 or 1.
     */
    public static int compareVersions(String first, String second) {
        String[] a = first == null ? new String[0] : first.split("\\.");
        String[] b = second == null ? new String[0] : second.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? parse(a[i]) : 0;
            long y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static long parse(String part) {
        StringBuilder digits = new StringBuilder();
        for (char c : part.toCharArray()) {
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        try {
            return digits.length() == 0 ? 0 : Long.parseLong(digits.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

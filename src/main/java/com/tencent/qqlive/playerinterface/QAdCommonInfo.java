/*
 * Holds ad request parameters in two independent sets. The static values (free-flow request map,
 * platform, sdtfrom, player level) are shared by the whole process and read through static
 * getters. The per-instance mid and staGuid are set through setters that return this, so they can
 * be chained.
 */
package com.tencent.qqlive.playerinterface;

import com.tencent.qqlive.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class QAdCommonInfo {
    /**
     * Returns the stored map itself, not a copy, and stays null until a map that Utils.isEmpty
     * does not reject has been set.
     */
    public static Map<String, String> getFreeNetFlowRequestMap() {
        return mFreeNetFlowRequestMap;
    }

    public static String getPlatform() {
        return mPlatform;
    }

    public static int getPlayerLevel() {
        return mPlayerLevel;
    }

    public static String getSdtform() {
        return mSdtform;
    }

    public static void setFreeNetFlowRequestMap(
            Map<String, String> freeNetFlowRequestMap) {
        // A map that Utils.isEmpty rejects is ignored and the previous map is kept. Otherwise a
        // copy is stored, so later changes to the caller's map do not reach the shared one.
        if(!Utils.isEmpty(freeNetFlowRequestMap)) {
            mFreeNetFlowRequestMap = new HashMap<String, String>(freeNetFlowRequestMap);
        }
    }

    public static void setPlatform(String platform) {
        mPlatform = platform;
    }

    public static void setPlayerLevel(int playerLevel) {
        mPlayerLevel = playerLevel;
    }

    public static void setSdtfrom(String sdtfrom) {
        mSdtform = sdtfrom;
    }

    private static Map<String, String> mFreeNetFlowRequestMap;
    /**
     * The strings start as "" so their getters do not return null before a setter runs, while the
     * player level starts at 0.
     */
    private static String mPlatform = "";
    private static int mPlayerLevel;
    private static String mSdtform = "";

    public String getMid() {
        return mid;
    }

    public String getStaGuid() {
        return mStaGuid;
    }

    public QAdCommonInfo setMid(String mid) {
        this.mid = mid;
        return this;
    }

    public QAdCommonInfo setStaGuid(String staGuid) {
        mStaGuid = staGuid;
        return this;
    }

    private String mid = "";
    private String mStaGuid = "";

}

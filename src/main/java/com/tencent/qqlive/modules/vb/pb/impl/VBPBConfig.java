/*
 * Static facade over the IVBPBConfig set by setConfigImpl, used across the package for
 * request-head values. Every getter except getTimeStamp and getUseStandardTrpc dereferences
 * sConfigImpl, so setConfigImpl must run first or they throw NullPointerException. A null EnvInfo,
 * UserStatusInfo or extra head map is swapped for an empty value, so callers need no null checks.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import android.os.SystemClock;

import com.tencent.qqlive.protocol.vb.pb.EnvInfo;
import com.tencent.qqlive.protocol.vb.pb.UserStatusInfo;

import java.util.HashMap;
import java.util.Map;

class VBPBConfig {
    private static IVBPBConfig sConfigImpl = null;
    /**
     * Read only through getUseStandardTrpc; it stays false until setUseStandardTrpc changes it.
     */
    private static boolean sUseStandardTrpc = false; // 是否使用标准trpc类库

    static String getCapMockBusinessId() {
        return sConfigImpl.getCapMockBusinessId();
    }

    static EnvInfo getEnvInfo() {
        EnvInfo envinfo = sConfigImpl.getEnvInfo();
        if (envinfo == null) {
            // null的话返回空EnvInfo
            EnvInfo.Builder builder = new EnvInfo.Builder();
            return builder.build();
        }
        return envinfo;
    }

    /**
     * A null map becomes a new HashMap on each call, so entries added to it are not kept.
     */
    static Map<String, String> getExtraRequstHeadMap() {
        Map<String, String> extraRequestHeadMap = sConfigImpl.getExtraRequestHeadMap();
        if (extraRequestHeadMap == null) {
            extraRequestHeadMap = new HashMap<>();
        }
        return extraRequestHeadMap;
    }

    static String getGuid() {
        return sConfigImpl.getGuid();
    }

    static String getOmgId() {
        return sConfigImpl.getOmgId();
    }

    static long getOpenId() {
        return sConfigImpl.getOpenId();
    }

    /**
     * Returns an empty string, without asking the config, while
     * VBPBInitTask.isRemoveSensitiveInformation is set.
     */
    static String getQIMEI() {
        if (VBPBInitTask.isRemoveSensitiveInformation) {
            return "";
        }
        return sConfigImpl.getQIMEI();
    }


    static String getQQAppId() {
        return sConfigImpl.getQQAppId();
    }

    static int getQmfAppId() {
        return sConfigImpl.getQmfAppId();
    }

    static byte getQmfPlaform() {
        return sConfigImpl.getQmfPlatform();
    }

    /**
     * Milliseconds since boot, deep sleep included. Wall-clock changes do not affect it, so it
     * suits intervals, not absolute times.
     */
    static long getTimeStamp() {
        return SystemClock.elapsedRealtime();
    }

    static boolean getUseStandardTrpc() {
        return sUseStandardTrpc;
    }

    static UserStatusInfo getUserStatusInfo() {
        UserStatusInfo userStatusInfo = sConfigImpl.getUserStatusInfo();
        if (userStatusInfo == null) {
            UserStatusInfo.Builder builder = new UserStatusInfo.Builder();
            return builder.build();
        }
        return userStatusInfo;
    }

    static int getVNVersion() {
        return sConfigImpl.getVNVersion();
    }

    static String getWxAppId() {
        return sConfigImpl.getWxAppId();
    }

    static boolean isEnableCapMock() {
        return sConfigImpl.isEnableCapMock();
    }

    static boolean isMainProcess() {
        return sConfigImpl.isMainProcess();
    }

    static void setConfigImpl(IVBPBConfig configImpl) {
        sConfigImpl = configImpl;
    }

    static void setUseStandardTrpc(boolean useStandardTrpc) {
        sUseStandardTrpc = useStandardTrpc;
    }
}

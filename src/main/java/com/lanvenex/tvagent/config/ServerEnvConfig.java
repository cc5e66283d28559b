/*
 * Resolves the server environment, license tag and voice and video domains from TVAgentHelper once
 * per process and caches them in static fields. A null serverEnv marks the state as not yet
 * resolved, and each getter except switchServerEnv calls ensureInitConfig first. Domain getters
 * prefix "1." for TEST, "2." for PRE_RELEASE and nothing for RELEASE. switchServerEnv changes and
 * persists only the environment name, not the license tag or domains.
 */
package com.lanvenex.tvagent.config;

import android.text.TextUtils;

import com.lanvenex.aiagent.base.log.ALog;

/**
 * 服务器环境,测试/预发/正式
 */
public class ServerEnvConfig {

    private static final String TAG = "ServerEnvConfig";

    public enum ServerEnv {
        TEST, PRE_RELEASE, RELEASE
    }

    private static ServerEnv serverEnv;
    private static String licenseTag = "";
    private static String voiceDomain = "";
    private static String videoDomain = "";

    
    /**
     * The stored environment name is tried first, then the numeric run environment; license and
     * domains are read in the same pass.
     */
    private static void ensureInitConfig() {
        if (serverEnv != null) {
            return;
        }

        try  {
            String serverEnvStr = TVAgentHelper.getServerEvn();
            if (!TextUtils.isEmpty(serverEnvStr)) {
                serverEnv = ServerEnv.valueOf(serverEnvStr);
            }
        } catch (Exception e) {
            TVAgentHelper.setServerEvn(null);
        }

        if (serverEnv == null) {
            serverEnv = parseServerEnv(TVAgentHelper.getAppRunEnv());
        }

        // A domain flag of 1 forces the license tag "sarft" regardless of TVAgentHelper's own tag.
        if (1 == TVAgentHelper.getCurrentDomainFlag()) {
            licenseTag = "sarft";
        } else {
            licenseTag = TVAgentHelper.getLicenseTag();
        }
        ALog.i(TAG, "licenseTag:" + licenseTag);

        voiceDomain = TVAgentHelper.getVoiceDomain();
        videoDomain = TVAgentHelper.getVideoDomain();

        ALog.i(TAG, "voiceDomain:" + voiceDomain + ", videoDomain:" + videoDomain);
    }

    public static ServerEnv getServerEnv() {
        ensureInitConfig();
        return serverEnv;
    }

    /**
     * Null is ignored; because serverEnv becomes non-null, calling this before any getter makes
     * ensureInitConfig return early, leaving the license tag and domains empty.
     */
    public static void switchServerEnv(ServerEnv serverEnv) {
        if (serverEnv == null) {
            return;
        }
        ServerEnvConfig.serverEnv = serverEnv;
        TVAgentHelper.setServerEvn(serverEnv.name());
    }

    public static String getTestDomain() {
        ensureInitConfig();
        return serverEnv == ServerEnv.TEST ? "staging.zeta.example" : "zeta.example";
    }

    public static String getVideoDomain() {
        ensureInitConfig();
        String env = "";
        if (serverEnv == ServerEnv.TEST) {
            env = "1.";
        } else if (serverEnv == ServerEnv.PRE_RELEASE) {
            env = "2.";
        }
        String defaultUpViewDomain = videoDomain;
        // Outside RELEASE, a configured domain containing that string is replaced by the default;
        // for example TEST then returns "1." followed by the default video domain.
        if (serverEnv != ServerEnv.RELEASE && defaultUpViewDomain.contains("gamma.example")) {
            defaultUpViewDomain = TVAgentHelper.getDefaultVideoDomain();
        }
        return env + defaultUpViewDomain;
    }

    public static String getDefaultVideoDomain() {
        ensureInitConfig();
        String env = "";
        if (serverEnv == ServerEnv.TEST) {
            env = "1.";
        } else if (serverEnv == ServerEnv.PRE_RELEASE) {
            env = "2.";
        }
        return env + TVAgentHelper.getDefaultVideoDomain();
    }

    public static String getVoiceDomain() {
        ensureInitConfig();
        String env = "";
        if (serverEnv == ServerEnv.TEST) {
            env = "1.";
        } else if (serverEnv == ServerEnv.PRE_RELEASE) {
            env = "2.";
        }
        String defaultUpViewDomain = voiceDomain;
        // Same replacement rule as getVideoDomain, applied to the voice domain.
        if (serverEnv != ServerEnv.RELEASE && defaultUpViewDomain.contains("gamma.example")) {
            defaultUpViewDomain = TVAgentHelper.getDefaultVoiceDomain();
        }
        return env + defaultUpViewDomain;
    }

    public static String getDefaultVoiceDomain() {
        ensureInitConfig();
        String env = "";
        if (serverEnv == ServerEnv.TEST) {
            env = "1.";
        } else if (serverEnv == ServerEnv.PRE_RELEASE) {
            env = "2.";
        }
        return env + TVAgentHelper.getDefaultVoiceDomain();
    }

    public static String getLicenseTag() {
        ensureInitConfig();
        return licenseTag;
    }

    public static boolean isRelease() {
        return getServerEnv() == ServerEnv.RELEASE;
    }

    /**
     * 0 gives TEST and 1 gives PRE_RELEASE; 2 and any other value give RELEASE.
     */
    private static ServerEnv parseServerEnv(int serverEnv) {
        switch (serverEnv) {
            case 0:
                return ServerEnv.TEST;
            case 1:
                return ServerEnv.PRE_RELEASE;
            case 2:
                return ServerEnv.RELEASE;
            default:
                return ServerEnv.RELEASE;
        }
    }
}

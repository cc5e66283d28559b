/*
 * Holds server settings as static state. serverEnv is chosen once at class load from the app
 * config and can be replaced later by reloadServerEnv. loadConfig fills in the license tag and the
 * voice and video domains. The domain getters prefix the loaded domain according to the current
 * serverEnv, so loadConfig has to run before them for a configured domain to be returned.
 */
package com.lanvenex.tvagent.config;

import com.lanvenex.aiagent.base.log.AgentLog;

/**
 * 全局编译配置
 */
public class GlobalCompileConfig {

    private static String voicePublishDomain = "";
    private static String videoPublishDomain = "";
    private static String licenseTag = "";


    // 发布环境
    public enum SERVER_ENV {
        SERVER_ENV_TEST,
        SERVER_ENV_PRERELEASE,
        SERVER_ENV_RELEASE;

        /**
         * Maps a stored integer to an environment: 0 is test and 1 is prerelease, while 2 or any
         * other value, such as -1 or 7, falls back to release.
         */
        public static SERVER_ENV fromValue(int value) {
            SERVER_ENV env;
            switch (value) {
                case 0:
                    env = SERVER_ENV_TEST;
                    break;
                case 1:
                    env = SERVER_ENV_PRERELEASE;
                    break;
                case 2:
                default:
                    env = SERVER_ENV_RELEASE;
                    break;
            }
            return env;
        }

    }

    /**
     * Stored as an ordinal, not as the enum, so the getters compare against ordinal() values; a
     * source value of 1 stores 1.
     */
    public static int serverEnv = SERVER_ENV.fromValue(AppConfigSource.getServerEnv()).ordinal();

    public static void loadConfig(){
        // License mode 1 forces the fixed tag "sarft" and ignores the configured tag; any other
        // mode reads the tag from the config source.
        if (1 == AppConfigSource.getLicenseMode()) {
            licenseTag = "sarft";
        } else {
            licenseTag = AppConfigSource.getLicenseTag();
        }
        AgentLog.info("GlobalCompileConfig","getLicenseTag:"+licenseTag);

        voicePublishDomain = AppConfigSource.getVoicePublishDomain();
        videoPublishDomain = AppConfigSource.getVideoPublishDomain();
        AgentLog.info("GlobalCompileConfig","voicePublishDomain:"+voicePublishDomain
                +", videoPublishDomain:"+videoPublishDomain);

    }


    // 即将发布环境域名为“2.xxx”，测试环境域名为“1.xxx”，正式环境为“xxx”
    public static String getVoicePublishDomain() {
        String voicePrefix = "";
        // Example: with serverEnv 0 and a loaded domain "abc", this returns "1.abc"; the release
        // environment adds no prefix.
        if (serverEnv == SERVER_ENV.SERVER_ENV_TEST.ordinal()) {
            voicePrefix = "1.";
        } else if (serverEnv == SERVER_ENV.SERVER_ENV_PRERELEASE.ordinal()) {
            voicePrefix = "2.";
        }
        return voicePrefix + voicePublishDomain;
    }

    // 即将发布环境域名为“2.xxx”，测试环境域名为“1.xxx”，正式环境为“xxx”
    public static String getVideoPublishDomain() {
        String videoPrefix = "";
        if (serverEnv == SERVER_ENV.SERVER_ENV_TEST.ordinal()) {
            videoPrefix = "1.";
        } else if (serverEnv == SERVER_ENV.SERVER_ENV_PRERELEASE.ordinal()) {
            videoPrefix = "2.";
        }
        return videoPrefix + videoPublishDomain;
    }

    public static void reloadServerEnv() {
        // Takes the environment from a different provider than the class-load value did, and only
        // affects getter calls made afterwards.
        serverEnv = ServerEnvProvider.getEnv().ordinal();
    }

}

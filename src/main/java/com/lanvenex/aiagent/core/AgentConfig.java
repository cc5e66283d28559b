/*
 * Settings for initializing the agent: app id, secret key, retry mode flags and wake-word policy.
 * No setters exist on the config itself; values are written only through Builder, which fills one
 * AgentConfig instance and hands that same instance out from create().
 */
package com.lanvenex.aiagent.core;

public class AgentConfig {
    // 仅支持小微
    public static final int KEYWORD_ONLY_XIAOWEI = 2;
    // 仅支持叮咚
    public static final int KEYWORD_ONLY_DINGDANG = 1;
    // 可切换支持
    public static final int KEYWORD_SWITCHABLE = 0;

    // 无重试
    public static final int FLAG_RETRY_MODE_NONE = 0;
    // 主动重试
    public static final int FLAG_RETRY_MODE_ACTIVE = 1;
    // 被动重试
    public static final int FLAG_RETRY_MODE_PASSIVE = 2;

    private String appId;
    private String secretKey;
    // 初始化重试模式
    private int initRetryModeFlags = FLAG_RETRY_MODE_NONE;
    // 唤醒词策略
    private int keywordPolicy = -1;

    public String getAppId() {
        return appId;
    }

    /**
     * Defaults to FLAG_RETRY_MODE_NONE (0); ACTIVE (1) and PASSIVE (2) are distinct bits.
     */
    public int getInitRetryModeFlags() {
        return initRetryModeFlags;
    }

    /**
     * Returns -1 until a policy is set, and -1 matches none of the KEYWORD_ constants 0, 1 and 2.
     */
    public int getKeywordPolicy() {
        return keywordPolicy;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public static class Builder {
        /**
         * One instance per builder; every setter mutates it.
         */
        private AgentConfig config = new AgentConfig();

        public Builder() {
        }

        /**
         * Copies every field of other, so the new builder edits a separate config; a null other
         * leaves the defaults.
         */
        public Builder(AgentConfig other) {
            if (other != null) {
                config.appId = other.appId;
                config.secretKey = other.secretKey;
                config.initRetryModeFlags = other.initRetryModeFlags;
                config.keywordPolicy = other.keywordPolicy;
            }
        }

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        /**
         * Returns the builder's own instance rather than a copy, so setter calls made after
         * create() still change the returned config.
         */
        public AgentConfig create() {
            return config;
        }

        public Builder initRetryModeFlags(int flags) {
            config.initRetryModeFlags = flags;
            return this;
        }

        public Builder keywordPolicy(int keywordPolicy) {
            config.keywordPolicy = keywordPolicy;
            return this;
        }

        public Builder secretKey(String secretKey) {
            config.secretKey = secretKey;
            return this;
        }
    }
}

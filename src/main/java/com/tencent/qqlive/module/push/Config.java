/*
 * Holds the app credentials and the poll and push server endpoints. It can only be created through
 * its Builder outside this package, and is read through package-private getters.
 */
package com.tencent.qqlive.module.push;

import android.text.TextUtils;

public class Config {
    private String accessKey;
    private String appId;
    private String pollHost;
    private int pollPort;
    private String pushHost;
    private int pushPort;

    /**
     * Each setter returns the same builder for chaining. build copies the current values into a
     * new Config, so building again after more setter calls does not change a Config already
     * returned.
     */
    public static class Builder {
        private String accessKey;
        private String appId;
        private String pollHost;
        private int pollPort;
        private String pushHost;
        private int pushPort;

        public Config build() {
            Config config = new Config();
            config.appId = this.appId;
            config.accessKey = this.accessKey;
            config.pollPort = this.pollPort;
            config.pollHost = this.pollHost;
            config.pushHost = this.pushHost;
            config.pushPort = this.pushPort;
            return config;
        }

        /**
         * When accessKey is null or empty, appId is used in its place. For example, setAppKey("a",
         * "") stores "a" for both.
         */
        public Builder setAppKey(String appId, String accessKey) {
            this.appId = appId;
            if (TextUtils.isEmpty(accessKey)) {
                accessKey = appId;
            }
            this.accessKey = accessKey;
            return this;
        }

        public Builder setPollHost(String host, int port) {
            this.pollHost = host;
            this.pollPort = port;
            return this;
        }

        public Builder setPushHost(String host, int port) {
            this.pushHost = host;
            this.pushPort = port;
            return this;
        }
    }

    /**
     * Package-private, so code outside this package has to go through Builder.
     */
    Config() {
    }

    String getAccessKey() {
        return this.accessKey;
    }

    String getAppId() {
        return this.appId;
    }

    String getPollHost() {
        return this.pollHost;
    }

    int getPollPort() {
        return this.pollPort;
    }

    String getPushHost() {
        return this.pushHost;
    }

    int getPushPort() {
        return this.pushPort;
    }
}

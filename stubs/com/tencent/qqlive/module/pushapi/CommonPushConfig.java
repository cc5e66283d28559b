/*
 * Stand-in for the QQLive push API's config (outside SDK): the app's push id and key, the push and
 * poll servers, and how often each is contacted.
 */
package com.tencent.qqlive.module.pushapi;

public class CommonPushConfig {
    private final String mAppId;
    private final String mAccessKey;
    private final String mPushHost;
    private final int mPushPort;
    private final String mPollHost;
    private final int mPollPort;
    private final long mPushInterval;
    private final long mPollInterval;

    public CommonPushConfig(String appId, String accessKey, String pushHost, int pushPort, String pollHost,
            int pollPort, long pushInterval, long pollInterval) {
        mAppId = appId;
        mAccessKey = accessKey;
        mPushHost = pushHost;
        mPushPort = pushPort;
        mPollHost = pollHost;
        mPollPort = pollPort;
        mPushInterval = pushInterval;
        mPollInterval = pollInterval;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getAccessKey() {
        return mAccessKey;
    }

    public String getPushHost() {
        return mPushHost;
    }

    public int getPushPort() {
        return mPushPort;
    }

    public String getPollHost() {
        return mPollHost;
    }

    public int getPollPort() {
        return mPollPort;
    }

    public long getPushInterval() {
        return mPushInterval;
    }

    public long getPollInterval() {
        return mPollInterval;
    }
}

package com.tencent.qqlive.qadconfig.adInfo;

/**
 * Where the video info (vmind) server is and what the request says about the client.
 */
public class QAdMindInfoConfig {
    public int platForm;
    public String clientVersion;
    public String encryptVersion;
    public String mediaServer;
}

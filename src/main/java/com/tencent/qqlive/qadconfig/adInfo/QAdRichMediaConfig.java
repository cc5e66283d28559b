package com.tencent.qqlive.qadconfig.adInfo;

import java.util.HashMap;

/**
 * Rich media (h5) ads: local h5 resources by url regex, the share script, time-outs in seconds and
 * the cache size.
 */
public class QAdRichMediaConfig {
    public HashMap<String, String> h5Resource = new HashMap<>();
    public String shareScript;
    public int insideVideoRichAdTimeOutInterval;
    public int insideVideoMaxRichMediaFiles;
    public int anchorRichAdTimeOutInterval;
    public int splashRichAdTimeoutInterval;
    public boolean enableBlockWebviewAlert;
}

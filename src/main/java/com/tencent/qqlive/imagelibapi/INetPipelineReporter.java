package com.tencent.qqlive.imagelibapi;

/**
 * Receives the report of an image download: an event code, its texts and numbers, and the error
 * if any.
 */
public interface INetPipelineReporter {
    void onReport(int eventId, String serviceFlag, String url, String requestServiceFlag, String requestUrl,
                  String requestServerIp, String poolId, String poolSize, String activeCount, String idleCount,
                  int currentNetworkType, String memoryClass, String networkQuality, String networkInfo,
                  String reuse, String isSent, Throwable throwable);
}

package com.facebook.pipeline_context;

/**
 * Receives the report of a load: an event code, its texts and numbers, and the error if any.
 */
public interface INetPipelineReporter {
  void onReport(int eventId, String serviceFlag, String url, String requestServiceFlag, String requestUrl,
      String requestServerIp, String poolId, String poolSize, String activeCount, String idleCount,
      int currentNetworkType, String memoryClass, String networkQuality, String networkInfo, String reuse,
      String isSent, Throwable throwable);
}

package com.lanvenex.aiagent.plugincore.proxy;

/**
 * Receives the quality report of an image request.
 */
public interface ImageCGIQualityReportListenerProxy {
}

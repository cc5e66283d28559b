package com.tencent.qqlive.imagelibapi;

import java.util.HashMap;

/**
 * What a host sets up the image lib with: cache places and sizes (0 or less keeps Fresco's
 * default), download headers and timeouts, fade duration, host verifier mode and reporter.
 */
public interface ImageCacheConfig {
    String getBaseDirPath();

    long getDiskCacheMaxSize();

    int getMemoryCacheMaxSize();

    ITimeoutConfig getTimeoutConfig();

    int getFadeDuration();

    int getHostVerifierMode();

    INetPipelineReporter getNetPipelineReporter();

    HashMap<String, String> getRequestHeader();
}

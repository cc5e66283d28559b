package com.lanvenex.aiagent.plugincore.proxy;

/**
 * Image loading that the host hands to plugins.
 */
public interface ImageLoaderProxy {
    /** A running or finished image request. */
    interface ImageContainerProxy {
    }

    /** Receives the image or the error of a request. */
    interface ImageListenerProxy {
    }

    ImageContainerProxy get(String url, ImageListenerProxy listener,
            ImageCGIQualityReportListenerProxy reportListener);
}

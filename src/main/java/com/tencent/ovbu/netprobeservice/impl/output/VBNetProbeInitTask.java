package com.tencent.ovbu.netprobeservice.impl.output;

/**
 * Keeps the net probe's start configuration.
 */
public class VBNetProbeInitTask {
    private static volatile VBNetProbeInitConfig sConfig;

    public static void init(VBNetProbeInitConfig config) {
        sConfig = config;
    }

    /**
     * The app's logger, or null when none was given.
     */
    public static IVBNetProbeLogger getLogger() {
        VBNetProbeInitConfig config = sConfig;
        return config == null ? null : config.getLogger();
    }
}

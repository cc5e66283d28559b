package com.tencent.qmethod.monitor.config;

/**
 * Share of the issue reports of a scene that are sent, and the most reports sent per launch.
 */
public class SceneSampleRate {
    public final String scene;
    public final double rate;
    public final int maxReport;

    public SceneSampleRate(String scene, double rate, int maxReport) {
        this.scene = scene;
        this.rate = rate;
        this.maxReport = maxReport;
    }
}

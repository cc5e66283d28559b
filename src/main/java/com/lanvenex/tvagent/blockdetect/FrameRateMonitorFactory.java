/*
 * Always builds the Choreographer-based monitor, passing the listener and threshold straight
 * through.
 */
package com.lanvenex.tvagent.blockdetect;

public class FrameRateMonitorFactory {

    public static FrameRateMonitor create(FrameRateMonitor.OnLowFpsListener listener, int lowFpsThreshold) {
        return new FrameRateMonitorImpl41(listener, lowFpsThreshold);
    }
}

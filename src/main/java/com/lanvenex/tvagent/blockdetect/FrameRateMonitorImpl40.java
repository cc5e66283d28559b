/*
 * A monitor that does nothing: start returns itself, and it always reports not running with 0 fps.
 */
package com.lanvenex.tvagent.blockdetect;

public class FrameRateMonitorImpl40 implements FrameRateMonitor {

    @Override
    public FrameRateMonitor start() {
        return this;
    }

    @Override
    public void stop() {
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public int getFrameRate() {
        return 0;
    }
}

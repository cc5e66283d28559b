/*
 * Contract for a start/stop frame-rate sampler that reports the latest fps and tells a listener
 * when the rate enters and leaves a low range.
 */
package com.lanvenex.tvagent.blockdetect;

public interface FrameRateMonitor {

    int DEFAULT_LOW_FPS = 30;

    /**
     * 启动帧率监听。
     */
    FrameRateMonitor start();

    /**
     * 停止帧率监听。
     */
    void stop();

    /**
     * 是否在监听中。
     */
    boolean isRunning();

    /**
     * 获取最近一次统计的帧率。
     */
    int getFrameRate();

    interface OnLowFpsListener {
        void onLowFpsStart();
        void onLowFpsEnd();
    }
}

/*
 * Holds the settings one lag monitor uses: event sample ratio, lag threshold, maximum
 * stack-collection duration and approximate stack interval in milliseconds. The field initializers
 * and reset use the same defaults: 1, 200, 3000 and 52. copyFrom overwrites all four fields at
 * once and ignores null. toString prints ratio, threshold, interval, then maximum duration.
 */
package com.tencent.rmonitor.looper.provider;

import app.util.LogStringUtil;

public class LagParam {
    public float eventSampleRatio = 1f;
    // 卡顿阈值
    public long threshold = 200;
    // 单次采集最大时长
    public long maxCollectStackDurationInMs = 3000;
    // 采集堆栈的近似间隔
    public long collectStackIntervalInMs = 52;

    public void copyFrom(LagParam other) {
        // A null source leaves every current value unchanged instead of resetting it.
        if (other == null) {
            return;
        }

        this.eventSampleRatio = other.eventSampleRatio;
        this.threshold = other.threshold;
        this.maxCollectStackDurationInMs = other.maxCollectStackDurationInMs;
        collectStackIntervalInMs = other.collectStackIntervalInMs;
    }

    public void reset() {
        eventSampleRatio = 1f;
        threshold = 200;
        maxCollectStackDurationInMs = 3_000;
        collectStackIntervalInMs = 52;
    }

    @Override
    public String toString() {
        return LogStringUtil.appendLongStringToString(LogStringUtil.newBuilderWithString("[")
                .append(eventSampleRatio)
                .append(",")
                .append(threshold)
                .append(",")
                .append(collectStackIntervalInMs)
                .append(","), maxCollectStackDurationInMs, "]");
    }
}

/*
 * Every setting is read from one static params object, built from the Builder's defaults when the
 * class loads. Each getter reads sParams at call time, so a replaced params object takes effect on
 * the next call.
 */
package com.tencent.qqlive.imagelib.inject.base;

import com.tencent.qqlive.imagelib.inject.base.log.DefaultImgScheduleLogger;
import com.tencent.qqlive.imagelib.inject.base.log.IImgScheduleLogger;
import com.tencent.qqlive.imagelib.inject.base.report.DefaultImageScheduleRecorder;
import com.tencent.qqlive.imagelib.inject.base.report.IImageScheduleRecord;
import com.tencent.qqlive.imagelib.inject.base.schedule.RequestLevel;

/**
 * The image schedule's configuration: the defaults of {@link ImageScheduleConfigParams.Builder},
 * with the default logger and a recorder that drops reports when none is set.
 */
public class ImageScheduleConfig {
    /**
     * Protected and not final, so a subclass can replace it.
     */
    protected static ImageScheduleConfigParams sParams = new ImageScheduleConfigParams.Builder().build();

    public static boolean isDebug() {
        return sParams.mIsDebug;
    }

    public static IImgScheduleLogger getLogger() {
        // Falls back to the shared default logger instance when no logger is configured.
        return sParams.mLogger != null ? sParams.mLogger : DefaultImgScheduleLogger.getInstance();
    }

    public static IImageScheduleRecord getRecorder() {
        // Without a configured recorder, each call builds a new no-op recorder, so two calls
        // return different objects.
        return sParams.mRecorder != null ? sParams.mRecorder : new DefaultImageScheduleRecorder.NoopImageScheduleRecorder();
    }

    public static ImageScheduleConfigParams.ScheduleType getScheduleType() {
        return sParams.mScheduleType;
    }

    public static RequestLevel getCheckFirstFrameCacheLevel() {
        return sParams.mCheckFirstFrameCacheLevel;
    }

    public static boolean needLoadFirstFrameOnAttach() {
        return sParams.mLoadFirstFrameOnAttach;
    }
}

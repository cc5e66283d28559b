/*
 * Receives tagged messages; ImageScheduleConfig.getLogger returns the configured logger or the
 * default one.
 */
package com.tencent.qqlive.imagelib.inject.base.log;

public interface IImgScheduleLogger {
    void log(String tag, String msg);
}

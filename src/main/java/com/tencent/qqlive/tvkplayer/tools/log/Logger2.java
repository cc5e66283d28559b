package com.tencent.qqlive.tvkplayer.tools.log;

/**
 * A log with its own tag, made by LoggerImpl.
 */
public interface Logger2 {
    void d(String msg);

    void info(String msg);

    void warn(String msg);

    void error(String msg);

    void printException(Throwable throwable);
}

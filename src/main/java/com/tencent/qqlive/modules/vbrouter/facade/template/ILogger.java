/*
 * Switches for log output and stack traces, plus four levels that each take a tag and a message;
 * error can also take an exception.
 */
package com.tencent.qqlive.modules.vbrouter.facade.template;

/**
 * The router's log.
 */
public interface ILogger {
    void showLog(boolean showLog);

    void showStackTrace(boolean showStackTrace);

    void debug(String tag, String message);

    void info(String tag, String message);

    void warning(String tag, String message);

    void error(String tag, String message);

    void error(String tag, String message, Exception e);
}

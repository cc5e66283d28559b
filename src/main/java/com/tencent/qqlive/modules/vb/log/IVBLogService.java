/*
 * Lines go in at five levels, each with a typed or a plain string tag, or as a format string with
 * arguments. The remaining calls manage the log files themselves.
 */
package com.tencent.qqlive.modules.vb.log;

/**
 * The log service: writes tagged lines to the log files and manages them.
 */
public interface IVBLogService {
    void v(VBLogTag tag, String msg);

    void d(VBLogTag tag, String msg);

    void i(VBLogTag tag, String msg);

    void w(VBLogTag tag, String msg);

    void e(VBLogTag tag, String msg);

    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, Throwable tr);

    void e(String tag, String msg, Throwable tr);

    void vf(String tag, String format, Object... args);

    void df(String tag, String format, Object... args);

    /**
     * Named iff rather than if because if is a Java keyword.
     */
    void iff(String tag, String format, Object... args);

    void wf(String tag, String format, Object... args);

    void ef(String tag, String format, Object... args);

    String getLogFolderPath();

    void clear();

    String syncGetLogZipFilePath();

    void quit();

    boolean syncFlush(long timeout);
}

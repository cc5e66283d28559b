package com.tencent.tddiag.protocol;

import java.io.File;
import java.util.List;

/**
 * The app's logger: it prints the SDK's lines and hands over the log files of a time range.
 */
public interface LoggerAdapter {
    void setColorLevel(int level);

    void flushLog();

    void printDiagnoseLog(String tag, String msg, Throwable throwable);

    List<File> getLogFiles(long endTime, long startTime);
}

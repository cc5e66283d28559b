/*
 * Checks in the background whether log files are being written and reports the result through
 * Report. isNeedCheck tells callers when the log count reaches the threshold. checkLogWork then
 * waits 30 seconds on the main thread and looks at the folder set by setFolder.
 */
package com.tencent.qqlive.modules.vb.log;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qqlive.log.Logger;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

class Monitor {

    public static final int LOG_COUNT_TRIGGER_CHECK = 1000;

    /**
     * This is 86,400,000 ms, which fits in an int.
     */
    private static final int TIME_ONE_DAY = 24 * 60 * 60 * 1000;
    private final AtomicInteger mLogCount = new AtomicInteger(0);
    private String mFolder;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Nothing is scheduled until setFolder has given a non-empty path.
     */
    public void checkLogWork() {
        if (TextUtils.isEmpty(mFolder)) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkLogWorkInner();
            }
        }, 30 * 1000);
    }


    /**
     * Reports a single state. "xlog_err" means the logger reported an exception. "no_exist" means
     * the folder is missing, empty or unreadable, or holds no log files. "exist_modified" means a
     * log file was changed in the last day. "exist" means log files exist but none changed in the
     * last day. When the path is a regular file, nothing is reported.
     */
    void checkLogWorkInner() {
        if (Logger.getInstance().isXLogException()) {
            Report.reportLogFileCreate("xlog_err");
            return;
        }
        File folderFile = new File(mFolder);
        if (folderFile.isFile()) {
            return;
        }
        File[] logFiles = folderFile.listFiles();
        if (logFiles == null || logFiles.length <= 0) {
            Report.reportLogFileCreate("no_exist");
            return;
        }
        boolean isExist = false;
        for (File logFile : logFiles) {
            String fileName = logFile.getName();
            // Names ending in ".xlog" or containing ".mmap" count as log files; all other files
            // are ignored.
            boolean isLogFile = fileName.endsWith(".xlog") || fileName.contains(".mmap");
            boolean isInOneDay = isInOneDayModify(logFile);
            if (isLogFile) {
                isExist = true;
            }
            if (isLogFile && isInOneDay) {
                Report.reportLogFileCreate("exist_modified");
                return;
            }
        }
        if (isExist) {
            Report.reportLogFileCreate("exist");
        } else {
            Report.reportLogFileCreate("no_exist");
        }
    }

    public boolean isInOneDayModify(File file) {
        if (file == null) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        // A missing file has lastModified 0, so it counts as old. A timestamp in the future gives
        // a negative difference, so it counts as recent.
        return (currentTime - file.lastModified()) < TIME_ONE_DAY;
    }

    /**
     * Returns true on exactly one call, the one whose atomic increment reaches 1000. Starting at
     * 999, the count goes to 1000 and returns true. The next call moves it to 1001 and returns
     * false. After that the count is above 1000, so it stops changing and every call returns
     * false.
     */
    public boolean isNeedCheck() {
        int logCount = mLogCount.get();
        if (logCount > LOG_COUNT_TRIGGER_CHECK) {
            return false;
        }
        return mLogCount.incrementAndGet() == LOG_COUNT_TRIGGER_CHECK;
    }

    public void setFolder(String logFolder) {
        mFolder = logFolder;
    }


}

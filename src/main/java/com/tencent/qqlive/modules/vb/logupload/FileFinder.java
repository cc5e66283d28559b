package com.tencent.qqlive.modules.vb.logupload;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the log files to upload under a folder (sub folders included).
 */
class FileFinder {
    private static final long HOUR_MS = 60L * 60L * 1000L;

    private FileFinder() {
    }

    /** The files under the folder that the filter takes. */
    static List<File> searchFiles(IFileFilter filter, String folder) {
        List<File> result = new ArrayList<>();
        if (folder == null || filter == null) {
            return result;
        }
        collect(new File(folder), filter, result);
        return result;
    }

    /** The files under the folder written in the last maxTimeSpanInHour hours. */
    static List<File> selectLatestLogFile(String folder, long maxTimeSpanInHour) {
        final long since = System.currentTimeMillis() - maxTimeSpanInHour * HOUR_MS;
        return searchFiles(new IFileFilter() {
            @Override
            public boolean isMatch(File file) {
                return file.lastModified() >= since;
            }
        }, folder);
    }

    private static void collect(File dir, IFileFilter filter, List<File> result) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, filter, result);
            } else if (filter.isMatch(file)) {
                result.add(file);
            }
        }
    }
}

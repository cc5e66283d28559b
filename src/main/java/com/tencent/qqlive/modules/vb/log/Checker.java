package com.tencent.qqlive.modules.vb.log;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks the lines written while the log check is on: every tag given must be set, no tag may write
 * more than MAX_LINES_PER_SECOND lines a second, and after a while the log files are checked to
 * exist. Faults go to Report.
 */
class Checker {
    static final int MAX_LINES_PER_SECOND = 100;

    private static final Monitor sMonitor = new Monitor();
    private static final Map<String, long[]> sCounts = new HashMap<>();

    static void setFolder(String folder) {
        sMonitor.setFolder(folder);
    }

    static void check(String[] tags, String msg) {
        String joined = TextUtils.join("/", tags == null ? new String[0] : tags);
        boolean tagsOk = tags != null && tags.length > 0;
        if (tags != null) {
            for (String tag : tags) {
                if (TextUtils.isEmpty(tag)) {
                    tagsOk = false;
                }
            }
        }
        if (!tagsOk) {
            Report.reportCheckTagsError(joined, msg);
        }
        if (tooFrequent(joined)) {
            Report.reportCheckFrequencyError(joined);
        }
        if (sMonitor.isNeedCheck()) {
            sMonitor.checkLogWork();
        }
    }

    /** Counts the line in its tag's current second; true once, when the count passes the limit. */
    private static synchronized boolean tooFrequent(String tag) {
        long second = System.currentTimeMillis() / 1000;
        long[] count = sCounts.get(tag);
        if (count == null || count[0] != second) {
            count = new long[] {second, 0};
            sCounts.put(tag, count);
        }
        return ++count[1] == MAX_LINES_PER_SECOND + 1;
    }
}

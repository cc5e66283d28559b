package com.tencent.qqlive.modules.vbrouter.entity;

import java.util.HashMap;

/**
 * How a route went, for its report: from where to where, its outcome (0 arrived, 1 lost,
 * 2 interrupted), how long it took, and how long each interceptor held it.
 */
public class ReportData {
    public int status = -1;
    public String source = "";
    public String dest = "";
    public long totalTime;
    public HashMap<String, Long> interceptMap = new HashMap<>();
    private long mStartTime = System.currentTimeMillis();
    private long mEndTime;

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public String getSource() {
        return source;
    }

    public String getDest() {
        return dest;
    }

    public int getStatus() {
        return status;
    }

    public HashMap<String, Long> getInterceptMap() {
        return interceptMap;
    }
}

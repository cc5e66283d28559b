/*
 * Hands out one shared TVKReportInfo, created on first call; synchronization keeps concurrent
 * first callers from creating two.
 */
package com.tencent.qqlive.moduleupdate;

public class TVKReportInfoFactory {
    private static TVKReportInfo mReportInfo = null;

    public static synchronized TVKReportInfo getReportInfo() {
        if (null == mReportInfo) {
            mReportInfo = new TVKReportInfo();
        }
        return mReportInfo;
    }
}

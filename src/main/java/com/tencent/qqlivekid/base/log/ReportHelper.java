package com.tencent.qqlivekid.base.log;

/**
 * The report context of the page being shown: the current cid, vid and page name, and where the
 * user came from. Pages record them; reports read them.
 */
public final class ReportHelper {
    private static volatile String sCid = "";
    private static volatile String sVid = "";
    private static volatile String sPageName = "";
    private static volatile String sJumpFrom = "";

    private ReportHelper() {
    }

    public static void recordCid(String cid) {
        setCurrentCid(cid);
    }

    public static void recordVid(String vid) {
        setCurrentVid(vid);
    }

    public static void recordPageName(String pageName) {
        setCurrentPage(pageName);
    }

    public static void setCurrentCid(String cid) {
        sCid = cid == null ? "" : cid;
    }

    public static void setCurrentVid(String vid) {
        sVid = vid == null ? "" : vid;
    }

    public static void setCurrentPage(String pageName) {
        sPageName = pageName == null ? "" : pageName;
    }

    public static void setReportFrom(int from) {
        sJumpFrom = String.valueOf(from);
    }

    public static String getCid() {
        return sCid;
    }

    public static String getVid() {
        return sVid;
    }

    public static String getPageName() {
        return sPageName;
    }

    public static String getJumpFrom() {
        return sJumpFrom;
    }
}

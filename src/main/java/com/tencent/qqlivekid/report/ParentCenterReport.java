/*
 * Builds tracking events for the parent center page through static methods that share one pattern.
 * Each method gets a fresh HashMap from LogStringUtil.mapOfTwoPairs, seeded with this page's id
 * and one more pair. It then adds more fields and passes the map, with an event name from
 * ReportConst, to MTAReportNew.reportUserEvent. No state is kept between calls, so the methods can
 * be called in any order.
 */
package com.tencent.qqlivekid.report;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.base.log.MTAReportNew;

import java.util.HashMap;

public class ParentCenterReport {
    /**
     * Public, unlike the matching ids in PrivacySettingReport, so code outside this class can
     * refer to them.
     */
    public static final String MOD_ID_PARENT_CENTER = "parent_center";
    public static final String PAGE_ID_PARENT_CENTER = "page_parent_center";

    /**
     * The four click methods differ only in their reportKey string, so a new entry can copy this
     * body and change just that value.
     */
    public static void clickAccountRepeal() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, PAGE_ID_PARENT_CENTER,
                ReportConst.REPORT_REPORT_KEY, "account_cancellation");
        map.put(ReportConst.REPORT_DATA_TYPE, ReportConst.REPORT_DATA_TYPE_BUTTON);
        map.put(ReportConst.REPORT_MOD_ID, MOD_ID_PARENT_CENTER);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_CLCK, map);
    }

    public static void clickFeedback() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, PAGE_ID_PARENT_CENTER,
                ReportConst.REPORT_REPORT_KEY, "opinion_feedback");
        map.put(ReportConst.REPORT_DATA_TYPE, ReportConst.REPORT_DATA_TYPE_BUTTON);
        map.put(ReportConst.REPORT_MOD_ID, MOD_ID_PARENT_CENTER);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_CLCK, map);
    }

    public static void clickPrivacySetting() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, PAGE_ID_PARENT_CENTER,
                ReportConst.REPORT_REPORT_KEY, "privacy_setting");
        map.put(ReportConst.REPORT_DATA_TYPE, ReportConst.REPORT_DATA_TYPE_BUTTON);
        map.put(ReportConst.REPORT_MOD_ID, MOD_ID_PARENT_CENTER);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_CLCK, map);
    }

    public static void clickVersionUpdate() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, PAGE_ID_PARENT_CENTER,
                ReportConst.REPORT_REPORT_KEY, "app_update");
        map.put(ReportConst.REPORT_DATA_TYPE, ReportConst.REPORT_DATA_TYPE_BUTTON);
        map.put(ReportConst.REPORT_MOD_ID, MOD_ID_PARENT_CENTER);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_CLCK, map);
    }

    /**
     * Source page and source module are fixed to the home page and the parent lock module,
     * whatever screen the user came from; pageOut sends the same pair and differs only in the
     * event name.
     */
    public static void pageIn() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, PAGE_ID_PARENT_CENTER,
                ReportConst.REPORT_SOURCE_PAGE, HomeReport.PAGE_ID_HOME);
        map.put(ReportConst.REPORT_SOURCE_MOD, PasswordDialogReport.MOD_ID_PARENT_LOCK);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_PGIN, map);
    }

    public static void pageOut() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, PAGE_ID_PARENT_CENTER,
                ReportConst.REPORT_SOURCE_PAGE, HomeReport.PAGE_ID_HOME);
        map.put(ReportConst.REPORT_SOURCE_MOD, PasswordDialogReport.MOD_ID_PARENT_LOCK);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_PGOUT, map);
    }
}

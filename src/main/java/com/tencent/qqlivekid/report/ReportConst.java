/*
 * Shared names for tracking: the field keys used in report maps, the event names passed to
 * MTAReportNew.reportUserEvent, and the button value for data_type.
 */
package com.tencent.qqlivekid.report;

public class ReportConst {

    //以下是APP埋点时常用字段
    public static final String REPORT_PAGE_ID = "page_id";//埋点字段：页面ID
    public static final String REPORT_REPORT_KEY = "reportKey";//埋点字段：上报key
    public static final String REPORT_DATA_TYPE = "data_type";//埋点字段：数据类型
    public static final String REPORT_MOD_ID = "mod_id";//埋点字段：模块ID
    public static final String REPORT_SOURCE_PAGE = "source_page";//埋点字段：来源页面ID
    public static final String REPORT_SOURCE_MOD = "source_mod";//埋点字段：来源模块ID

    /**
     * Report methods pass one of these four names as the event type alongside their map.
     */
    public static final String REPORT_EVENT_PGIN = "pgin";//埋点事件：pageIn
    public static final String REPORT_EVENT_PGOUT = "pgout";//埋点事件：pageOut
    public static final String REPORT_EVENT_IMP = "imp";//埋点事件：曝光
    public static final String REPORT_EVENT_CLCK = "clck";//埋点事件：点击

    public static final String REPORT_DATA_TYPE_BUTTON = "button";//埋点字段data_type:button按钮

}

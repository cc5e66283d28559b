package com.tencent.qqlivekid.report.dt;

/**
 * DataTalking 上报使用到的常量管理
 */
public class DTReportConst {

    // 巧虎页tab的page id
    public static final String PAGE_ID_QIAO_HU = "page_tiger_tab"; //巧虎页tab

}

/*
 * Holds the home page id, which ParentCenterReport uses as its source page.
 */
package com.tencent.qqlivekid.report;

public class HomeReport {
    public static final String PAGE_ID_HOME = "page_home";
}

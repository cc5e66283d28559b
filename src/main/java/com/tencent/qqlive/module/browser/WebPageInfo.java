/*
 * Holds a web page's index, title and URL, with an empty default.
 */
package com.tencent.qqlive.module.browser;

public class WebPageInfo {
    public static final WebPageInfo EMPTY_ENTITY = new WebPageInfo();
    public int index = 0;
    public String title = "";
    public String url = "";
}

/*
 * String constants for the browser module; the page client injects the script address into outside
 * pages.
 */
package com.tencent.qqlive.module.browser;

public class Html5UrlConst {
    public static final String JS_INJECTED_TEST = "https://static.host.example/js/Embed.js";
    public static final String USER_AGENT_KID_PREFIX = " QQLiveKidBrowser/";
    public static final String USER_AGENT_PREFIX = " QQLiveKidBrowser/";
}

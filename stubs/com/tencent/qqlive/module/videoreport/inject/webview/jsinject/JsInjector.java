/*
 * Stand-in for the reporting SDK's web page injector (com.tencent.qqlive.module.videoreport, outside
 * SDK). Web view clients tell it when a page starts and how far it has loaded; the real SDK injects
 * its page-report script then. The stand-in reporter (VideoReport) takes no page events from web
 * pages, so nothing is injected.
 */
package com.tencent.qqlive.module.videoreport.inject.webview.jsinject;

public class JsInjector {
    private static final JsInjector INSTANCE = new JsInjector();

    public static JsInjector getInstance() {
        return INSTANCE;
    }

    public void onPageStarted(Object webView) {
    }

    public void onProgressChanged(Object webView, int progress) {
    }
}

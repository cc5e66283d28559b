package com.tencent.qqlive.module.kid.jsapi.api;

/**
 * Runs script in a page that is not a web view of this app (a hosted page engine): a script string,
 * or a call into the page's bridge.
 */
public interface JavascriptEvaluator {
    void evaluateJavascript(String script);

    void call(String injectedName, String method, int index, int isPermanent, boolean needEncode, String content,
            boolean hasNext, int pageIndex);
}

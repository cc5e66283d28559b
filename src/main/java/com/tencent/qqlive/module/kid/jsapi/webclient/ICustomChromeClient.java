/*
 * Declares a JavaScript prompt hook whose view and result types are type parameters rather than
 * fixed classes.
 */
package com.tencent.qqlive.module.kid.jsapi.webclient;

public interface ICustomChromeClient<WebView, JsPromptResult> {

    public boolean onCustomJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result);

}

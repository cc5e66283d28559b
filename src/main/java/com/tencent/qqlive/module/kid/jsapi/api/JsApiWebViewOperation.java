package com.tencent.qqlive.module.kid.jsapi.api;

/**
 * What a page's script may ask of the view showing it: close it, hide it, show it again; each answers whether it did.
 */
public interface JsApiWebViewOperation {
    boolean closeH5InJsapi();

    boolean hideH5InJsapi();

    boolean showH5InJsapi();
}

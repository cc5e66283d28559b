/*
 * Bridges page JavaScript to Java for the X5 WebView. prompt() calls are answered by a JsCallJava
 * instance. While a page loads, the bridge's preload interface script is loaded into it once per
 * URL, tracked by mIsInjectedJS and latestUrl.
 */
package com.tencent.qqlive.jsapi.webclient.mtt;

import android.content.Context;

import com.tencent.qqlive.jsapi.api.JsApiInterface;
import com.tencent.qqlive.jsapi.api.JsCallJava;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class MttInjectedChromeClient extends WebChromeClient {
    private final String TAG = "InjectedChromeClient";

    protected Context context;

    private JsCallJava mJsCallJava;
    private boolean mIsInjectedJS;

    private String latestUrl;

    public MttInjectedChromeClient(Context context, String interfaceName, JsApiInterface jsApiInterface) {
        this.context = context;
        mJsCallJava = new JsCallJava(context, interfaceName, jsApiInterface);
    }

    /**
     * 兼容注册js方法
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // The message goes to the bridge, and the confirmed result becomes the return value of the
        // page's prompt() call; returning true suppresses the prompt dialog.
        result.confirm(mJsCallJava.call(view, message));
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Trace for one load: 10 leaves the flag false, 30 with a new URL injects, 60 skips, and
        // 100 skips and then resets the flag. A load that jumps from 10 to 100 injects at 100.
        if (newProgress <= 25) {
            mIsInjectedJS = false;
        } else {
            if (latestUrl == null || !latestUrl.equals(view.getUrl())) {
                mIsInjectedJS = false;
                latestUrl = view.getUrl();
            }

            // webkit preload
            if (!mIsInjectedJS) {
                view.loadUrl(mJsCallJava.getPreloadInterfaceJS());
                mIsInjectedJS = true;
                String syncJs = " inject js interface completely on progress " + newProgress;
            }

            if (newProgress == 100) {
                mIsInjectedJS = false;
            }
        }

        super.onProgressChanged(view, newProgress);
    }

    /**
     * Uses a bridge built by the caller; with this constructor the context field stays null.
     */
    public MttInjectedChromeClient(JsCallJava jsCallJava) {
        this.mJsCallJava = jsCallJava;
    }
}

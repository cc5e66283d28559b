/*
 * Adapts the ad modules' JS bridge to the ad core's own types, in three directions. The page's
 * share status, which arrives in the bridge's enum types, is converted by constant name into the
 * ad core's enums. The ad core's service handler is wrapped in ServiceHandler so the bridge can
 * call it. Every answer comes back through the single listener field and goes on to
 * callbackHandlerResponse. Scripts reach the ad core's web view only after setWebView has run and
 * the page is mraid-ready.
 */
package com.tencent.adcore.js;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.tencent.adcore.service.AdCoreConfig;
import com.tencent.adcore.utility.AdWebViewHelper;
import com.tencent.adcore.view.AdCoreServiceHandler;
import com.tencent.adcore.view.AdServiceListener;
import com.tencent.adcore.webview.AdWebViewWrapper;

import org.json.JSONObject;

/**
 * The ad core's JS bridge: the ad modules' bridge (com.tencent.qqlive.qadcore.js.AdCoreJsBridge) on
 * the ad core's web view, service handler and share script. The service handler answers to
 * {@link #listener}, this bridge in the ad core's listener type.
 */
public class AdCoreJsBridge extends com.tencent.qqlive.qadcore.js.AdCoreJsBridge {
    /**
     * Every ServiceHandler call that takes a listener hands the host this one, so all asynchronous
     * results land in the bridge's callbackHandlerResponse.
     */
    public final AdServiceListener listener = new AdServiceListener() {
        @Override
        public void callbackHandlerResponse(JSONObject result) {
            AdCoreJsBridge.this.callbackHandlerResponse(result);
        }
    };
    private AdWebViewWrapper adCoreWebView;

    public interface Handler extends com.tencent.qqlive.qadcore.js.AdCoreJsBridge.Handler {
        /** Only a rich media ad has one to remove; a landing page has none. */
        @Override
        default void adRemoveRichAd() {
        }

        /**
         * The version an implementer writes, taking the ad core's enum types.
         */
        void callbackShareStatus(AdServiceListener.ShareAction action, AdServiceListener.ShareItem item);

        /** The bridge's share status (its listener's types), on in the ad core's types. */
        @Override
        default void callbackShareStatus(ShareAction action, ShareItem item) {
            // Converts by constant name, so each bridge ShareAction and ShareItem needs a
            // same-named ad core constant, or valueOf throws IllegalArgumentException. action must
            // not be null; a null item passes through as null.
            callbackShareStatus(AdServiceListener.ShareAction.valueOf(action.name()),
                    item == null ? null : AdServiceListener.ShareItem.valueOf(item.name()));
        }
    }

    public AdCoreJsBridge(String injectKey, boolean isSafe, Handler handler, AdCoreServiceHandler serviceHandler) {
        // The superclass gets no service handler; adServiceHandler, a superclass field, is then
        // set to the wrapper. A null serviceHandler leaves it null.
        super(injectKey, isSafe, handler, null);
        adServiceHandler = serviceHandler == null ? null : new ServiceHandler(serviceHandler);
    }

    /**
     * Must run before any script can be injected, because injectJavaScript drops scripts while
     * adCoreWebView is null.
     */
    public void setWebView(AdWebViewWrapper webViewWrapper) {
        if (webViewWrapper == null) {
            throw new IllegalArgumentException("webView null");
        }
        adCoreWebView = webViewWrapper;
    }

    @Override
    protected void injectJavaScript(String js) {
        // Scripts sent before mraidReady is set, or before setWebView, are dropped rather than
        // queued.
        if (mraidReady && adCoreWebView != null) {
            AdWebViewHelper.injectJavaScript(adCoreWebView, js);
        }
    }

    @Override
    public String getInjectShareScript() {
        // A non-empty share script from AdCoreConfig replaces the superclass's default; an empty
        // or null one falls back to it.
        String script = AdCoreConfig.getInstance().getShareScript();
        return TextUtils.isEmpty(script) ? super.getInjectShareScript() : script;
    }

    /** The ad core's service handler as the bridge calls it; its answers come to {@link #listener}. */
    private class ServiceHandler implements com.tencent.qqlive.qadcore.view.AdCoreServiceHandler {
        private final AdCoreServiceHandler host;

        ServiceHandler(AdCoreServiceHandler host) {
            this.host = host;
        }

        @Override
        public String getLoginStatus() {
            return host.getLoginStatus();
        }

        @Override
        public void registerLoginStatusListener(com.tencent.qqlive.qadcore.view.AdServiceListener l) {
            // The listener l passed in is not forwarded; the bridge's own listener is registered
            // instead. The same holds for unregistering and every listener-taking call below.
            host.registerLoginStatusListener(listener);
        }

        @Override
        public void unregisterLoginStatusListener(com.tencent.qqlive.qadcore.view.AdServiceListener l) {
            host.unregisterLoginStatusListener(listener);
        }

        @Override
        public void showLoginPanel(Activity activity, String title, String callback) {
            host.showLoginPanel(activity, title, callback);
        }

        @Override
        public void showSharePanel(Activity activity, String title, String description, String url, String imageUrl,
                                   boolean showMore, com.tencent.qqlive.qadcore.view.AdServiceListener l) {
            host.showSharePanel(activity, title, description, url, imageUrl, showMore, listener);
        }

        @Override
        public void shareToWXFriend(Activity activity, String title, String description, String imageUrl, String url,
                                    com.tencent.qqlive.qadcore.view.AdServiceListener l) {
            host.shareToWXFriend(activity, title, description, imageUrl, url, listener);
        }

        @Override
        public void shareToWXTimeLine(Activity activity, String title, String description, String imageUrl,
                                      String url, com.tencent.qqlive.qadcore.view.AdServiceListener l) {
            host.shareToWXTimeLine(activity, title, description, imageUrl, url, listener);
        }

        @Override
        public void unregisterShareListener(com.tencent.qqlive.qadcore.view.AdServiceListener l) {
        }

        @Override
        public void scanQRCode(Activity activity, com.tencent.qqlive.qadcore.view.AdServiceListener l) {
            host.scanQRCode(activity, listener);
        }

        /**
         * Dialog callbacks go straight to the host; no answer passes through the bridge's
         * listener.
         */
        @Override
        public Dialog showCustomDialog(Activity activity, String message, String positiveText,
                                       DialogInterface.OnClickListener positiveListener, String negativeText,
                                       DialogInterface.OnClickListener negativeListener,
                                       DialogInterface.OnCancelListener cancelListener) {
            return host.showCustomDialog(activity, message, positiveText, positiveListener, negativeText,
                    negativeListener, cancelListener);
        }

        @Override
        public boolean checkPermission(Context context, String type) {
            return host.checkPermission(context, type);
        }

        @Override
        public void requestPermission(Activity activity, String type,
                                      com.tencent.qqlive.qadcore.view.AdServiceListener l) {
            host.requestPermission(activity, type, listener);
        }

        @Override
        public boolean handleIntentUri(Context context, String uri) {
            return host.handleIntentUri(context, uri);
        }
    }
}

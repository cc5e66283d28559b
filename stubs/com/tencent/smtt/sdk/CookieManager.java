// Stand-in for the X5 web engine (com.tencent.smtt), which can't be had: the pages are shown by the
// platform's android.webkit.WebView, and the X5 extensions report that no X5 core is loaded.
package com.tencent.smtt.sdk;

/**
 * The platform cookie store.
 */
public class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    private android.webkit.CookieManager platform() {
        return android.webkit.CookieManager.getInstance();
    }

    public void setAcceptCookie(boolean accept) {
        platform().setAcceptCookie(accept);
    }

    public boolean acceptCookie() {
        return platform().acceptCookie();
    }

    public void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
        platform().setAcceptThirdPartyCookies(webView.getSysWebView(), accept);
    }

    public void setCookie(String url, String value) {
        platform().setCookie(url, value);
    }

    public void setCookie(String url, String value, ValueCallback<Boolean> callback) {
        platform().setCookie(url, value, callback);
    }

    public String getCookie(String url) {
        return platform().getCookie(url);
    }

    public boolean hasCookies() {
        return platform().hasCookies();
    }

    public void removeAllCookie() {
        platform().removeAllCookies(null);
    }

    public void removeAllCookies(ValueCallback<Boolean> callback) {
        platform().removeAllCookies(callback);
    }

    public void removeSessionCookie() {
        platform().removeSessionCookies(null);
    }

    public void removeSessionCookies(ValueCallback<Boolean> callback) {
        platform().removeSessionCookies(callback);
    }

    public void flush() {
        platform().flush();
    }
}
